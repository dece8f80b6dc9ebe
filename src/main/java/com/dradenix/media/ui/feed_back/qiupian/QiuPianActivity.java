/*
 * Shows a paged single-column list of requested videos, lets the user vote for a request once per
 * device, and opens the detail screen for entries already online. On creation the presenter is
 * built and, through setPresenter, stored before start() runs. initView installs the layout
 * manager, asks for the first page and adds a scroll listener that asks for more at the bottom.
 * The presenter hands pages back through getListData, which builds the adapter once and then
 * replaces or appends rows. A vote is first checked against the locally saved list of voted ids,
 * then sent to the server, and saved locally only when the server accepts it.
 */
package com.dradenix.media.ui.feed_back.qiupian;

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
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.QiuPianZanBean;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 求片   点击增加  详情
 * */
public class QiuPianActivity extends BaseActivity implements QiuPianContract.View, QiuPianAdapter.AdapterListen {
    @BindView(R.id.recommend_more_rv)
    RecyclerView netResourceItemRv;

    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;

    private QiuPianAdapter netResouceItemAdapter;
    private QiuPianPresenter mPresenter;
    /**
     * Blocks a second load-more request while one is pending; set by the scroll listener and
     * cleared at the end of getListData.
     */
    private boolean isRefreshing = false;
    private GridLayoutManager gridLayoutManager;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_qiu_pian;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        initToolBar("", getString(R.string.feedback_new_video));
        // the presenter registers itself through setPresenter
        new QiuPianPresenter(this, this, true);
        // Depends on mPresenter having been assigned during the presenter's constructor; otherwise
        // this call would throw a NullPointerException.
        mPresenter.start();
    }

    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    @Override
    public void videoItemClickListen(NetResoutVideoInfo item, int position, int status) {
        // Status 1 is the state the adapter labels as online, so only those rows open the detail
        // screen; any other status only shows a toast.
        if (status == 1) {
            Bundle bundle = new Bundle();

            // The detail screen receives a bean with only the id filled in.
            SearchVideoInfoBean infoBean = new SearchVideoInfoBean();
            infoBean.setId(item.getId());
            bundle.putSerializable(XGConstant.KEY_DATA, infoBean);

            redirectActivity(VideoInfoActivity.class, bundle);
        } else {
            ToastUtil.showToastLong("你播放的时候暂未上线哦");
        }
    }

    /**
     * 点赞监听  判断是否点赞   加这个 求片
     */
    @Override
    public void zanClickListen(NetResoutVideoInfo item, int pisiton) {
        // The current like count is passed along so that a successful vote can show it plus one
        // without reloading the list.
        zanAddlistCheck(item.getId(), pisiton, item.getLikes());
    }

    @Override
    public void getListData(List<NetResoutVideoInfo> datas, boolean isServiceError, boolean isNewData) {
        showLoadingDialog(false);
        // A null page is treated as empty so the adapter never holds a null list.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // The first delivery creates the adapter and hides the loading layout. Later deliveries
        // either replace the rows (isNewData) or append them as the next page.
        if (netResouceItemAdapter == null) {
            netResouceItemAdapter = new QiuPianAdapter(datas, this, this);
            // The adapter receives the presenter's page size.
            netResouceItemAdapter.setPageSize(mPresenter.limit);

            // The tap-to-retry empty view is set up only when the first delivery reports a service
            // error. The retry requests "1", whereas initial and scroll loads request "3".
            if (isServiceError) {
                netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        mPresenter.getListData("1");
                    }
                });
                netResouceItemAdapter.setEmptyMsg("点击重新获取");
            }
            netResourceItemRv.setAdapter(netResouceItemAdapter);
            loadingLay.setVisibility(View.GONE);
        } else {
            if (isNewData) {
                netResouceItemAdapter.setDatas(datas);
            } else {
                netResouceItemAdapter.addDatas(datas);
            }
        }
        // Clearing the flag here lets the next scroll to the bottom request another page.
        isRefreshing = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(QiuPianContract.Presenter presenter) {
        mPresenter = (QiuPianPresenter) presenter;
    }

    @Override
    public void initView() {
        // Guarded so repeated initView calls do not stack layout managers or scroll listeners.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(this, 1);
            netResourceItemRv.setLayoutManager(gridLayoutManager);
            // The first page is requested only when no adapter exists yet, so an already loaded
            // list is not fetched again.
            if (mPresenter != null && netResouceItemAdapter == null) {
                mPresenter.getListData("3");
            }
            netResourceItemRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // This counts as the bottom when the visible extent plus the scroll offset
                    // reaches the total range. For example, extent 800 plus offset 1200 against
                    // range 2000 triggers it. The check runs only on scroll state changes, not on
                    // every scrolled pixel.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                            >= recyclerView.computeVerticalScrollRange()) {
                        //滑到底部
                        if (!isRefreshing && netResouceItemAdapter != null && !netResouceItemAdapter.isNoMoreData()) {
                            isRefreshing = true;
                            mPresenter.getListData("3");
                        }
                    }
                }
            });
        }

    }

    //求片点赞
    public void zanAddlistCheck(int videoId, int pos, int likenum) {
        // Linear scan of the locally saved vote list. A match means this device already voted for
        // the video, so no request is sent.
        List<QiuPianZanBean> list = XGUtil.loadZanDefault();
        boolean isLike = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVideoId() == videoId) {
                isLike = true;
                break;
            }
        }
        if (isLike) {
            ToastUtil.showToastLong("你已经点过赞了哦～");
        } else {
            zanAddlist(videoId, pos, likenum);
        }
    }


    /*
     * 视频点赞
     * */
    public void zanAddlist(int videoId, int pos, int likenum) {
        QiuPianZanBean zanBean = new QiuPianZanBean();
        zanBean.setVideoId(videoId);
        // bindUntilEvent(STOP) ties the request to the activity lifecycle, so its result is
        // dropped once the activity stops.
        ApiImp.getInstance().updateZan(zanBean, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastLong(e.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData baseApiResultData) {
                // Only code 1 counts as accepted. The list is reloaded just before the append so
                // the saved copy includes any entries added since the check.
                if (baseApiResultData.getCode() == 1) {
                    // Shows likenum + 1; for example, a row that had 5 votes shows 6.
                    netResouceItemAdapter.setChange(pos, likenum);
                    List<QiuPianZanBean> list = XGUtil.loadZanDefault();
                    QiuPianZanBean zanBean1 = new QiuPianZanBean();
                    zanBean1.setVideoId(videoId);
                    list.add(zanBean1);
                    XGUtil.saveZanDefault(list);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void getListDataFragmet(List<NetResoutVideoInfo> data, boolean isLoadMoreMode, boolean isLoadMore) {

    }
}
