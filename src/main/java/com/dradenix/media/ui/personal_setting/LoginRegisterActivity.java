/*
 * Hosts login and registration as two tabs and swaps the matching fragment into the content
 * container when a tab is chosen. On creation it builds a LoginRegisterPresenter, reads an
 * optional starting tab index from the launching intent, and starts the presenter. The presenter
 * is reached only through setPresenter. Tab selection and release go to the presenter along with
 * the tab layout. selectTab(Fragment) hides the visible fragment and adds or shows the new one,
 * keyed by class name.
 */
package com.dradenix.media.ui.personal_setting;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.ui.personal_setting.contract.LoginRegisterContract;
import com.dradenix.media.ui.personal_setting.presenter.LoginRegisterPresenter;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public class LoginRegisterActivity extends BaseActivity implements
        LoginRegisterContract.View{

    @BindView(R.id.login_register_tabLayout)
    TabLayout tabsLoginRegisterTabLayout;

    @BindView(R.id.toolbar_split_line)
    View toolbar_split_line;

    @BindView(R.id.toolbar_status_bg)
    View toolbar_status_bg;

    @BindView(R.id.title_name)
    TextView title_name;

    public static final String TAG_DEFAULT_INDEX = "tag_default_index";
    /**
     * Index of the tab selected first: 0 unless the intent supplies TAG_DEFAULT_INDEX.
     */
    private int defaultTabPosition = 0;

    private LoginRegisterPresenter mPresenter;

    /**
     * Indexed by tab position, with 0 for login and 1 for register; a starting index outside 0..1
     * makes the title lookups below throw.
     */
    private String[] tab_titles = {"登录", "注册"};

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        //刘海屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // From API 28 on, lets the window draw into the display cutout along the short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The new object is not kept here; mPresenter is filled only through setPresenter, and
        // start below uses it.
        new LoginRegisterPresenter(this,this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // A missing key falls back to 0, the login tab.
            defaultTabPosition = bundle.getInt(TAG_DEFAULT_INDEX,0);
        }
        mPresenter.start();
    }

    @Override
    protected void onClickTitleBack() {
        finish();
    }

    @Override
    public void initView() {

        initTabLayout();

        initToolbar();

        // Each selection passes the new position to the presenter and retitles the toolbar; the
        // tab being left is passed to releaseTab.
        tabsLoginRegisterTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.selectTab(tab.getPosition(),tabsLoginRegisterTabLayout);
                setTitleName(tab_titles[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                mPresenter.releaseTab(tab.getPosition(),tabsLoginRegisterTabLayout);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initToolbar() {

        // The toolbar title starts as the starting tab's title, for example 注册 when the index is
        // 1.
        initToolBar("", tab_titles[defaultTabPosition]);

        // Makes the toolbar transparent with a black back icon and black title, hides its split
        // line and status background, and bolds the title.
        setToolBarBackground(0);
        setToolBarStatusBgColor(R.color.transparent);

        setToolBarLeftView(R.mipmap.icon_back_black);
        setToolBarTitleColor(R.color.black);

        toolbar_split_line.setVisibility(View.GONE);
        toolbar_status_bg.setVisibility(View.GONE);
        title_name.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Each tab gets a custom view from item_tablayout, wrapped in a LoginRegisterTabItem and
     * stored as the tab's tag, so code holding the tab can reach its TextView; text starts gray,
     * 14sp, normal weight.
     */
    private void initTabLayout(){
        for (int i = 0; i < tab_titles.length; i++){
            TabLayout.Tab tab = tabsLoginRegisterTabLayout.newTab();
            tab.setCustomView(R.layout.item_tablayout);

            LoginRegisterTabItem item = new LoginRegisterTabItem(tab.getCustomView());
            item.mTabItem.setText(tab_titles[i]);
            item.mTabItem.setTextSize(14f);
            item.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
            item.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tab.setTag(item);

            tabsLoginRegisterTabLayout.addTab(tab);
        }

        // The starting tab is selected through the presenter directly, since the selection
        // listener is only added after this in initView.
        mPresenter.selectTab(defaultTabPosition,tabsLoginRegisterTabLayout);
        setTitleName(tab_titles[defaultTabPosition]);
    }

    @Override
    public void setPresenter(LoginRegisterContract.Presenter presenter) {
        // The cast requires a LoginRegisterPresenter; any other Presenter implementation throws
        // ClassCastException.
        this.mPresenter = (LoginRegisterPresenter) presenter;
    }

    /**
     * Shows newFragment in the content container. If nothing is there, it is added; if a fragment
     * tagged with its class name exists, the visible one is hidden and newFragment shown;
     * otherwise the visible one is hidden and newFragment added. For example, login then register
     * then login gives add, hide-and-add, then hide-and-show.
     */
    @Override
    public void selectTab(Fragment newFragment) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment currentFtagment = manager.findFragmentById(R.id.content);
        // The loop picks the last non-hidden fragment in the container, overriding
        // findFragmentById's result.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getId() == R.id.content && !fragment.isHidden()) {
                currentFtagment = fragment;
            }
        }
        if (currentFtagment == null) {
            // commitAllowingStateLoss lets the switch run even after state has been saved, though
            // it may be lost on restore.
            manager.beginTransaction()
                    .add(R.id.content, newFragment, newFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            if (manager.findFragmentByTag(newFragment.getClass().getSimpleName()) != null) {
                manager.beginTransaction()
                        .hide(currentFtagment)
                        .show(newFragment)
                        .commitAllowingStateLoss();
            } else {
                manager.beginTransaction()
                        .hide(currentFtagment)
                        .add(R.id.content, newFragment, newFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            }
        }

    }

}
