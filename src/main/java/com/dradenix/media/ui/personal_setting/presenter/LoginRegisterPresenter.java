/*
 * Drives a screen with two tabs, login at position 0 and register at position 1. Each tab's
 * fragment is created the first time it is selected and kept in a SparseArray keyed by tab
 * position, so selecting it again reuses the same instance. selectTab gives the tab the selected
 * look and then asks the view to show the cached fragment, while releaseTab gives the tab it is
 * leaving the unselected look. The constructor registers this presenter with the view, and start
 * asks the view to build itself.
 */
package com.dradenix.media.ui.personal_setting.presenter;

import android.graphics.Typeface;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.ui.personal_setting.LoginRegisterTabItem;
import com.dradenix.media.ui.personal_setting.contract.LoginRegisterContract;
import com.dradenix.media.ui.personal_setting.login.LoginFragment;
import com.dradenix.media.ui.personal_setting.register.RegisterFragment;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public class LoginRegisterPresenter extends BasePresenterParent implements LoginRegisterContract.Presenter {

    private final LoginRegisterContract.View mView;
    /**
     * Fragment cache keyed by tab position; only 0 and 1 ever get an entry.
     */
    private SparseArray<Fragment> fragments;


    public LoginRegisterPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView,lifecycleProvider);
        this.mView = (LoginRegisterContract.View) mBaseView;
        fragments = new SparseArray<>();
        // Runs after mView is assigned, so the view gets a presenter whose view reference is
        // already set.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void selectTab(int selectPosition, TabLayout tabLayout) {
        switch (selectPosition) {
            case 0:
                //首次选中时创建登录页
                if(fragments.get(selectPosition) == null){
                    fragments.put(selectPosition, new LoginFragment());
                }
                break;
            case 1:
                //首次选中时创建注册页
                if(fragments.get(selectPosition) == null){
                    fragments.put(selectPosition, new RegisterFragment());
                }
                break;
            // Any other position creates no fragment: the tab is still styled, but switchFragment
            // then finds no entry and leaves the view unchanged.
            default:
                break;
        }

        //处理下一个Tab的UI状态
        switchTabStyle(selectPosition,tabLayout,false);
        //切换Fragment
        switchFragment(selectPosition);

    }

    /**
     * 切换Fragment
     * @param selectPosition
     */
    private void switchFragment(int selectPosition){
        if(fragments.get(selectPosition) == null){
            return;
        }
        mView.selectTab(fragments.get(selectPosition));
    }

    @Override
    public void releaseTab(int releasePosition, TabLayout tabLayout) {
        //处理上一个Tab的UI状态为未选中
        switchTabStyle(releasePosition,tabLayout,true);
    }

    /**
     * 切换TabItem 的选中与未选中，设置不同的字体大小颜色等
     * @param position
     * @param isRelease
     */
    private void switchTabStyle(int position, TabLayout menueLayout, boolean isRelease) {
        // Precondition: the layout has a tab at this position and its tag is a
        // LoginRegisterTabItem; otherwise the lines below fail with a null or cast exception.
        TabLayout.Tab tab = menueLayout.getTabAt(position);

        LoginRegisterTabItem item = (LoginRegisterTabItem) tab.getTag();
        if(isRelease){
            // Unselected style is 14 in gray_EE at normal weight; the selected style below is 16
            // in colorPrimaryDark, bold.
            item.mTabItem.setTextSize(14);
            item.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
            item.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else {
            // Selects the tab in the layout itself as well as restyling its item.
            tab.select();
            item.mTabItem.setSelected( true );
            item.mTabItem.setTextSize(16);
            item.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            item.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
        }

    }

}
