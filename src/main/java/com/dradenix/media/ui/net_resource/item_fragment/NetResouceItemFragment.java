/*
 * Shows one sub tab's videos in a three-column grid, loading them in pages of 24. initView fills
 * in the request and loads page 1. The endless scroll listener asks for the next page, and a
 * sort-change event reloads page 1; both go through loadPage to the presenter. Results come back
 * in getListData, which creates the adapter, replaces its data or appends to it. isRefreshing
 * blocks a new page while one is in flight.
 */
package com.dradenix.media.ui.net_resource.item_fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more.RecommendMoreAdapter;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener;
import com.dradenix.media.ui.search.SearchActivty;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One sub tab of the home tab: a paged 3-column grid of its videos in the current sort order.
 * The sub tab id (argument KEY_DATA) is sent as the type of the catalogue query.
 */
public class NetResouceItemFragment extends BaseFragment implements NetResouceItemContract.View, RecommendMoreAdapter.AdapterListen {

    @BindView(R.id.net_resource_item_rv)
    RecyclerView netResourceItemRv;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.net_resource_item_search)
    LinearLayout netResourceItemSearch;
    @BindView(R.id.net_resource_item_recommend_content_layout)
    FrameLayout net_resource_item_recommend_content_layout;

    private static final int LIMIT = 24;
    private NetResouceItemContract.Presenter mPresenter;
    private RecommendMoreAdapter mAdapter;
    private GetVideosRequest request = new GetVideosRequest();
    private boolean isRefreshing;

    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        // mPresenter is assigned only through setPresenter, so start() depends on that call having
        // happened while the presenter was being built.
        new NetResouceItemPresenter(this, this);
        mPresenter.start();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Without arguments the type falls back to 0.
        request.setType(getArguments() == null ? 0 : getArguments().getInt(XGConstant.KEY_DATA));
        request.setLimit(LIMIT);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to size - 1 are videos, each one column wide. The position just
                // after them spans all three columns, e.g. position 24 when there are 24 videos.
                return mAdapter != null && position == mAdapter.getDatas().size() ? 3 : 1;
            }
        });
        netResourceItemRv.setLayoutManager(gridLayoutManager);
        netResourceItemRv.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
        netResourceItemRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // No page is requested while the adapter reports no more data or a load is in
                // flight. Before the first result mAdapter is null, so nothing loads.
                if (mAdapter != null && !mAdapter.isNoMoreData() && !isRefreshing) {
                    loadPage(request.getPage() + 1);
                }
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        // Set before the request, so onLoadMore ignores scroll events until getListData clears it.
        isRefreshing = true;
        request.setPage(page);
        request.setCate_sort(XGConstant.Sort_Default);
        mPresenter.getListData(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortChanged(EvenBusEven.NetResoutOrderRecordEven even) {
        loadingLay.setVisibility(View.VISIBLE);
        loadPage(1);
    }

    @Override
    public void getListData(List<NetResoutVideoInfo> videoListInfo, boolean isShowLoading, boolean isNeedClear) {
        isRefreshing = false;
        loadingLay.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        // A failed page load gives null without clearing, and the page number goes back, e.g. from
        // 3 to 2, so the next scroll asks for page 3 again.
        if (videoListInfo == null && !isNeedClear) {
            request.setPage(request.getPage() - 1);
            return;
        }
        // The first result, including the first after the view is recreated, builds the adapter
        // around that list.
        if (mAdapter == null) {
            mAdapter = new RecommendMoreAdapter(videoListInfo, this);
            mAdapter.setPageSize(LIMIT);
            netResourceItemRv.setAdapter(mAdapter);
        } else if (isNeedClear) {
            // Clearing replaces the data and returns the grid to the top.
            mAdapter.setDatas(videoListInfo);
            netResourceItemRv.scrollToPosition(0);
        } else {
            mAdapter.addDatas(videoListInfo);
        }
    }

    @Override
    public void getCommentVideo(List<UserSelctTabResponse> userSelectTabList) {
        // The recommend area is shown only for a non-empty list.
        net_resource_item_recommend_content_layout.setVisibility(userSelectTabList == null || userSelectTabList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void videoItemClickListen(NetResoutVideoInfo data) {
        Bundle bundle = new Bundle();
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(data.getId());
        bundle.putSerializable(XGConstant.KEY_DATA, bean);
        // When SysytemType is 3 the detail opens in WebVideoInfoActivity, otherwise in
        // VideoInfoActivity; the bean carries only the video id.
        if (XGConstant.SysytemType == 3) {
            redirectActivity(WebVideoInfoActivity.class, bundle);
        } else {
            redirectActivity(VideoInfoActivity.class, bundle);
        }
    }

    @OnClick(R.id.net_resource_item_search)
    public void onViewClicked() {
        redirectActivity(SearchActivty.class, new Bundle());
    }

    @Override
    public void setPresenter(NetResouceItemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_resouce_item;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onMyCreateView, so sort events stop reaching a fragment
        // that has no views.
        EventBus.getDefault().unregister(this);
        // Clearing the adapter makes the next result build a new one for the recreated
        // RecyclerView.
        mAdapter = null;
    }
}
