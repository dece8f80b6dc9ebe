/*
 * Walks the fragment tree of an activity to find a fragment that consumes a back press.
 */
package com.dradenix.media.utils.tools.fragment_back_listen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Offers a back press to the visible fragments (children first) that implement HandleBackInterface.
 */
public class HandleBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Iterates from the last fragment in the list to the first, so the most recently added
        // visible fragment is asked first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Skips fragments that are not attached, are hidden, or have a false user-visible
            // hint.
            if (fragment == null || !fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
                continue;
            }
            // Recurses into child fragments before asking the fragment itself, so the deepest
            // visible handler wins, and the first true ends the whole search.
            if (handleBackPress(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof HandleBackInterface && ((HandleBackInterface) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
