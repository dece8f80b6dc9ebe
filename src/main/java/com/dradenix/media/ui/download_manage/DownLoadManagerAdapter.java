/*
 * Backs the download manager's pager with one tab, whose title comes from a string resource and
 * whose fragment is created along with the adapter.
 */
package com.dradenix.media.ui.download_manage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.ui.download_manage.down_new.NewDownFragment;

/**
 * Pages of DownLoadManagerFragment. getItem returns the same instance every time, since the
 * fragment calls methods on page 0 (NewDownFragment).
 */
public class DownLoadManagerAdapter extends FragmentPagerAdapter {
    /**
     * titles and fragments are parallel arrays and getCount uses fragments.length, so both must
     * keep the same length and order.
     */
    private final String[] titles = {XGApplication.getStringByResId(R.string.download_manage_tab_down)};
    private final Fragment[] fragments = {new NewDownFragment()};

    public DownLoadManagerAdapter(FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the behaviour in which pages get setUserVisibleHint
        // calls instead of having their lifecycle capped at STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
