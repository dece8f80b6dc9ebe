/*
 * Pager adapter that creates one NetResouceItemFragment per sub tab, passing the sub tab id under
 * KEY_DATA, and titles each page with the sub tab's name.
 */
package com.dradenix.media.ui.net_resource;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.TabBean;
import com.dradenix.media.ui.net_resource.item_fragment.NetResouceItemFragment;

import java.util.List;

/**
 * One video page per sub tab of the selected big tab; the tab text is the sub tab's name.
 */
public class NetResouceAdapter extends FragmentStatePagerAdapter {

    private List<TabBean.Sub> tabBeans;

    public NetResouceAdapter(FragmentManager fm, List<TabBean.Sub> tabBeans) {
        // Only the current page is resumed and the others stay at most started. Pages that leave
        // the retained range are destroyed, and FragmentStatePagerAdapter saves their state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabBeans = tabBeans;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(XGConstant.KEY_DATA, tabBeans.get(position).getId());
        NetResouceItemFragment fragment = new NetResouceItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so no position exists for getItem or getPageTitle to
        // look up.
        return tabBeans == null ? 0 : tabBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabBeans.get(position).getName();
    }
}
