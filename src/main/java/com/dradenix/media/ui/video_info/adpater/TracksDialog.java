/*
 * setData has to run before the dialog builds its view. If it has not, onCreateView dismisses at
 * once and no adapter is created. Once the adapter exists it keeps the list, check index and
 * listener it was built with. trackChanged then moves its check mark after the player has
 * switched.
 */
package com.dradenix.media.ui.video_info.adpater;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.WindowDialogFragment;

import java.util.List;

/**
 * Bottom dialog listing the audio tracks; a tap on one reports its track id and position to the
 * listener given with setData, and trackChanged marks it once the player has switched.
 */
public class TracksDialog extends WindowDialogFragment {
    @BindView(R.id.dialog_video_detail_tv_title)
    TextView dialogVideoDetailTvtitle;
    @BindView(R.id.dialog_video_detail_tv_close)
    LinearLayout dialogVideoDetailTvClose;
    @BindView(R.id.dialog_video_detail_tv_rv)
    RecyclerView dialogVideoDetailTvRv;

    /**
     * These fields are read only in onCreateView, so calling setData again while the dialog is
     * open does not change the list it shows.
     */
    private List<AdapterTrackBean> tracks;
    private int checkIndex;
    private TrackAdapter.AdapterListen adapterListen;
    private TrackAdapter adapter;

    public TracksDialog() {
        super(R.layout.dialog_tracks, 0, Gravity.BOTTOM);
    }

    public void setData(List<AdapterTrackBean> tracks, int checkIndex, TrackAdapter.AdapterListen adapterListen) {
        this.tracks = tracks;
        this.checkIndex = checkIndex;
        this.adapterListen = adapterListen;
    }

    /**
     * This is a no-op until onCreateView has built the adapter. After that it moves the check to
     * index and sets the adapter's change-tracking flag back to false.
     */
    public void trackChanged(int index) {
        if (adapter != null) {
            adapter.setCheckPositon(index);
            adapter.setChangeTracking(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView field is used right after this call, so the view binding must be in
        // place once super.onCreateView returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // With no tracks the dialog dismisses itself and returns the plain root view; adapter
        // stays null, so trackChanged also does nothing.
        if (tracks == null) {
            dismiss();
            return rootView;
        }
        adapter = new TrackAdapter(tracks, adapterListen, checkIndex);
        dialogVideoDetailTvRv.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogVideoDetailTvRv.setAdapter(adapter);
        return rootView;
    }

    @OnClick(R.id.dialog_video_detail_tv_close)
    public void onViewClicked() {
        dismiss();
    }
}
