/*
 * Shows the signed-in user's saved videos as a paged list fetched from the server and lets the
 * user delete one entry or all of them. getData requests the current page and advances the page
 * counter, and setData either builds the adapter from the first result or appends later pages to
 * it. Scrolling near the end requests the next page unless a request is pending, the adapter
 * reports no more data, or edit mode is on. A PlayLikeEven event only marks the list as stale;
 * onResume or lazyLoad then resets to page 1 and drops the adapter so the list is rebuilt.
 * Deletions go through deleteMyLike, with tag 1 for one entry and 2 for all, and the adapter then
 * updates its own rows.
 */
package com.dradenix.media.ui.new_download_manage.play_like;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetUserSaveVideosRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UserSaveVideoRequest;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.SpacesItemDecoration;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.MessageButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeRecordFragment extends BaseFragment implements LikeRecordAdapter.IsIfDeleteMyLike {


    /**
     * These view fields are filled by LikeRecordFragment_ViewBinding when the view is created and
     * set back to null by its unbind.
     */
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.fragment_play_record_lv)
    RecyclerView fragmentPlayRecordLv;
    @BindView(R.id.edit_delete_btn_new)
    Button editDeleteBtn;
    @BindView(R.id.download_edit_layout_new)
    LinearLayout downloadEditLayout;


    /**
     * Stays null until the first page arrives. Setting it back to null makes the next setData
     * build a new adapter instead of appending rows.
     */
    private LikeRecordAdapter mAdapter;
    /**
     * True while a next-page request is pending, so scroll callbacks don't start a second request.
     * It is cleared when a page arrives in setData or when the request fails.
     */
    private boolean isLoadMore;
    /**
     * Holds the number of the next page to request. getData sends it and then increments it, so
     * after the first request it is 2; a failed request steps it back.
     */
    private int page = 1;
    /**
     * Set by onMessageEvent and cleared by whichever of onResume or lazyLoad runs first, so the
     * reset happens only once per event.
     */
    private boolean hasNewData;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_record_2;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Needed for onMessageEvent to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        fragmentPlayRecordLv.setLayoutManager(new LinearLayoutManager(context));
        fragmentPlayRecordLv.addItemDecoration(new SpacesItemDecoration(2));
        //使recycleview取消局部刷新动画
        fragmentPlayRecordLv.setItemAnimator(null);

        //设置滚动监听
        fragmentPlayRecordLv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // All three checks guard the request: an adapter must exist, the adapter must not
                // report the end of the data, and no page request may already be pending.
                if (mAdapter != null && !mAdapter.isNoMoreData() && !isLoadMore) {
                    // No further pages are loaded while the adapter is in edit mode.
                    if (!mAdapter.isEditMoudle()) {
                        isLoadMore = true;
                        getData();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // The first load happens only when the fragment is marked visible and has no adapter yet.
        // Otherwise the list reloads only if an event has marked it stale.
        if (isVisible && mAdapter == null) {
            getData();
        } else {
            if (hasNewData) {
                hasNewData = false;
                page = 1;
                // With the adapter dropped, setData calls setAdapter with fresh rows rather than
                // adding page 1 to the old list.
                mAdapter = null;
                getData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasNewData) {
            hasNewData = false;
            page = 1;
            mAdapter = null;
            getData();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When the fragment is hidden while the adapter is still in edit mode, the delete button
        // is kept visible.
        if (mAdapter != null && mAdapter.isEditMoudle()) {
            editDeleteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.PlayLikeEven event) {
        LogUtil.e("播放历史界面", "播放历史界的fragment收到广播了=============================");
        // The list is not reloaded here; the reload waits for onResume or lazyLoad.
        hasNewData = true;
    }

    @OnClick({R.id.edit_delete_btn_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //删除按钮
            case R.id.edit_delete_btn_new:
                DeteleDialog();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        GetUserSaveVideosRequest request = new GetUserSaveVideosRequest();
        request.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        // The post-increment sends the current page and moves the field on. For example, page 3 is
        // sent and the field becomes 4.
        request.setPage(page++);

        // The subscription is bound to the fragment's DESTROY event, so these callbacks stop once
        // the fragment is destroyed.
        ApiImp.getInstance().getUserSaveVideo(request, this.bindUntilEvent(FragmentEvent.DESTROY),
                this, new IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>>() {
                    @Override
                    public void onError(ErrorResponse error) {
                        isLoadMore = false;
                        // Undoes the increment from the request, so the next scroll asks for the
                        // same page again. For example, the field goes back from 4 to 3.
                        page--;
                        ToastUtil.showToastShort(error.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetUserSaveVideosResponse>> data) {
                        setData(data.getData());
                    }
                });
    }

    /**
     * 给UI设置数据
     */
    private void setData(List<GetUserSaveVideosResponse> data) {
        if (loadingLay.getVisibility() == View.VISIBLE) {
            loadingLay.setVisibility(View.GONE);
        }
        // Clearing this lets the scroll listener request the next page.
        isLoadMore = false;
        if (mAdapter == null) {
            mAdapter = new LikeRecordAdapter(data, this);
            fragmentPlayRecordLv.setAdapter(mAdapter);
        } else {
            mAdapter.addDatas(data);
        }
        // The edit bar is shown only while the adapter holds at least one row, so an empty first
        // page hides it.
        if (mAdapter != null && mAdapter.getDatas().size() > 0) {
            downloadEditLayout.setVisibility(View.VISIBLE);
        } else {
            downloadEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 全部删除的dialog
     */
    public void DeteleDialog() {
        MessageButtonDialog dialog =
                new MessageButtonDialog<>(getContext(),
                        getString(R.string.message_dialog_title),
                        String.format(getString(R.string.message_dialog_delete_video),
                                getString(R.string.dele_all_my_like)),
                        false, new MessageButtonDialog.MyDialogOnClick() {
                    @Override
                    public void btnOk(MessageButtonDialog dialog) {
                        deleteMyLike(0, 0, context, 2);
                    }

                    @Override
                    public void btnNo(MessageButtonDialog dialog) {
                    }
                });
        dialog.show();
    }

    @Override
    public void voidDeleteMyLike(int urlid, int position, Context context, boolean isDelete) {
        if (isDelete) {
            deleteMyLike(urlid, position, context, 1);
        }
    }

    @Override
    public void ifHaveDate() {
        if (mAdapter != null && mAdapter.getDatas().size() > 0) {
            downloadEditLayout.setVisibility(View.VISIBLE);
        } else {
            downloadEditLayout.setVisibility(View.GONE);
        }
    }

    //播放视频
    @Override
    public void playVideo(GetUserSaveVideosResponse data) {
        // Both detail screens receive only the video id, wrapped in a SearchVideoInfoBean under
        // KEY_DATA.
        Bundle bundle = new Bundle();
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(data.getId());
        bundle.putSerializable(XGConstant.KEY_DATA, bean);
        //判断跳转的界面的类型
        if (XGConstant.SysytemType == 3) {
            redirectActivity(WebVideoInfoActivity.class, bundle);
        } else {
            redirectActivity(VideoInfoActivity.class, bundle);
        }
    }

    /**
     * 删除的接口请求
     */
    public void deleteMyLike(int id, int position, Context context, int typeTag) {
        UserSaveVideoRequest request = new UserSaveVideoRequest();
        request.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        // Without stored user info there is no token, so nothing is sent and no message is shown.
        if (SharedPreferencesUtil.getInstance().getUserInfo() == null) {
            return;
        }
        request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        request.setId(id);
        //1删除- id， 2删除- 全部
        request.setTag(typeTag);

        ApiImp.getInstance().userDeleteSaveVideo(request, this.bindUntilEvent(FragmentEvent.DESTROY),
                this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onError(ErrorResponse error) {
                        ToastUtil.showToastShort(error.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> resultData) {
                        ToastUtil.showToastShort(resultData.getMessage());
                        // Any tag other than 1 is handled as delete-all on the adapter side.
                        if (typeTag == 1) {
                            mAdapter.deleteOkOne(position, context);
                        } else {
                            mAdapter.deleteOkAll(context);
                        }
                    }
                });
    }


}
