/*
 * Hosts the network-resource screen, which has a row of top-level category tabs fetched through
 * the presenter, a ViewPager with a secondary TabLayout for a category's sub-tabs, and a
 * RecommendFragment shown for the combined movie-and-TV category. lazyLoad asks the presenter for
 * the big tabs once the fragment is flagged visible and has a presenter. getBigTab caches each
 * category's sub-tabs in bigClass and clicks the first tab. A tab click either shows the recommend
 * pane or passes that category's sub-tabs to the presenter, which answers through getSmallTab to
 * build the pager. The selection methods share clickTabId, so choosing the current category again
 * does nothing, and titleLayoutBgAlpha carries the title bar's scroll-driven transparency across
 * tab switches and skin changes.
 */
package com.dradenix.media.ui.net_resource;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.TabBean;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.RecommendFragment;
import com.dradenix.media.ui.user_select_tab.UserSelectTabActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.CustomDrawerLayout;
import com.dradenix.media.utils.views.DownLoadComponent;
import com.dradenix.media.utils.views.ShowGuideView;
import com.dradenix.media.utils.views.popu.NetResourcePopMenu;
import com.dradenix.media.utils.views.tablayout.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetResourceFragment extends BaseFragment implements NetResourceContract.View, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.net_resource_rl)
    RelativeLayout NetRousourceRl;
    private NetResourcePresenter mPresenter;
    @BindView(R.id.net_resource_viewPage)
    ViewPager netResourceViewPage;
    @BindView(R.id.net_resource_tabLayout)
    TabLayout netResourceTabLayout;
    @BindView(R.id.net_resource_sort_tv)
    TextView netResourceSortTv;
    @BindView(R.id.net_resource_sort)
    LinearLayout netResourceSort;
    @BindView(R.id.net_resoure_title)
    LinearLayout netResourceTitle;
    @BindView(R.id.net_resource_drawerLayout)
    CustomDrawerLayout netResourceDrawerLayout;
    @BindView(R.id.net_resource_tab_name)
    TextView netResourceTabName;
    @BindView(R.id.net_resource_tab_movieandtv)
    TextView netResourceTabMovieAndTv;
    @BindView(R.id.net_resource_tab_movie)
    TextView netResourceTabMovie;
    @BindView(R.id.net_resource_tab_tv)
    TextView netResourceTabTv;
    @BindView(R.id.net_resource_show_tab)
    ImageView netResourceShowTab;
    @BindView(R.id.net_resource_search)
    ImageView netResourceSearch;
    @BindView(R.id.net_resource_recommend)
    FrameLayout netResourceRecommend;
    /**
     * -1 means no category has been chosen yet, so the first call to SetVisibility or
     * SetVisibilityNew always passes its same-id check; afterwards it holds either a fixed header
     * id or a server tab id.
     */
    private int clickTabId = -1;
    NetResourcePopMenu netResourcePopMenu;
    /**
     * Title background alpha, 0 to 255. It starts at 0 (fully transparent) and is updated by the
     * recommend scroll listener, so it can be re-applied after a skin change or when the combined
     * tab is chosen again.
     */
    private int titleLayoutBgAlpha = 0;

    /**
     * Sub-tab lists keyed by each big tab's server id. It stays null until the first non-empty
     * getBigTab, and lazyLoad treats null or empty as "not loaded yet".
     */
    private SparseArray<List<TabBean.Sub>> bigClass;

    @BindView(R.id.net_resource_tab_layout)
    LinearLayout net_resource_tab_layout;

    @Override
    protected void onMyCreateView(android.view.View rootView, Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only in setPresenter, and
        // that method casts to NetResourcePresenter.
        new NetResourcePresenter(this, this);
        FileUtil.DefaultDoxAdd();
    }

    @Override
    public void initView() {
        netResourcePopMenu = new NetResourcePopMenu(getActivity());
        // Applies the starting alpha of 0, so the title bar begins transparent over the content.
        netResourceTitle.getBackground().setAlpha(titleLayoutBgAlpha);
        // A scrim color of 0 is fully transparent, so opening the drawer does not darken the page
        // behind it.
        netResourceDrawerLayout.setScrimColor(0);
        netResourceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyTabLayoutItem myTabLayoutItem = new MyTabLayoutItem(tab.getCustomView());
                // A tab with no custom view gives a null TextView; skip it rather than throw.
                if (myTabLayoutItem.mTabItem == null) {
                    return;
                }
                myTabLayoutItem.mTabItem.setSelected(true);
                myTabLayoutItem.mTabItem.setTextSize(16);
                myTabLayoutItem.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                // Keeps the pager on the same page as the tab the user picked.
                netResourceViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTabLayoutItem mMyTabLayoutItem = new MyTabLayoutItem(tab.getCustomView());
                mMyTabLayoutItem.mTabItem.setSelected(false);
                mMyTabLayoutItem.mTabItem.setTextSize(14);
                mMyTabLayoutItem.mTabItem.setTextColor(getColorByRes(R.color.color_common_title_back_2));
                mMyTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lazyLoad();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This sets the flag that lazyLoad checks; start() is called without a null check, so
        // mPresenter must already have been set through setPresenter.
        isVisible = true;
        mPresenter.start();

        // Paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        // Called from initView; it does nothing until the fragment is flagged visible and a
        // presenter exists.
        if (!isVisible || mPresenter == null) {
            return;
        }
        // Only fetches when nothing is cached, so repeated calls after a successful load do not
        // refetch.
        if (bigClass == null || bigClass.size() == 0){
            mPresenter.getBigTab();
        }
    }

    @Override
    public void getBigTab(List<TabBean> tabBeanList) {
        // A null or empty list leaves bigClass and the tab row untouched and only shows a long
        // toast asking the user to retry later.
        if (tabBeanList != null && tabBeanList.size() > 0) {
            // Example: tabs {id 1, subs A} and {id 2, subs B} give bigClass {1 to A, 2 to B}. If
            // two tabs share an id, the later put overwrites the earlier one.
            bigClass = new SparseArray<>();
            for(TabBean vo : tabBeanList) {
                bigClass.put(vo.getId(), vo.getSub());
            }

            // Clears the previous row, so a reload does not append a second set of tabs.
            net_resource_tab_layout.removeAllViews();

            // One listener serves every tab and decides what to do from the clicked view's id.
            TabClickListen tabClickListen = new TabClickListen();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);

            for(TabBean tabBean : tabBeanList) {
                TextView view = new TextView(context);
                view.setLayoutParams(params);
                view.setGravity(Gravity.CENTER);
                view.setPadding(25, 0, 25, 0);
                // The Context-taking setTextAppearance is used at or below API 23; newer levels
                // use the single-argument form.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    view.setTextAppearance(context, R.style.main_tab_style);
                } else {
                    view.setTextAppearance(R.style.main_tab_style);
                }
                // Set after the text appearance, so this size overrides whatever size the style
                // gives.
                view.setTextSize(17f);
                view.setText(tabBean.getName());
                // The view id is the server tab id, so TabClickListen can look up bigClass.get(id)
                // and SetVisibilityNew can highlight by id. Example: clicking the view with id 2
                // loads subs B.
                view.setId(tabBean.getId());
                view.setOnClickListener(tabClickListen);
                net_resource_tab_layout.addView(view);
            }
            // Child 0 exists because the list is non-empty. Clicking it runs TabClickListen for
            // the first category, which selects it on load.
            net_resource_tab_layout.getChildAt(0).performClick();
        } else {
            ToastUtil.showToastLong("获取失败,请稍后重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSkinTheme(EvenBusEven.ChangeSkin changeSkin) {
        // The null check covers events that arrive while the views are not bound. Otherwise the
        // last scroll-derived alpha is re-applied.
        if (netResourceTitle != null) {
            netResourceTitle.getBackground().setAlpha(titleLayoutBgAlpha);
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, int checkedId) {
        RadioButton btn = radioGroup.findViewById(checkedId);
        // When the group is cleared, checkedId is -1 and finds no button, so only a button that
        // has just been checked takes effect.
        if (btn != null && btn.isChecked()) {
            selectTabView(checkedId);
            // Waits 200 ms after switching before closing the drawer.
            netResourceTabName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    netResourceDrawerLayout.closeDrawer(Gravity.START);
                }
            }, 200);
        }
    }

    private void selectTabView(int tabId) {
        // Choosing the current category again is ignored.
        if (clickTabId == tabId) {
            return;
        }
        if (tabId == XGConstant.Check_ID_Movie) {
            netResourceTabMovie.performClick();
        } else if (tabId == XGConstant.Check_ID_TV) {
            netResourceTabTv.performClick();
        } else {
            // The combined tab's click is posted to the view's message queue instead of running
            // inline like the other two.
            netResourceTabMovieAndTv.post(new Runnable() {
                @Override
                public void run() {
                    netResourceTabMovieAndTv.performClick();
                }
            });

        }
    }

    /**
     * Used by the fixed header views. Movie and TV show the secondary TabLayout, and anything else
     * counts as the combined category and hides it. The chosen header gets the primary color and
     * the others gray, then clickTabId is recorded.
     */
    public void SetVisibility(int id) {
        if (clickTabId == id) {
            return;
        }
        if (id == XGConstant.Check_ID_Movie) {
            netResourceTabLayout.setVisibility(android.view.View.VISIBLE);
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
        } else if (id == XGConstant.Check_ID_TV) {
            netResourceTabLayout.setVisibility(android.view.View.VISIBLE);
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
        } else {
            netResourceTabLayout.setVisibility(android.view.View.GONE);
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        }
        clickTabId = id;
    }
    /**
     * Used by the dynamic tab row. Only the combined id hides the secondary TabLayout, and every
     * other id shows it. It also recolors each dynamic tab, giving the one whose id matches the
     * primary color.
     */
    private void SetVisibilityNew(int id) {
        if (clickTabId == id) {
            return;
        }
        if (id == XGConstant.Check_ID_MovieAndTv) {
            netResourceTabLayout.setVisibility(android.view.View.GONE);
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        } else {
            netResourceTabLayout.setVisibility(android.view.View.VISIBLE);
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
        }
        // The cast holds because getBigTab adds only TextViews to this row.
        int len = net_resource_tab_layout.getChildCount();
        for(int i = 0; i < len; i++) {
            TextView vo = (TextView) net_resource_tab_layout.getChildAt(i);
            if (vo.getId() == id) {
                vo.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            } else {
                vo.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
            }
        }
        clickTabId = id;
    }


    @Override
    public void getSmallTab(List<TabBean.Sub> tabBeans) {
        netResourceTabLayout.setTabMode(0);
        NetResouceAdapter netResouceAdapter = new NetResouceAdapter(getChildFragmentManager(),tabBeans);

        netResourceViewPage.setAdapter(netResouceAdapter);
        // Keeps up to 3 pages on each side of the current one alive in the ViewPager.
        netResourceViewPage.setOffscreenPageLimit(3);
        // initTabLayout styles whatever getTabAt returns for each page index, so it runs after the
        // TabLayout has been hooked to the pager and its adapter.
        netResourceTabLayout.setupWithViewPager(netResourceViewPage);
        initTabLayout(netResouceAdapter, netResouceAdapter.getCount());
    }

    @Override
    public void getHotSearch(List<String> listBeen) {

    }

    @Override
    public void setPresenter(NetResourceContract.Presenter presenter) {
        // The contract passes an interface, but the fragment keeps the concrete type; the cast
        // throws ClassCastException for any other Presenter implementation.
        mPresenter = (NetResourcePresenter) presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes an open drawer on every hide or show change, so it is never left open when the
        // fragment comes back.
        if (netResourceDrawerLayout!= null && netResourceDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            netResourceDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Wraps a tab's custom view, which is cast to TextView; the item_tablayout root must be a
     * TextView or the cast throws.
     */
    static class MyTabLayoutItem {
        TextView mTabItem;

        MyTabLayoutItem(View view) {
            mTabItem = (TextView) view;
        }

    }

    /**
     * init tabLayout
     */
    private void initTabLayout(NetResouceAdapter netResouceAdapter, int count) {
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tabAt = netResourceTabLayout.getTabAt(i);
            if (tabAt != null) {
                // Each tab gets the item_tablayout view, which both initTabLayout and the tab
                // listener read through MyTabLayoutItem.
                tabAt.setCustomView(R.layout.item_tablayout);
                MyTabLayoutItem myTabLayoutItem = new MyTabLayoutItem(tabAt.getCustomView());
                myTabLayoutItem.mTabItem.setText(netResouceAdapter.getPageTitle(i));
                // Page 0 starts with the same selected styling that onTabSelected applies, because
                // the pager starts on page 0.
                if (i == 0) {
                    myTabLayoutItem.mTabItem.setSelected(true);
                    myTabLayoutItem.mTabItem.setTextSize(16);
                    myTabLayoutItem.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                    myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    myTabLayoutItem.mTabItem.setTextSize(14);
                    myTabLayoutItem.mTabItem.setTextColor(getColorByRes(R.color.color_common_title_back_2));
                    myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_resource;
    }

    @OnClick({R.id.net_resource_search, R.id.net_resource_show_tab, R.id.net_resource_sort, R.id.net_resource_tab_movie, R.id.
            net_resource_tab_movieandtv, R.id.net_resource_tab_tv, R.id.net_myshare})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.net_resource_search:
                // Debounces rapid taps before any login check or navigation.
                if (ClickTooQucik.isFastClick()) {
                    return;
                }
                if (!LoginInfoManager.getInstance().isLogin()) {
                    LoginDialog();
                } else {
                    // Opened for a result; a matching result sets refreshRecommend in
                    // onActivityResult, and onResume then refreshes the recommend pane.
                    redirectActivityForResult(new Intent(context, UserSelectTabActivity.class), UserSelectTabActivity.RequestCode);
                }
                break;
            case R.id.net_resource_show_tab:
                // Opens the drawer 300 ms after the tap.
                netResourceDrawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        netResourceDrawerLayout.openDrawer(Gravity.START);
                    }
                }, 300);

                break;
            case R.id.net_resource_sort:
                netResourcePopMenu.showLocation(R.id.net_resource_sort);
                // The listener is replaced each time the menu opens. Position 0 selects hot, 1
                // update and any other position rating. The choice is written to the static
                // XGConstant.Sort_Default, so every reader of that field sees it.
                netResourcePopMenu.setOnItemClickListener(new NetResourcePopMenu.OnItemClickListener() {
                    @Override
                    public void onClick(NetResourcePopMenu.MENUITEM mentitem, int position, String content) {
                        if (position == 0) {
                            netResourceSortTv.setText(getString(R.string.main_resource_sort_hot_sort));
                            XGConstant.Sort_Default = XGConstant.Sort_Hot;
                        } else if (position == 1) {
                            netResourceSortTv.setText(getString(R.string.main_resource_sort_update_sort));
                            XGConstant.Sort_Default = XGConstant.Sort_Update;
                        } else {
                            netResourceSortTv.setText(getString(R.string.main_resource_sort_sorce_sort));
                            XGConstant.Sort_Default = XGConstant.Sort_Ratiing;
                        }
                        // Broadcasts the new order through EventBus.
                        EventBus.getDefault().post(new EvenBusEven.NetResoutOrderRecordEven(XGConstant.Sort_Default));

                    }
                });
                break;
            case R.id.net_resource_tab_movie:
                try {
                    SetVisibility(XGConstant.Check_ID_Movie);
                    netResourceRecommend.setVisibility(android.view.View.GONE);
                    netResourceSearch.setVisibility(android.view.View.GONE);
                    netResourceViewPage.setVisibility(android.view.View.VISIBLE);
                    netResourceSort.setVisibility(android.view.View.VISIBLE);
                    // Uses the fixed server id 1. If bigClass is still null, the
                    // NullPointerException is caught and only logged.
                    mPresenter.getSmallTab(bigClass.get(1));
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
                break;
            case R.id.net_resource_tab_movieandtv:
                try {
                    SetVisibility(XGConstant.Check_ID_MovieAndTv);
                    netResourceRecommend.setVisibility(android.view.View.VISIBLE);
                    netResourceViewPage.setVisibility(android.view.View.GONE);
                    netResourceSearch.setVisibility(android.view.View.VISIBLE);
                    netResourceSort.setVisibility(android.view.View.GONE);
                    // Reuses a RecommendFragment that the child manager already holds under the
                    // tag, for example after recreation. Otherwise it creates one. Either way the
                    // scroll listener is attached before the fragment is shown.
                    if (null == recommendFragment) {
                        if (getChildFragmentManager().findFragmentByTag("recommendFragment") != null) {
                            recommendFragment = (RecommendFragment) getChildFragmentManager().findFragmentByTag("recommendFragment");
                            recommendFragment.setScrollListen(titleScrollListen());
                            getChildFragmentManager().beginTransaction().show(recommendFragment).commit();
                        } else {
                            recommendFragment = new RecommendFragment();
                            recommendFragment.setScrollListen(titleScrollListen());
                            // The tag set here is what the findFragmentByTag lookups above search
                            // for.
                            getChildFragmentManager().beginTransaction().replace(R.id.net_resource_recommend,recommendFragment,"recommendFragment").commit();
                        }
                    } else {
                        // An existing pane is only refreshed, with false passed.
                        recommendFragment.refreshUserData(false);
                    }
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }

                break;
            case R.id.net_resource_tab_tv:
                try {
                    SetVisibility(XGConstant.Check_ID_TV);
                    netResourceRecommend.setVisibility(android.view.View.GONE);
                    netResourceSearch.setVisibility(android.view.View.GONE);
                    netResourceViewPage.setVisibility(android.view.View.VISIBLE);
                    netResourceSort.setVisibility(android.view.View.VISIBLE);
                    // Uses the fixed server id 2, with the same caught-exception behavior as the
                    // movie branch.
                    mPresenter.getSmallTab(bigClass.get(2));
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }

                break;
        }
    }

    public RecommendFragment recommendFragment;

    /**
     * Maps the recommend list's scroll offset to the title alpha: alpha = |scrollY × 0.7|
     * truncated. Example: scrollY 200 gives 140, which is applied and stored. scrollY 400 gives
     * 280, which is clamped to 255.
     */
    private RecommendFragment.ScrollListen titleScrollListen() {
        return new RecommendFragment.ScrollListen() {
            @Override
            public void onScrollY(int scrollY) {
                int alpha = (int) Math.abs(scrollY * 0.7);
                if (alpha < 255) {
                    netResourceTitle.getBackground().setAlpha(alpha);
                    titleLayoutBgAlpha = alpha;
                } else if (titleLayoutBgAlpha != 255) {
                    netResourceTitle.getBackground().setAlpha(255);
                    titleLayoutBgAlpha = 255;
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowGuideEvent(String msgBool) {
        // Only the ShowGuideEvent string triggers the guide, which is anchored on the show-tab
        // button. Other String events are ignored.
        if (msgBool.equals(XGConstant.ShowGuideEvent)) {
            ShowGuideView.GuideViewShowDefault2(netResourceShowTab,  new DownLoadComponent(),getActivity());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a destroy without a prior onActivityCreated does not
        // throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only when a recommend fragment exists, so without one the refresh
        // waits for a later resume.
        if (refreshRecommend) {
            if (recommendFragment != null) {
                recommendFragment.refreshUserData(refreshRecommend);
                refreshRecommend = false;
            }
        }
    }

    /**
     * 订阅tab成功，刷新推荐fragment
     */
    private boolean refreshRecommend;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match; any other result leaves the flag
        // unchanged.
        if (requestCode == UserSelectTabActivity.RequestCode && resultCode == UserSelectTabActivity.ResultCode) {
            refreshRecommend = true;
        }
    }

    public static String First_Big_Tab_Id;
    /**
     * Click handler for the dynamic category tabs. The combined-category id shows the recommend
     * pane with the stored title alpha. Any other id makes the title opaque and loads that
     * category's sub-tabs from bigClass by the view's id.
     */
    class TabClickListen implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View v) {
            if (v.getId() == XGConstant.Check_ID_MovieAndTv) {
                // Restores the scroll-driven transparency that the other categories replace with
                // 255.
                netResourceTitle.getBackground().setAlpha(titleLayoutBgAlpha);
                try {
                    SetVisibilityNew(XGConstant.Check_ID_MovieAndTv);
                    netResourceRecommend.setVisibility(android.view.View.VISIBLE);
                    netResourceViewPage.setVisibility(android.view.View.GONE);
                    netResourceSearch.setVisibility(android.view.View.VISIBLE);
                    netResourceSort.setVisibility(android.view.View.GONE);
                    if (null == recommendFragment) {
                        if (getChildFragmentManager().findFragmentByTag("recommendFragment") != null) {
                            recommendFragment = (RecommendFragment) getChildFragmentManager().findFragmentByTag("recommendFragment");
                            recommendFragment.setScrollListen(titleScrollListen());
                            getChildFragmentManager().beginTransaction().show(recommendFragment).commit();
                        } else {
                            recommendFragment = new RecommendFragment();
                            recommendFragment.setScrollListen(titleScrollListen());
                            getChildFragmentManager().beginTransaction().replace(R.id.net_resource_recommend, recommendFragment, "recommendFragment").commit();
                        }
                    } else {
                        recommendFragment.refreshUserData(false);
                    }
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            } else {
                // Category pages use a fully opaque title; titleLayoutBgAlpha is left unchanged,
                // so the recommend pane's transparency can be restored later.
                netResourceTitle.getBackground().setAlpha(255);
                try {
                    SetVisibilityNew(v.getId());
                    netResourceRecommend.setVisibility(android.view.View.GONE);
                    netResourceSearch.setVisibility(android.view.View.GONE);
                    netResourceViewPage.setVisibility(android.view.View.VISIBLE);
                    netResourceSort.setVisibility(android.view.View.VISIBLE);
                    // Passes the cached sub-tab list for the clicked id. An id missing from
                    // bigClass passes null to the presenter.
                    mPresenter.getSmallTab(bigClass.get(v.getId()));
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            }
        }
    }

    @Override
    public void checkAppVersion(boolean update, String updateDescription) {

    }
}
