/*
 * Shows the videos of one special as a paged list that grows as the user scrolls. The special is
 * read from the launch bundle, its title goes on the toolbar and page 1 is requested at once. Each
 * later page is requested when the list is scrolled to its end. Each result is mapped into adapter
 * beans: the first result creates the adapter and later results are appended to it. The fields
 * `page` and `isRefreshing` link the scroll listener to the network callbacks. Tapping an item
 * opens a detail screen, and `XGConstant.SysytemType` picks which one.
 */
package com.dradenix.media.ui.video_special.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.ui.video_special.bean.VideoSpecialBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialFragmentAdapterBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialVideoBean;
import com.dradenix.media.ui.video_special.fragment.VideoSpecialAdapter;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoSpecialVideoActivity extends BaseActivity implements VideoSpecialAdapter.AdapterListen {


    @BindView(R.id.special_video_rv)
    RecyclerView specialVideoRv;
    private VideoSpecialFragmentAdapterBean videoSpecialBean;
    private VideoSpecialAdapter videoSpecialAdapter;
    private int page = 1;
    /**
     * Blocks a new scroll-triggered load while one is in flight. It is set before that load starts
     * and cleared on completion, on error or when data arrives.
     */
    private boolean isRefreshing;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The special is passed in as a Serializable under `KEY_DATA`. If it is absent, the method
        // returns before any view or listener is set up, so the screen stays blank.
        videoSpecialBean= (VideoSpecialFragmentAdapterBean) getBundle().getSerializable(XGConstant.KEY_DATA);
        if (videoSpecialBean==null){
            return;
        }
        initToolBar("", videoSpecialBean.getTitle());
        specialVideoRv.setLayoutManager(new LinearLayoutManager(this));
        specialVideoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The adapter is null until the first page has been delivered, so scroll events
                // before that start no load.
                VideoSpecialAdapter adapter = (VideoSpecialAdapter) recyclerView.getAdapter();
                // Extent plus offset reaching the range means the last pixel is visible. For
                // example, extent 800 plus offset 1200 equals range 2000, so the next page is
                // requested.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    if (!isRefreshing) {
                        if (adapter != null) {
                            if (!adapter.isNoMoreData()) {
                                isRefreshing = true;
                                getVideoList(videoSpecialBean.getId());
                            }
                        }
                    }
                }
            }
        });
        // Requests the first page directly, without going through the scroll guard.
        getVideoList(videoSpecialBean.getId());
    }
    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }
    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_special_videos;
    }
    /**
     * `type` is the special's id. `page` is read when the call is made, so each request asks for
     * the page after the last one delivered.
     */
    private void getVideoList(String type) {
        // The subscription is bound to ACTIVITY DESTROY, so results arriving after the activity is
        // destroyed are not delivered.
        ApiImp.getInstance().getVideoSpecialVideoList(type, page, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<VideoSpecialBean>>() {
            public void onCompleted() {
                isRefreshing = false;
            }

            public void onError(ErrorResponse error) {
                isRefreshing = false;
                ToastUtil.showToastShort(error.getMessage());
            }

            // Only the special's video list is used from the response.
            public void onNext(BaseApiResultData<VideoSpecialBean> videoBeans) {
                setData(videoBeans.getData().getVideo());
            }
        });
    }

    private void setData(List<VideoSpecialVideoBean> videoBeans) {
        // `page` goes up on every delivered result, even an empty one. After page 1 arrives it
        // becomes 2, which the next scroll load requests.
        page++;
        List<VideoSpecialFragmentAdapterBean> beanList=new ArrayList<>();
        // A null list gives an empty `beanList`, which is still used to create the adapter or
        // passed to `addDatas`.
        if (videoBeans!=null){
            for(VideoSpecialVideoBean videoBean: videoBeans){
               VideoSpecialFragmentAdapterBean fragmentAdapterBean=new VideoSpecialFragmentAdapterBean();
               fragmentAdapterBean.setId(videoBean.getId());
               // The video's path becomes the cover URL that the row holder loads.
               fragmentAdapterBean.setCover(videoBean.getPath());
               fragmentAdapterBean.setTitle(videoBean.getTitle());
               fragmentAdapterBean.setFinished(videoBean.getFinished());
               fragmentAdapterBean.setIs_look(videoBean.getIs_look());
               fragmentAdapterBean.setScore(videoBean.getScore());
               fragmentAdapterBean.setStandbytime(videoBean.getStandbytime());
               fragmentAdapterBean.setShared(videoBean.getShared());
               fragmentAdapterBean.setDeflnition(videoBean.getDeflnition());
               // Type 0 makes the row show the score line instead of the content text.
               fragmentAdapterBean.setType(0);
               beanList.add(fragmentAdapterBean);
            }
        }

        // The first result creates the adapter and attaches it to the list. Later results only
        // append, so the rows already shown keep their place.
        if (videoSpecialAdapter == null) {
            videoSpecialAdapter=new VideoSpecialAdapter(beanList,this);
            specialVideoRv.setAdapter(videoSpecialAdapter);
        } else {
            videoSpecialAdapter.addDatas(beanList);
        }
        isRefreshing = false;
    }

    @Override
    public void itemClick(VideoSpecialFragmentAdapterBean data) {
        Bundle bundle = new Bundle();
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        // `Integer.parseInt` throws `NumberFormatException` if the item id is not numeric.
        bean.setId(Integer.parseInt(data.getId()));
        bundle.putSerializable(XGConstant.KEY_DATA, bean);
        // A value of 3 opens the web detail screen, and any other value opens the native one. Both
        // receive the same bundle with only the id set.
        if (XGConstant.SysytemType == 3) {
            redirectActivity(WebVideoInfoActivity.class, bundle);
        } else {
            redirectActivity(VideoInfoActivity.class, bundle);
        }
    }
}
