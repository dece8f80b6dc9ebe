/*
 * Turns the trimmed text of one field into a download entry when the toolbar's right button is
 * pressed. The p2p engine's task id decides whether to go on, and the saved play-download list is
 * then scanned for the same link. A new LocalVideoInfo is built, started and added to
 * XGApplication.downTaskPositionList only when there is room, and then wrapped in a new group.
 * That group goes at the head of the play-download list, which is saved before the screen closes.
 */
package com.dradenix.media.ui.add_video_by_url;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds a download task from a typed link: the p2p engine registers it (a link it can't take is
 * refused), it starts at once while fewer than downLoadingMax tasks run, and it is saved as a
 * single-video group of the download list.
 */
public class AddDownUrlActivity extends BaseActivity {
    private EditText addDownUrlEdit;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_add_down_url;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "添加下载", true, true);
        setToolBarRightView("添加");
        addDownUrlEdit = findViewById(R.id.add_down_url_edit);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onClickRightBtn() {
        String url = addDownUrlEdit.getText().toString().trim();
        // tid stays -1 when the field is empty or GBK encoding fails, so both cases take the same
        // refusal path as a link the engine rejects.
        int tid = -1;
        try {
            if (!TextUtils.isEmpty(url)) {
                // The engine receives the link as GBK bytes, the same encoding used for
                // P2Pdoxdownload below.
                tid = XGApplication.getp2p().P2Pdoxadd(url.getBytes("GBK"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (tid == -1) {
            ToastUtil.showToastShort(getString(R.string.add_down_url_error));
            return;
        }
        List<PlayDownLoadInfo> infos = XGUtil.loadPlaydownList();
        for (PlayDownLoadInfo info : infos) {
            for (LocalVideoInfo item : info.getItemVideos()) {
                if (url.equals(item.getUrl())) {
                    ToastUtil.showToastShort("已经在下载列表中了");
                    return;
                }
            }
        }
        LocalVideoInfo video = new LocalVideoInfo();
        video.setUrl(url);
        String title = Uri.parse(url).getLastPathSegment();
        video.setTitle(TextUtils.isEmpty(title) ? url : title);
        video.setPercent("0");
        video.setInfo("");
        video.setSpeed_info("--KB");
        video.setVideoImageByResour(R.mipmap.bg_add_video_default);
        video.setIfDown(true);
        // Every entry starts as stopped with 0 percent, and only the branch below switches it to
        // started.
        video.setRunning("stopped");
        video.setTid(tid + "");
        // Starting depends only on how many entries downTaskPositionList holds: with
        // downLoadingMax 3 and 3 entries, the task is still saved to the play-download list but is
        // neither started nor added here.
        if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
            try {
                XGApplication.getp2p().P2Pdoxdownload(url.getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            video.setRunning("started");
            video.setSpeed_info("正在连接中...");
            XGApplication.downTaskPositionList.add(video);
            XGUtil.saveDownList(XGApplication.downTaskPositionList);
        }
        List<LocalVideoInfo> videos = new ArrayList<>();
        videos.add(video);
        PlayDownLoadInfo info = new PlayDownLoadInfo();
        info.setVideoName(video.getTitle());
        info.setItemVideos(videos);
        // Index 0 puts the new group first in the list.
        infos.add(0, info);
        XGUtil.savePlaydownList(infos);
        // The flag is raised only after both lists have been written.
        XGConstant.hasChangeDownloadLsitData = true;
        ToastUtil.showToastShort(getString(R.string.add_down_url_success));
        goBackByQuick();
    }
}
