/*
 * Shows a single-column list of video requests fetched through QiuPianPresenter, lets the user
 * open a video's detail page, and lets the user like a video once. The presenter is created in
 * onMyCreateView and wired back through setPresenter. Loads start from initView, and again each
 * time the fragment's enter animation runs after a pause. Results arrive in getListDataFragmet,
 * which is gated by the isRefreshing field: each deliberate load clears it, and it is set once a
 * result is applied. Likes are checked against a locally stored list from XGUtil, and the list is
 * updated after a successful server call.
 */
package com.dradenix.media.ui.qiupian_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.QiuPianZanBean;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.feed_back.qiupian.QiuPianContract;
import com.dradenix.media.ui.feed_back.qiupian.QiuPianPresenter;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;

import java.util.ArrayList;
import java.util.List;

public class QiupianFragment extends BaseFragment implements QiuPianContract.View, QiuPianFragmetAdapter.AdapterListen {

    @BindView(R.id.recommend_more_rv)
    RecyclerView netResourceItemRv;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    private QiuPianFragmetAdapter netResouceItemAdapter;
    private QiuPianPresenter mPresenter;

    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Set to true after getListDataFragmet applies a result, and while true further results are
     * ignored. onCreateAnimation and the retry handler reset it to false before they request data.
     */
    private boolean isRefreshing = false;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        // the presenter hands itself back through setPresenter
        new QiuPianPresenter(this, this, true);
        mPresenter.start();
    }

    /**
     * True once the current visit has triggered a load. It is cleared on pause and on any
     * non-entering animation, so the next enter animation reloads from page 1.
     */
    private boolean isGetData = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only an entering animation with no load yet in this visit fetches data. For example, an
        // enter after onPause reloads, while a second enter without a pause in between does
        // nothing.
        if (enter && !isGetData) {
            isGetData = true;
            if (mPresenter != null) {
                // Clearing isRefreshing first is what lets getListDataFragmet accept the coming
                // result. The page counter is reset so the list starts again from page 1.
                isRefreshing = false;
                mPresenter.pagefrag = 1;
                showLoadingDialog(true);
                mPresenter.getListDataFragmet("3");
            }
        } else {
            isGetData = false;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        titleName.setText(getString(R.string.feedback_new_video));
        // The null check makes this setup run only once per fragment instance. The first load here
        // is skipped if an adapter already exists.
        if (gridLayoutManager == null) {
            // A span count of 1 makes the grid a plain vertical list.
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            netResourceItemRv.setLayoutManager(gridLayoutManager);
            if (mPresenter != null && netResouceItemAdapter == null) {
                mPresenter.getListDataFragmet("3");
            }

        }
    }

    @Override
    public void setPresenter(QiuPianContract.Presenter presenter) {
        mPresenter = (QiuPianPresenter) presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiu_pian;
    }

    @Override
    public void getListData(List<NetResoutVideoInfo> datas, boolean mErrorState, boolean mIsNoMore) {
    }

    @Override
    public void getListDataFragmet(List<NetResoutVideoInfo> mDatas, boolean mErrorState, boolean isRefreshing) {
        // This tests the field, not the parameter of the same name. Once a result has been
        // applied, later deliveries are dropped until a load path resets the field.
        if (this.isRefreshing) {
            return;
        }
        showLoadingDialog(false);
        // A null list is treated as empty so the adapter can still show its empty state.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // The first result creates the adapter and takes its page size from the presenter's limit.
        // Later results only replace the adapter's data.
        if (netResouceItemAdapter == null) {
            netResouceItemAdapter = new QiuPianFragmetAdapter(mDatas, this, getActivity());
            netResouceItemAdapter.setPageSize(mPresenter.limit);
            // When the first result is an error, the empty view becomes a retry target. Tapping it
            // shows loading, clears the gate and requests again with argument "1".
            if (mErrorState) {
                netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        QiupianFragment.this.isRefreshing = false;
                        mPresenter.getListDataFragmet("1");
                    }
                });
                netResouceItemAdapter.setEmptyMsg("点击重新获取");
            }
            netResourceItemRv.setAdapter(netResouceItemAdapter);
            // Hides the inline loading layout once the adapter is attached.
            loadingLay.setVisibility(View.GONE);
        } else {
            if (isRefreshing) {
                netResouceItemAdapter.setDatas(mDatas);
            } else {
                netResouceItemAdapter.setDatas(mDatas);
            }
        }
        // Closes the gate so later deliveries are ignored until the next reset.
        this.isRefreshing = true;
    }

    @Override
    public void videoItemClickListen(NetResoutVideoInfo item, int pisiton, int deletType) {
        // Only type 1 opens a detail page. Any other value shows a not-yet-available toast.
        if (deletType == 1) {
            Bundle bundle = new Bundle();
            // The detail screen receives only the video id, wrapped in a SearchVideoInfoBean under
            // KEY_DATA.
            SearchVideoInfoBean viewInfoBean = new SearchVideoInfoBean();
            viewInfoBean.setId(item.getId());
            bundle.putSerializable(XGConstant.KEY_DATA, viewInfoBean);
            // SysytemType 3 routes to the web-based detail activity, and any other value to the
            // native one.
            if (XGConstant.SysytemType == 3) {
                redirectActivity(WebVideoInfoActivity.class, bundle);
            } else {
                redirectActivity(VideoInfoActivity.class, bundle);
            }
        } else {
            ToastUtil.showToastLong("你播放的时候暂未上线哦");
        }

    }

    @Override
    public void zanClickListen(NetResoutVideoInfo item, int pisiton) {
        zanAddlistCheck(item.getId(), pisiton, item.getLikes());
    }

    /**
     * Scans the stored like list for videoId. A match shows an already-liked toast and stops, so
     * no request is sent for an id already recorded on this device.
     */
    public void zanAddlistCheck(int videoId, int pos, int likenum) {
        List<QiuPianZanBean> mZanList = XGUtil.loadZanDefault();

        boolean ispOS = false;
        for (int i = 0; i < mZanList.size(); i++) {

            if (mZanList.get(i).getVideoId() == videoId) {
                ispOS = true;
                ToastUtil.showToastLong("你已经点过赞了哦～");
                break;
            }
        }

        if (!ispOS) {
            zanAddlist(videoId, pos, likenum);
        }
    }

    public void zanAddlist(int videoId, int pos, int likenum) {
        QiuPianZanBean qiuPianZanBean = new QiuPianZanBean();
        qiuPianZanBean.setVideoId(videoId);
        // The request is bound to the fragment's STOP event through RxLifecycle, so the stream
        // ends when the fragment stops.
        ApiImp.getInstance().updateZan(qiuPianZanBean, bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastLong(error.getMessage());

            }

            @Override
            public void onNext(BaseApiResultData data) {
                // Only code 1 counts as success, and any other code changes nothing. On success
                // the row at pos is updated with likenum, then the id is appended to the stored
                // list (read afresh here) and saved, so the next check finds it.
                if (data.getCode() == 1) {
                    netResouceItemAdapter.setChange(pos, likenum);

                    List<QiuPianZanBean> mZanList = XGUtil.loadZanDefault();
                    QiuPianZanBean qiuPianZanBean1 = new QiuPianZanBean();
                    qiuPianZanBean1.setVideoId(videoId);
                    mZanList.add(qiuPianZanBean1);
                    XGUtil.saveZanDefault(mZanList);
                }

            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
