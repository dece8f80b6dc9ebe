/*
 * Runs one muted, looping video view that is moved between rows, playing the first fully visible
 * row, or else the first visible row, that has a play URL. Play is chosen after the first layout,
 * when scrolling stops, and after the adapter's whole data set changes. It stops when its row
 * detaches, the fragment is hidden, or the view is destroyed. Reaching the end calls the host's
 * isScrollBottom so it can append a page with addData. A tap opens the detail screen with the
 * row's id.
 */
package com.dradenix.media.ui.video_special.fragment.list_player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.ui.video_special.bean.VideoSpecialFragmentAdapterBean;
import com.dradenix.media.utils.tools.ClickTooQucik;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * A vertical list of videos that plays, muted, the preview of the first fully visible row once
 * scrolling stops. Reaching the end asks the host for the next page; a row tap opens the video.
 */
public class RecyclerViewAutoPlayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The adapter is created with the fragment and outlives each view, which is why its data
     * observer is unregistered in onDestroyView.
     */
    private final RecyclerViewAutoPlayAdapter mAdapter = new RecyclerViewAutoPlayAdapter(this);
    private RecyclerViewAutoPlayFragmentListen autoPlayFragmentListen;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VideoView videoView;
    /**
     * -1 means no row holds the video; releaseVideo restores it so the same row can be started
     * again.
     */
    private int playingPosition = -1;
    private RecyclerView.AdapterDataObserver dataObserver;

    public interface RecyclerViewAutoPlayFragmentListen {
        void isScrollBottom();
    }

    public void setAutoPlayFragmentListen(RecyclerViewAutoPlayFragmentListen autoPlayFragmentListen) {
        this.autoPlayFragmentListen = autoPlayFragmentListen;
    }

    public RecyclerViewAutoPlayAdapter getmAdapter() {
        return mAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_play_list;
    }

    @Override
    protected void onMyCreateView(View root, Bundle savedInstanceState) {
        videoView = new VideoView(context);
        videoView.setMute(true);
        videoView.setLooping(true);
        recyclerView = root.findViewById(R.id.auto_play_list_rv);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // The super call keeps the base listener's own scroll handling running alongside the idle
        // check.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlay();
                }
            }

            @Override
            public void onLoadMore() {
                if (autoPlayFragmentListen != null) {
                    autoPlayFragmentListen.isScrollBottom();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The video sits in a row's player frame, so its grandparent is the row root only
                // when that frame is a direct child of the row. Detaching that row stops playback.
                if (videoView.getParent() != null && videoView.getParent().getParent() == view) {
                    releaseVideo();
                }
            }
        });
        // Fired by setData's notifyDataSetChanged. The post lets the new layout finish so that
        // view holders exist when autoPlay looks them up.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                releaseVideo();
                recyclerView.post(() -> autoPlay());
            }
        };
        mAdapter.registerAdapterDataObserver(dataObserver);
        // Posted so the first choice happens after the initial layout, when visible positions are
        // known.
        recyclerView.post(() -> autoPlay());
    }

    private void autoPlay() {
        // isHidden covers show/hide fragment transactions, where the view stays attached but must
        // not play.
        if (recyclerView == null || !recyclerView.isShown() || isHidden()) {
            return;
        }
        // A row taller than the list is never completely visible, so the first partly visible row
        // is used instead.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        // Re-selecting the row already playing returns early, so an idle scroll does not restart
        // its clip.
        if (position == RecyclerView.NO_POSITION || position == playingPosition) {
            return;
        }
        RecyclerViewAutoPlayAdapter.MyHolder holder = (RecyclerViewAutoPlayAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(position);
        String url = mAdapter.getData().get(position).getPlayUrl();
        if (holder == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The video view is detached before addView, because a view that still has a parent cannot
        // be added to another one.
        releaseVideo();
        holder.player.addView(videoView);
        videoView.setUrl(url);
        videoView.start();
        playingPosition = position;
    }

    private void releaseVideo() {
        if (videoView == null) {
            return;
        }
        // The player is released before the view is removed, and the position is reset last.
        videoView.release();
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        playingPosition = -1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again does not start playback here; the next idle scroll or data
        // change does.
        if (hidden) {
            releaseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume keep the video in its row. The null check covers calls made before
        // onMyCreateView has run.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer captures this view's RecyclerView, so it is removed before the adapter can
        // outlive it.
        if (dataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        releaseVideo();
    }

    @Override
    public void onClick(View v) {
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        VideoSpecialFragmentAdapterBean data = (VideoSpecialFragmentAdapterBean) v.getTag();
        Bundle bundle = new Bundle();
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        // The id text must parse as an int; a non-numeric id throws NumberFormatException here.
        bean.setId(Integer.parseInt(data.getId()));
        bundle.putSerializable(XGConstant.KEY_DATA, bean);
        // SysytemType 3 opens the web detail screen, and any other value opens the native one.
        if (XGConstant.SysytemType == 3) {
            redirectActivity(WebVideoInfoActivity.class, bundle);
        } else {
            redirectActivity(VideoInfoActivity.class, bundle);
        }
    }
}
