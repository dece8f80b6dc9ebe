/*
 * Lists the played local video history, kept as JSON in SharedPreferences, and lets the user
 * replay or remove entries. getVideoData rereads and parses that JSON when the view is created,
 * when the fragment becomes visible and on every resume. It creates the adapter the first time and
 * only swaps its data afterwards. A play click starts playback, moves the entry to the front of
 * historyPlayList and saves that list; a delete click removes the item from the adapter and saves
 * the adapter's list. The goto_bottom button opens LocalVideosActivity.
 */
package com.dradenix.media.ui.local_video_by_alum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.ui.local_video.LocalImageManager;
import com.dradenix.media.ui.local_video.LocalVideoList;
import com.dradenix.media.ui.local_video.LocalVideosActivity;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoByAlumFragment extends BaseFragment implements LocalVideoByAlumAdapter.AdapterListen {

    @BindView(R.id.local_video_rv)
    RecyclerView localVideoRv;
    private List<LocalVideoByAlumAdapterBean> mAllVideoList = new ArrayList<>();
    private LocalVideoByAlumAdapter adapter;
    /**
     * Parsed history, which both feeds the adapter and is edited and saved by itemVideoClick; it
     * stays null until stored JSON is found.
     */
    private List<LocalVideoByAlumAdapterBean> historyPlayList;
    private LocalVideoList mAllFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_video_by_album;
    }

    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        localVideoRv.setLayoutManager(new LinearLayoutManager(context));
        getVideoData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        getVideoData();
    }
    @Override
    public void onResume() {
        super.onResume();
        getVideoData();
    }
    private void getVideoData() {
        String historyVideoData = SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.KEY_History_play_local_video, "");
        // When no history is saved, historyPlayList keeps its earlier value, so on the very first
        // load the adapter receives null.
        if (!TextUtils.isEmpty(historyVideoData)) {
            Type type = new TypeToken<List<LocalVideoByAlumAdapterBean>>() {
            }.getType();
            historyPlayList = (List<LocalVideoByAlumAdapterBean>) GsonUtil.toClass(historyVideoData, type);
        }

        if (adapter == null) {
            adapter = new LocalVideoByAlumAdapter(this, historyPlayList);
            localVideoRv.setAdapter(adapter);
        } else {
            adapter.setDatas(historyPlayList);
        }
    }

    private LocalVideoList allImages(int LS_type) {
        return LocalImageManager.instance().allImages(context, context.getContentResolver(), 4, 1, LS_type);
    }

    @OnClick(R.id.goto_bottom)
    public void onViewClicked() {
        redirectActivity(LocalVideosActivity.class);
    }

    @Override
    public void itemVideoClick(LocalVideoByAlumAdapterBean localVideoByAlumAdapterBean) {
        LocalVideoInfo video = new LocalVideoInfo();
        video.setUrl("file://" + localVideoByAlumAdapterBean.datapath);
        video.setTid("-1");
        video.setVideoImage("local");
        XGUtil.playXG(video, (BaseActivity) context);
        // Move the played video to the top of the history
        if (adapter.getDatas().size() > 0) {
            for (LocalVideoByAlumAdapterBean data : adapter.getDatas()
            ) {
                // Matches by datapath and stops after the first removal; for example, history
                // [A,B,C] with B clicked becomes [B,A,C] after the insert below.
                if (data.datapath.equals(localVideoByAlumAdapterBean.datapath)) {
                    historyPlayList.remove(data);
                    break;
                }
            }
        }
        historyPlayList.add(0, localVideoByAlumAdapterBean);
        // The new order is saved right away, but the list on screen shows it only after
        // getVideoData runs again, for example on resume.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.KEY_History_play_local_video, GsonUtil.toJson(historyPlayList));
    }

    @Override
    public void itemDeleteVideoClick(LocalVideoByAlumAdapterBean localVideoByAlumAdapterBean) {
        if (adapter != null) {
            adapter.deleteData(localVideoByAlumAdapterBean);
            // Saves the adapter's list after the removal, so that historyPlayList picks up the
            // change the next time getVideoData parses the stored JSON.
            SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.KEY_History_play_local_video, GsonUtil.toJson(adapter.getDatas()));
        }
    }


}
