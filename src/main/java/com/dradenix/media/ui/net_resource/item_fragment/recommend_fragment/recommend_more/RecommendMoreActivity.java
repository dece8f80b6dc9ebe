/*
 * Shows a three-column grid of videos, filled either from a paged network request or from a list
 * handed over in the launch bundle. With a request, getData asks for one page of 24, and each
 * successful reply goes through setData and then advances page. Scrolling to the bottom asks for
 * the next page unless a load is already running or the adapter reports no more data. setData
 * builds the adapter on its first call and appends on later calls. page, isRefreshing and mAdapter
 * are shared by the scroll listener, the network callback and setData.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐更多
 */
public class RecommendMoreActivity extends BaseActivity implements RecommendMoreAdapter.AdapterListen {
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.recommend_more_rv)
    RecyclerView recommendMoreRv;
    /**
     * Items per page: sent as the request limit and also given to the adapter as its page size.
     */
    private int limit = 24;
    /**
     * 1-based page number for the next request; it advances after every onNext but not after
     * onError, so a failed page is asked for again.
     */
    private int page = 1;
    /**
     * Set before a scroll-triggered load and cleared in setData, so only one load runs at a time.
     */
    private boolean isRefreshing;
    private RecommendMoreAdapter mAdapter;
    private GetVideosRequest request;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    //是否为直接传入的视频列表（无请求参数）
    private boolean isLocalVideo;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        if (getBundle() != null) {
            // A missing request means the list itself was passed in; with no request, getData
            // returns at once and no paging happens.
            request = (GetVideosRequest) getBundle().getSerializable(XGConstant.KEY_DATA);
            if (request == null) {
                isLocalVideo = true;
                final List<NetResoutVideoInfo> videoInfoList = (List<NetResoutVideoInfo>) getBundle().getSerializable(XGConstant.KEY_LIST_DATA);
                // With neither a request nor a list, the toolbar and grid are left unset.
                if (videoInfoList == null) {
                    return;
                }
                setData(videoInfoList, false, false);
            }
            findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
            initToolBar("", getBundle().getString(XGConstant.Key_Title_Name));
            gridLayoutManager = new GridLayoutManager(this, 3);
            recommendMoreRv.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The position just past the last data item takes all 3 columns: with 24
                    // items, position 24 spans the full row and 0 to 23 take one column each.
                    if (mAdapter != null && position == mAdapter.getDatas().size()) {
                        return 3;
                    }
                    return 1;
                }
            });
            recommendMoreRv.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
            recommendMoreRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Visible extent plus scroll offset reaching the total range means the list is
                    // scrolled to its end.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                            >= recyclerView.computeVerticalScrollRange()) {
                        if (!isRefreshing) {
                            // No adapter means the first page has not arrived yet, so nothing is
                            // appended.
                            if (mAdapter == null || mAdapter.isNoMoreData()) {
                                return;
                            }
                            isRefreshing = true;
                            getData();
                        }
                    }
                }
            });
        }
        // Loads the first page; with no bundle, request stays null and this returns immediately.
        getData();
    }

    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    private void getData() {
        if (request == null) {
            return;
        }
        request.setLimit(limit);
        request.setPage(page);
        // The callback is bound until DESTROY, so a response arriving after the activity is
        // destroyed is dropped.
        ApiImp.getInstance().getNetResourceList(request, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {
            @Override
            public void onError(ErrorResponse error) {
                // The error toast shows only when page is not 2 and Check_TuiJian is off.
                if (page != 2 && !XGConstant.Check_TuiJian) {
                    ToastUtil.showToastLong(error.getMessage());
                }
                // Before the adapter exists this builds it with an empty list and a tap-to-retry
                // empty view; afterwards it appends nothing and clears isRefreshing.
                setData(new ArrayList<NetResoutVideoInfo>(), true, false);
            }

            @Override
            public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> listBaseApiResultData) {
                // With Check_TuiJian on, a page-2 reply is handled as an error. page still
                // advances, so the next load asks for page 3.
                if (page == 2 && XGConstant.Check_TuiJian) {
                    onError(new ErrorResponse());
                } else {
                    setData(listBaseApiResultData.getData(), false, false);
                }
                page++;

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void setData(List<NetResoutVideoInfo> data, boolean serviceError, boolean newData) {
        // A null list is treated as empty, so the adapter never receives null.
        if (data == null) {
            data = new ArrayList<>();
        }
        showLoadingDialog(false);
        if (mAdapter == null) {
            // Only the first result creates the adapter; whether it was an error at that moment
            // decides whether the empty view retries on tap.
            mAdapter = new RecommendMoreAdapter(data, this);
            mAdapter.setPageSize(limit);
            if (serviceError) {
                mAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        // A retry reuses the current page, because onError did not advance it.
                        getData();
                    }
                });
                mAdapter.setEmptyMsg("点击重新获取");
            }
            recommendMoreRv.setAdapter(mAdapter);
            // The loading layout is hidden once, when the adapter is first attached.
            loadingLay.setVisibility(View.GONE);
        } else {
            mAdapter.addDatas(data);
        }
        isRefreshing = false;
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_recommend_more;
    }

    @Override
    public void videoItemClickListen(NetResoutVideoInfo data) {
        // Directly passed downloaded items play at once. Every other item opens its detail
        // page by id.
        if (isLocalVideo && data.isDone()) {
            LocalVideoInfo info = new LocalVideoInfo();
            info.setUrl(data.getUrl());
            info.setTitle(data.getTitle());
            // The numeric id is stored as a string on the local info.
            info.setVod_id(data.getId() + "");
            info.setDone(data.isDone());
            info.setTid(data.getTid());
            XGUtil.playXG(info, this);
        } else {
            Bundle bundle = new Bundle();
            SearchVideoInfoBean searchVideoInfoBean = new SearchVideoInfoBean();
            searchVideoInfoBean.setId(data.getId());
            bundle.putSerializable(XGConstant.KEY_DATA, searchVideoInfoBean);
            // When SysytemType equals 3 the web detail page opens; otherwise the native detail
            // page opens, both with only the id filled in.
            if (XGConstant.SysytemType == 3) {
                redirectActivity(WebVideoInfoActivity.class, bundle);
            } else {
                redirectActivity(VideoInfoActivity.class, bundle);
            }
        }
    }
}
