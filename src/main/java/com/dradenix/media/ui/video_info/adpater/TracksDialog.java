package com.dradenix.media.ui.video_info.adpater;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenix.media.R;

import java.util.List;

/**
 * Bottom dialog listing the audio tracks; a tap on one reports its track id and position to the
 * listener given with setData, and trackChanged marks it once the player has switched.
 */
public class TracksDialog extends DialogFragment {
    @BindView(R.id.dialog_video_detail_tv_title)
    TextView dialogVideoDetailTvtitle;
    @BindView(R.id.dialog_video_detail_tv_close)
    LinearLayout dialogVideoDetailTvClose;
    @BindView(R.id.dialog_video_detail_tv_rv)
    RecyclerView dialogVideoDetailTvRv;

    private Unbinder unbinder;
    private List<AdapterTrackBean> tracks;
    private int checkIndex;
    private TrackAdapter.AdapterListen adapterListen;
    private TrackAdapter adapter;

    public void setData(List<AdapterTrackBean> tracks, int checkIndex, TrackAdapter.AdapterListen adapterListen) {
        this.tracks = tracks;
        this.checkIndex = checkIndex;
        this.adapterListen = adapterListen;
    }

    public void trackChanged(int index) {
        if (adapter != null) {
            adapter.setCheckPositon(index);
            adapter.setChangeTracking(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_tracks, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (tracks == null) {
            dismiss();
            return rootView;
        }
        adapter = new TrackAdapter(tracks, adapterListen, checkIndex);
        dialogVideoDetailTvRv.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogVideoDetailTvRv.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_video_detail_tv_close)
    public void onViewClicked() {
        dismiss();
    }
}
