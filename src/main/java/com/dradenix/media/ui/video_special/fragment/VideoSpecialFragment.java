/*
 * Shows a tabbed screen of video lists whose tabs come from the server. onMyCreateView builds the
 * presenter, and its start() calls back into initView, which sets up two child auto-play list
 * fragments and a local RecyclerView and then asks for the tab list. getTabList builds the tabs
 * and requests the first tab's first page. Results come back through getVideosByTabId or, for the
 * tab id "9999", through getVideoSpecialByTabId. Each tab's loaded items are cached in adapterData
 * and its next page number in mapPage, while isRefreshing stops the scroll-to-bottom handlers from
 * starting another request until a response clears it.
 */
package com.dradenix.media.ui.video_special.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.ui.video_special.activity.VideoSpecialVideoActivity;
import com.dradenix.media.ui.video_special.bean.MyTabLayoutItemView;
import com.dradenix.media.ui.video_special.bean.VideoSpecialBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialFragmentAdapterBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialTabBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialVideoBean;
import com.dradenix.media.ui.video_special.fragment.list_player.RecyclerViewAutoPlayFragment;
import com.dradenix.media.utils.views.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the contract's view for the presenter and as the click listener for the local list's
 * adapter.
 */
public class VideoSpecialFragment extends BaseFragment implements VideoSpecialContract.View, VideoSpecialAdapter.AdapterListen {


    @BindView(R.id.video_special_tabLayout)
    TabLayout videoSpecialTabLayout;
    @BindView(R.id.video_special_rv)
    RecyclerView videoSpecialRv;
    private VideoSpecialAdapter adapter;
    private VideoSpecialPresenter mPresenter;
    private List<VideoSpecialTabBean> tabBeanList;
    private boolean isChangeTab;
    /**
     * Id of the currently selected tab, first set in getTabList. The scroll handlers call equals
     * on it, so they rely on the tabs having loaded with at least one entry.
     */
    private String selectId;
    /**
     * Set by the scroll-to-bottom handlers before they request a page, and cleared only when a
     * page response is handled. While it is set, further scroll triggers are ignored.
     */
    private boolean isRefreshing;
    /**
     * Items loaded so far, keyed by tab id. Each later page is appended to a tab's list, and the
     * list refills an adapter when that tab is selected again.
     */
    private Map<String, List<VideoSpecialFragmentAdapterBean>> adapterData = new HashMap<>();
    private int topPage = 1;
    private int commentaryPage = 1;
    private int specialPage = 1;

    /**
     * Next page to request for each tab id. A missing entry means page 1 is requested next.
     */
    private Map<String, Integer> mapPage = new HashMap<>();
    @BindView(R.id.video_special_rv_fragment_top)
    FrameLayout videoSpecialRvFragmentTop;
    @BindView(R.id.video_special_rv_fragment)
    FrameLayout videoSpecialRvFragment;
    /**
     * Receives the list for the tab "1000", and also for the selected tab when the lower container
     * is not visible.
     */
    private RecyclerViewAutoPlayFragment recyclerViewAutoPlayFragmentTop;
    private RecyclerViewAutoPlayFragment recyclerViewAutoPlayFragment;
    /**
     * Holds the page number about to be requested, copied from mapPage or defaulting to 1.
     */
    private int currentPage = 1;
    @BindView(R.id.loading_lay)
    LinearLayout loading_lay;


    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        // The presenter's constructor calls setPresenter on this view, which assigns mPresenter.
        // The next line depends on that.
        new VideoSpecialPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void initView() {
        //刷新
        recyclerViewAutoPlayFragmentTop = new RecyclerViewAutoPlayFragment();
        // When the top list reaches its bottom, the selected tab's next page is requested. Tab
        // "9999" goes to the special endpoint and every other tab to the per-tab video endpoint.
        recyclerViewAutoPlayFragmentTop.setAutoPlayFragmentListen(new RecyclerViewAutoPlayFragment.RecyclerViewAutoPlayFragmentListen() {
            @Override
            public void isScrollBottom() {
                if (!isRefreshing) {
                    isRefreshing = true;
                    if (mapPage.get(selectId) != null) {
                        currentPage = mapPage.get(selectId);
                    } else {
                        currentPage = 1;
                    }
                    if (selectId.equals("9999")) {
                        mPresenter.getVideoSpecialByTabId(selectId, currentPage);
                    } else {
                        mPresenter.getVideosByTabId(selectId, currentPage);
                    }
                }
            }
        });
        // commitAllowingStateLoss lets the transaction go ahead even if the fragment's state has
        // already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.video_special_rv_fragment_top, recyclerViewAutoPlayFragmentTop).commitAllowingStateLoss();
        recyclerViewAutoPlayFragment = new RecyclerViewAutoPlayFragment();
        recyclerViewAutoPlayFragment.setAutoPlayFragmentListen(new RecyclerViewAutoPlayFragment.RecyclerViewAutoPlayFragmentListen() {
            @Override
            public void isScrollBottom() {
                //刷新
                if (!isRefreshing) {
                    isRefreshing = true;
                    if (mapPage.get(selectId) != null) {
                        currentPage = mapPage.get(selectId);
                    } else {
                        currentPage = 1;
                    }
                    if (selectId.equals("9999")) {
                        mPresenter.getVideoSpecialByTabId(selectId, currentPage);
                    } else {
                        mPresenter.getVideosByTabId(selectId, currentPage);
                    }
                }
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.video_special_rv_fragment, recyclerViewAutoPlayFragment).commitAllowingStateLoss();
        // The local list shows the "9999" tab's items through VideoSpecialAdapter.
        videoSpecialRv.setLayoutManager(new LinearLayoutManager(context));
        videoSpecialRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                VideoSpecialAdapter adapter = (VideoSpecialAdapter) recyclerView.getAdapter();
                // The list is at its bottom when extent plus offset reaches range. For example,
                // with extent 800 and range 2000, an offset of 1200 triggers a load.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    // Unlike the auto-play listeners, this path also stops once the adapter
                    // reports no more data.
                    if (!isRefreshing && adapter != null && !adapter.isNoMoreData()) {
                        isRefreshing = true;
                        if (mapPage.get(selectId) != null) {
                            currentPage = mapPage.get(selectId);
                        } else {
                            currentPage = 1;
                        }
                        if (selectId.equals("9999")) {
                            mPresenter.getVideoSpecialByTabId(selectId, currentPage);
                        } else {
                            mPresenter.getVideosByTabId(selectId, currentPage);
                        }
                    }

                }
            }

        });
        adapter = new VideoSpecialAdapter(new ArrayList<>(), this);
        videoSpecialRv.setAdapter(adapter);
        // Deferred until after the view is queued on the UI thread. The loading overlay stays up
        // until a response for a shown tab hides it.
        videoSpecialRv.post(new Runnable() {
            @Override
            public void run() {
                loading_lay.setVisibility(View.VISIBLE);
                mPresenter.getTabList();
            }
        });
    }

    @Override
    public void getTabList(List<VideoSpecialTabBean> data) {
        // A null tab list leaves the screen without tabs, and selectId stays unset.
        if (data == null) return;
        tabBeanList = data;

        for (int i = 0; i < tabBeanList.size(); i++) {
            // The placeholder text is never shown, because the custom view set below carries the
            // real name.
            videoSpecialTabLayout.addTab(videoSpecialTabLayout.newTab().setText("Tab 1"));
            TabLayout.Tab t = videoSpecialTabLayout.getTabAt(i);
            if (t != null) {
                t.setCustomView(R.layout.item_tablayout);
                MyTabLayoutItemView itemView = new MyTabLayoutItemView(t.getCustomView());
                itemView.mTabItem.setText(tabBeanList.get(i).getName());
                // Tab 0 is styled as selected by hand here. Its data is requested at the end of
                // this method, not through the listener registered below.
                if (i == 0) {
                    itemView.mTabItem.setSelected(true);
                    itemView.mTabItem.setTextSize(16f);
                    itemView.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                    itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    itemView.mTabItem.setTextSize(14f);
                    itemView.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
                    itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

            }

        }
        videoSpecialTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyTabLayoutItemView itemView = new MyTabLayoutItemView(tab.getCustomView());
                // Without a custom view there is nothing to restyle, so the selection is ignored
                // and selectId keeps its previous value.
                if (itemView.mTabItem == null) return;
                itemView.mTabItem.setSelected(true);
                itemView.mTabItem.setTextSize(16f);
                itemView.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tab positions map one-to-one onto tabBeanList, because the tabs were added in
                // list order.
                selectId = tabBeanList.get(tab.getPosition()).getId();
                isChangeTab = true;
                if (mapPage.get(selectId) != null) {
                    currentPage = mapPage.get(selectId);
                } else {
                    currentPage = 1;
                }

                // Both auto-play fragments are told they are hidden before the containers are
                // switched.
                if (recyclerViewAutoPlayFragment != null)
                    recyclerViewAutoPlayFragment.onHiddenChanged(true);
                if (recyclerViewAutoPlayFragmentTop != null)
                    recyclerViewAutoPlayFragmentTop.onHiddenChanged(true);
                // Tab "9999" uses only the local RecyclerView. It is filled from the cache when
                // one exists, otherwise from the current page.
                if (selectId.equals("9999")) {
                    videoSpecialRvFragment.setVisibility(View.GONE);
                    videoSpecialRvFragmentTop.setVisibility(View.GONE);
                    videoSpecialRv.setVisibility(View.VISIBLE);

                    // The "9999" branch and the shared lower list refill their adapter from
                    // adapterData; the "1000" branch skips the request when adapterData has it.
                    if (adapterData.get(selectId) == null) {
                        mPresenter.getVideoSpecialByTabId(selectId, currentPage);
                    } else {
                        adapter.setDatas(adapterData.get(selectId));
                    }
                } else if ("1000".equals(selectId)) {
                    videoSpecialRvFragmentTop.setVisibility(View.VISIBLE);
                    videoSpecialRvFragment.setVisibility(View.GONE);
                    videoSpecialRv.setVisibility(View.GONE);
                    if (adapterData.get(selectId) == null) {
                        loading_lay.setVisibility(View.VISIBLE);
                        mPresenter.getVideosByTabId(selectId, currentPage);

                    }
                } else {
                    // Any other tab uses the lower auto-play fragment. Its cached list replaces
                    // that fragment's adapter data, so switching back does not refetch.
                    videoSpecialRvFragment.setVisibility(View.VISIBLE);
                    videoSpecialRvFragmentTop.setVisibility(View.GONE);
                    videoSpecialRv.setVisibility(View.GONE);
                    if (adapterData.get(selectId) == null) {
                        loading_lay.setVisibility(View.VISIBLE);
                        mPresenter.getVideosByTabId(selectId, currentPage);

                    } else {
                        recyclerViewAutoPlayFragment.getmAdapter().setData(adapterData.get(selectId));
                    }
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTabLayoutItemView itemView = new MyTabLayoutItemView(tab.getCustomView());
                itemView.mTabItem.setSelected(false);
                itemView.mTabItem.setTextSize(14f);
                itemView.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
                itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab's request uses currentPage, which is still 1 here unless a scroll handler
        // changed it.
        if (tabBeanList.size() > 0) {
            selectId = tabBeanList.get(0).getId();
            if (tabBeanList.get(0).getId().equals("9999")) {
                mPresenter.getVideoSpecialByTabId(tabBeanList.get(0).getId(), currentPage);
            } else {
                mPresenter.getVideosByTabId(tabBeanList.get(0).getId(), currentPage);
            }

        }
    }

    @Override
    public void getVideosByTabId(String tabId, List<VideoSpecialVideoBean> tabBeanList) {
        // Converts each server video into an adapter item. A null list still advances the page and
        // clears isRefreshing.
        List<VideoSpecialFragmentAdapterBean> data = new ArrayList<>();
        if (tabBeanList != null) {
            for (VideoSpecialVideoBean bean : tabBeanList) {
                VideoSpecialFragmentAdapterBean bean1 = new VideoSpecialFragmentAdapterBean();
                bean1.setId(bean.getId());
                bean1.setCover(bean.getPath());
                bean1.setTitle(bean.getTitle());
                bean1.setFinished(bean.getFinished());
                bean1.setIs_look(bean.getIs_look());
                bean1.setScore(bean.getScore());
                bean1.setStandbytime(bean.getStandbytime());
                bean1.setShared(bean.getShared());
                bean1.setDeflnition(bean.getDeflnition());
                bean1.setPlayUrl(bean.getPreview_url());
                // 0 = video item
                bean1.setType(0);
                data.add(bean1);
            }
        }
        // The stored value is the next page to request. After page 1 arrives, mapPage holds 2.
        // The response is stored under the tab it was requested for.
        boolean shown = tabId.equals(selectId);
        Integer page = mapPage.get(tabId);
        mapPage.put(tabId, (page != null ? page : 1) + 1);
        if (adapterData.get(tabId) == null) {
            adapterData.put(tabId, data);

            // For the selected tab, the visibility of the lower container decides which auto-play
            // fragment gets the data; otherwise it goes to the top one. Other tabs are only
            // cached, except "1000", whose list lives in the top fragment.
            if (shown && videoSpecialRvFragment.getVisibility() == View.VISIBLE) {
                // Posting runs the adapter update on the UI thread after the container is laid
                // out, and then hides the loading overlay.
                videoSpecialRvFragment.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewAutoPlayFragment.getmAdapter().setData(data);
                        if (loading_lay.getVisibility() == View.VISIBLE) {
                            loading_lay.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (shown || "1000".equals(tabId)) {
                videoSpecialRvFragmentTop.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewAutoPlayFragmentTop.getmAdapter().setData(data);
                        if (shown && loading_lay.getVisibility() == View.VISIBLE) {
                            loading_lay.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // Appending to the cache as well keeps adapterData matching what the adapter shows, so
            // a later tab switch refills the full list.
            adapterData.get(tabId).addAll(data);
            if (shown && videoSpecialRvFragment.getVisibility() == View.VISIBLE) {
                recyclerViewAutoPlayFragment.getmAdapter().addData(data);
            } else if (shown || "1000".equals(tabId)) {
                recyclerViewAutoPlayFragmentTop.getmAdapter().addData(data);
            }
        }
        // Clearing the flag allows the next scroll to the bottom to request mapPage's page.
        isRefreshing = false;
    }

    @Override
    public void getVideoSpecialByTabId(List<VideoSpecialBean> videoBeans) {

        List<VideoSpecialFragmentAdapterBean> list = new ArrayList<>();
        if (videoBeans != null) {
            for (VideoSpecialBean bean : videoBeans) {
                VideoSpecialFragmentAdapterBean bean1 = new VideoSpecialFragmentAdapterBean();
                bean1.setId(bean.getId());
                bean1.setContent(bean.getContent());
                bean1.setCover(bean.getCover());
                bean1.setTitle(bean.getTitle());
                // 1 = special header item
                bean1.setType(1);
                list.add(bean1);
            }
        }
        // Always keyed by "9999", since this response carries no tab id.
        Integer page = mapPage.get("9999");
        mapPage.put("9999", (page != null ? page : 1) + 1);

        // The first response replaces the local adapter's data; later pages are appended to both
        // the cache and the adapter.
        if (adapterData.get("9999") == null) {
            adapterData.put("9999", list);
            adapter.setDatas(list);
        } else {
            adapterData.get("9999").addAll(list);
            adapter.addDatas(list);
        }
        isRefreshing = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_special;
    }

    @Override
    public void setPresenter(VideoSpecialContract.Presenter presenter) {
        mPresenter = (VideoSpecialPresenter) presenter;
    }


    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void itemClick(VideoSpecialFragmentAdapterBean data) {
        // Type 1 items open the special's video screen with the item itself. Type 0 items open a
        // video detail screen.
        if (data.getType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(XGConstant.KEY_DATA, data);
            redirectActivity(VideoSpecialVideoActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            SearchVideoInfoBean bean = new SearchVideoInfoBean();
            // parseInt throws NumberFormatException if the item id is not a decimal integer.
            bean.setId(Integer.parseInt(data.getId()));
            bundle.putSerializable(XGConstant.KEY_DATA, bean);
            // When XGConstant.SysytemType equals 3, the web-based detail screen is used instead of
            // the native one.
            if (XGConstant.SysytemType == 3) {
                redirectActivity(WebVideoInfoActivity.class, bundle);
            } else {
                redirectActivity(VideoInfoActivity.class, bundle);
            }
        }
    }

    @Override
    protected void onInvisible() {
        // Assumes initView has already created both auto-play fragments; before that, these fields
        // are null.
        super.onInvisible();
        // Both auto-play fragments are notified here.
        recyclerViewAutoPlayFragment.onHiddenChanged(true);
        recyclerViewAutoPlayFragmentTop.onHiddenChanged(true);
    }
}
