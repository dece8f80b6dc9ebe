/*
 * Bottom dialog that lists a video's episode torrents in a four-column grid so the user can
 * download one episode or all of them. onActivityCreated reads the arguments, flags the torrents
 * whose URL is already in the saved download list and builds the adapter. The host reaches that
 * adapter later through setTvPositon and downloadAllOver, and both do nothing until it exists.
 * Download all locks the dialog and passes the undownloaded items to the listener; downloadAllOver
 * unlocks the dialog and, when checkChange is true, flags every item as downloaded.
 */
package com.dradenix.media.ui.video_info.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenix.media.R;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean.Torrents;
import com.dradenix.media.ui.new_download_manage.play_download.PlayDownActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailDownloadTvDialog extends DialogFragment {
    @BindView(R.id.dialog_video_detail_tv_download_close)
    TextView dialogVideoDetailTvDownloadClose;
    @BindView(R.id.dialog_video_detail_tv_download_rv)
    RecyclerView dialogVideoDetailTvDownloadRv;
    @BindView(R.id.dialog_video_detail_tv_download_all)
    TextView dialogVideoDetailTvDownloadAll;
    @BindView(R.id.dialog_video_detail_tv_go_download)
    TextView dialogVideoDetailTvGoDownload;
    @BindView(R.id.dialog_video_detail_tv_download_msg)
    TextView dialogVideoDetailTvMsg;

    private Unbinder unbinder;

    /**
     * Window height in pixels, taken from the KEY_DATA_2 argument and applied in onStart; it stays
     * 0 if onActivityCreated returned early.
     */
    private int dilogHeight;

    private VideoDetailDownloadTvAdapter tvAnthologyCountAdapter;
    /**
     * setdata reads this once, when it builds the adapter, so a later setAdapterLsiten does not
     * reach the adapter, although downloadAll uses the new value.
     */
    private VideoDetailDownloadTvAdapter.AdapterLsiten adapterLsiten;

    /**
     * Moves the checked episode, and does nothing before onActivityCreated has built the adapter.
     */
    public void setTvPositon(int detailTvPositon) {
        if (tvAnthologyCountAdapter != null) {
            tvAnthologyCountAdapter.setCheckPositon(detailTvPositon);
        }
    }

    public void setAdapterLsiten(VideoDetailDownloadTvAdapter.AdapterLsiten adapterLsiten) {
        this.adapterLsiten = adapterLsiten;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature has to run before the dialog gets its content, and that content
            // is the view returned here.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.dialog_video_detail_tv_download, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments or without a KEY_LIST_DATA list, no adapter is built and the grid
        // stays empty.
        if (getArguments() == null) {
            return;
        }
        List<Torrents> data = (List<Torrents>) getArguments().getSerializable(XGConstant.KEY_LIST_DATA);
        if (data == null) {
            return;
        }
        // KEY_DATA is the video id used to look for earlier downloads; the list items are flagged
        // in place before the adapter sees them.
        int vid = getArguments().getInt(XGConstant.KEY_DATA);
        checkIsDownload(vid, data);

        dilogHeight = getArguments().getInt(XGConstant.KEY_DATA_2);

        setdata(null, data);
    }

    /**
     * Takes the first saved entry with this video id, then flags each torrent whose URL matches
     * one of that entry's local videos. For example, saved URLs a and c with torrents a, b and c
     * flag a and c. Flags are only set here, never cleared.
     */
    private void checkIsDownload(int vid, List<Torrents> data) {
        boolean isFind = false;
        PlayDownLoadInfo playDownLoadInfo = null;
        List<PlayDownLoadInfo> downLoad = XGUtil.loadPlaydownList();
        for (PlayDownLoadInfo info : downLoad) {
            if (info.getVideoId() == vid) {
                isFind = true;
                playDownLoadInfo = info;
                break;
            }
        }
        if (isFind) {
            List<LocalVideoInfo> items = playDownLoadInfo.getItemVideos();
            List<String> downLoadTorrt = new ArrayList<>();
            for (LocalVideoInfo item : items) {
                downLoadTorrt.add(item.getUrl());
            }
            for (Torrents t : data) {
                if (downLoadTorrt.contains(t.getUrl())) {
                    t.setDownload(true);
                }
            }
        }
    }

    private void setdata(String counts, List<Torrents> list) {
        // Four columns with a spacing of 30; the decoration is added again on every call.
        dialogVideoDetailTvDownloadRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        dialogVideoDetailTvDownloadRv.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
        tvAnthologyCountAdapter = new VideoDetailDownloadTvAdapter(list, adapterLsiten, 2);
        // KEY_DATA_3 is the episode to highlight, and a missing key gives -1, which leaves no row
        // checked.
        int position = getArguments().getInt(XGConstant.KEY_DATA_3, -1);
        if (position > -1) {
            tvAnthologyCountAdapter.initCheckPositon(position);
        }
        dialogVideoDetailTvDownloadRv.setAdapter(tvAnthologyCountAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setDimAmount(0.5f);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            // Full width, the height taken from the arguments, and placed at the bottom over a
            // backdrop dimmed by half.
            lp.height = dilogHeight;
            lp.gravity = Gravity.BOTTOM;//设置弹窗在底部
            dialogWindow.setAttributes(lp);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners, which leaves the view fields null;
        // downloadAllOver checks dialogVideoDetailTvMsg for this reason.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_video_detail_tv_download_close, R.id.dialog_video_detail_tv_download_all, R.id.dialog_video_detail_tv_go_download, R.id.dialog_video_detail_tv_download_msg})
    public void onViewClicked(View view) {
        // One guard covers all four buttons, on top of the debouncing listeners set by the
        // binding.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_video_detail_tv_download_close:
                dismiss();
                break;
            case R.id.dialog_video_detail_tv_download_all:
                dialogVideoDetailTvMsg.setVisibility(View.VISIBLE);
                downloadAll();
                break;
            // Taps on the message text are taken and have no effect.
            case R.id.dialog_video_detail_tv_download_msg:
                break;
            case R.id.dialog_video_detail_tv_go_download:
                dismiss();
                Intent intent = new Intent(getContext(), PlayDownActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * 设置弹窗不可取消
     */
    private void downloadAll() {
        // The dialog stays locked until the host calls downloadAllOver. Only items not flagged as
        // downloaded are sent, so a list that is fully downloaded produces an empty list.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);    //如果是false那就是按遮罩层不会消失
        }
        List<Torrents> backData = new ArrayList<>();
        for (Torrents t : tvAnthologyCountAdapter.getDatas()) {
            if (!t.isDownload()) {
                backData.add(t);
            }
        }
        adapterLsiten.downLoadAll(backData);
    }

    /**
     * 恢复弹窗可取消
     */
    public void downloadAllOver(boolean checkChange) {
        // Returns early if the adapter was never built. When checkChange is true, every remaining
        // item is flagged as downloaded and the grid is redrawn; when it is false, a toast says
        // the items were already downloaded and the flags stay as they were.
        if (tvAnthologyCountAdapter == null) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);    //如果是true那就是按遮罩层会消失
        }
        if (dialogVideoDetailTvMsg != null) {
            dialogVideoDetailTvMsg.setVisibility(View.GONE);
        }
        if (checkChange) {
            for (Torrents t : tvAnthologyCountAdapter.getDatas()) {
                if (!t.isDownload()) {
                    t.setDownload(true);
                }
            }
            tvAnthologyCountAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToastShort("已经下载过了");
        }
    }
}
