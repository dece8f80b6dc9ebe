/*
 * Shows the user's play history as a paged list loaded from the server, with delete-one and
 * delete-all actions. getData sends the current page and advances the counter, then setListData
 * either builds the adapter from the first result or appends to it. A scroll listener asks for
 * further pages, with isLoadMore blocking a second request while one is pending. A PlayRecordEven
 * event only sets hasNewData, and the next onResume or lazyLoad resets the page to 1 and drops the
 * adapter to reload from the start. The adapter calls back through voidDeletePlay and ifHaveDate,
 * and the edit bar is shown only while the list has items.
 */
package com.dradenix.media.ui.new_download_manage.play_record;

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
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.GetUserSaveVideosRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.UserSaveVideoRequest;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.SpacesItemDecoration;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.MessageButtonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放历史
 */

public class PlayingRecordFragment extends BaseFragment implements PlayRecordAdapter.IsIfDeletePlay {


    @BindView(R.id.fragment_play_record_lv)
    RecyclerView fragmentPlayRecordLv;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.download_edit_layout_new)
    LinearLayout downloadEditLayout;
    @BindView(R.id.edit_delete_btn_new)
    Button editDeleteBtn;
    private PlayRecordAdapter mAdapter;
    /**
     * Holds the next page number to request: it starts at 1, goes up on every request and goes
     * back down on error, so a failed page is asked for again.
     */
    private int page=1;
    /**
     * Blocks a second load-more request until setListData handles the pending one or it fails.
     */
    private boolean isLoadMore;//是否加载更多
    /**
     * Set by the event handler and cleared by onResume or lazyLoad just before they reload from
     * page 1.
     */
    private boolean hasNewData;//是否有新数据需要刷新


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_record_2;
    }

    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        fragmentPlayRecordLv.setLayoutManager(new LinearLayoutManager(context));
        fragmentPlayRecordLv.addItemDecoration(new SpacesItemDecoration(2));
        fragmentPlayRecordLv.setItemAnimator(null);
        fragmentPlayRecordLv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // No request is made before the first page has built an adapter, or once the
                // adapter reports that no more data exists.
                if (mAdapter==null||mAdapter.isNoMoreData())return;
                // Paging is held back while a load is pending or while the adapter is in edit
                // mode.
                if (!isLoadMore&&!mAdapter.isEditMoudle()) {
                    isLoadMore=true;
                    getData();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs lazyLoad once the activity exists, so the first page is fetched when the host
        // activity has already marked this fragment visible.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
         // The first branch loads page 1 when the fragment is visible and has no adapter; the
         // second rebuilds after an event, and nulling mAdapter makes setListData create a new
         // adapter instead of appending.
         if (isVisible&&mAdapter==null){
             getData();
         }else if (hasNewData){
             hasNewData=false;
             page=1;
             mAdapter=null;
             getData();
         }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same reset runs on resume, so history changed elsewhere shows up when the user
        // returns to this screen.
        if (hasNewData){
            hasNewData=false;
            page=1;
            mAdapter=null;
            getData();
        }
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if(mAdapter!=null){
            editDeleteBtn.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.PlayRecordEven mPlayRecordEven) {

        // Only flags the change; the reload waits for the next onResume or lazyLoad.
        LogUtil.e("播放历史界面","播放历史界的fragment收到广播了=============================");
        hasNewData=true;

    }

    @OnClick(R.id.edit_delete_btn_new)
    public void onViewClicked(View view) {
        switch (view.getId()) {
           case R.id.edit_delete_btn_new://删除全部播放历史

                   DeteleDialog();

               break;
        }
    }

    private void getData() {
        GetUserSaveVideosRequest bean = new GetUserSaveVideosRequest();
        bean.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        // Uses a post-increment, so with page at 1 the request asks for page 1 and the field
        // becomes 2.
        bean.setPage(page++);
        // The response stream is bound to the fragment's STOP event through RxLifecycle.
        ApiImp.getInstance().getUserLookVideo(bean, bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>>() {
            @Override
            public void onError(ErrorResponse error) {
                isLoadMore=false;
                // Rolls the counter back, for example from 3 to 2, so the next scroll requests the
                // failed page again.
                page--;
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<GetUserSaveVideosResponse>> responseBaseApiResultData) {
                setListData(responseBaseApiResultData.getData());

            }

            @Override
            public void onCompleted() {

            }
        });
    }
    private void setListData(List<GetUserSaveVideosResponse> listBeans) {
        if (loadingLay.getVisibility() == View.VISIBLE) {
            loadingLay.setVisibility(View.GONE);
        }
        // Clearing the guard here lets the scroll listener request the next page.
        isLoadMore=false;
        if (mAdapter == null) {
            mAdapter =new PlayRecordAdapter(listBeans,PlayingRecordFragment.this);
            fragmentPlayRecordLv.setAdapter(mAdapter);
        } else {
            mAdapter.addDatas(listBeans);
        }
        // The edit bar appears only when at least one entry exists, and is hidden for an empty
        // first result.
        if (mAdapter!=null&&mAdapter.getDatas().size()>0){
            downloadEditLayout.setVisibility(View.VISIBLE);
        }else {
            downloadEditLayout.setVisibility(View.GONE);
        }

    }
    /**
     * With typeTag 1 the adapter removes the entry at position; any other tag, such as the 2 the
     * dialog sends, clears the whole list through deleteOkAll. The url names the entry to delete,
     * and the request is bound to DESTROY rather than STOP.
     */
    private void deleteUserLook(String url, final int position, final Context context, final int typeTag) {
        UserSaveVideoRequest deleteUserLook = new UserSaveVideoRequest();
        deleteUserLook.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        deleteUserLook.setUrl(url);
        deleteUserLook.setTag(typeTag);
        ApiImp.getInstance().deleteUserLookVideo(deleteUserLook, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                // The local list changes only after the server reports success in onNext, so on
                // error it stays as it was.
                if (typeTag==1){
                    mAdapter.deleteOkOne(position,context);
                }else {
                    mAdapter.deleteOkAll();
                }



            }

            @Override
            public void onCompleted() {

            }
        });
    }

//删除全部播放历史
    public void DeteleDialog() {

        // Asks the user to confirm; OK sends a delete-all request with an empty url, position 0
        // and tag 2.
        MessageButtonDialog messageButtonDialog;
        messageButtonDialog = new MessageButtonDialog(getContext(),
                this.getString(R.string.message_dialog_title),
                String.format(this.getString(R.string.message_dialog_delete_video),
                        this.getString(R.string.dele_all_play_record)), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog messageButtonDialog) {
                deleteUserLook("", 0, context,2);
            }

            @Override
            public void btnNo(MessageButtonDialog messageButtonDialog) {
            }
        });
        messageButtonDialog.show();
    }

//删除某一项播放历史
    @Override
    public void voidDeletePlay(String url, int position, Context mContext, boolean isDeletePlay) {

        // Nothing is sent unless the adapter passes isDeletePlay as true; when it does, a tag-1
        // request deletes that single entry.
        if (isDeletePlay){
            deleteUserLook(url,position,context,1);
        }

    }

    /**
     * Called by the adapter after its data changes, and uses the same rule as setListData to show
     * or hide the edit bar.
     */
    @Override
    public void ifHaveDate() {
        if (mAdapter!=null&&mAdapter.getDatas().size()>0){
            downloadEditLayout.setVisibility(View.VISIBLE);
        }else {
            downloadEditLayout.setVisibility(View.GONE);
        }

    }

}
