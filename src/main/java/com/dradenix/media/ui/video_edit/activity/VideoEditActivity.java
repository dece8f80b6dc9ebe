package com.dradenix.media.ui.video_edit.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.rx_ffmpeg.MyRxFFmpegSubscriber;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

/**
 * 视频剪辑：截取 KEY_DATA 所指视频的一段，保存到 FileUtil.VideoEdit（剪辑页的"我的剪辑"）
 */
public class VideoEditActivity extends BaseActivity {

    private String path;
    /**
     * Duration in milliseconds from readDuration; 0 means unknown and switches off the start-time
     * bound in cutVideo.
     */
    private long durationMs;
    private EditText videoEditStartEd;
    private EditText videoEditEndEd;
    /**
     * Only the subscriber of the most recent cut is held, so onDestroy can dispose it.
     */
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_video_edit;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "视频剪辑");
        path = getBundle().getString(XGConstant.KEY_DATA);
        // A missing or empty path, or a file that does not exist, closes the screen before any
        // view is looked up.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.showToastShort("视频不存在");
            finish();
            return;
        }
        videoEditStartEd = findViewById(R.id.video_edit_start_ed);
        videoEditEndEd = findViewById(R.id.video_edit_end_ed);
        ((TextView) findViewById(R.id.video_edit_name)).setText(new File(path).getName());
        durationMs = readDuration(path);
        TextView durationTv = findViewById(R.id.video_edit_duration);
        if (durationMs > 0) {
            // Shown in whole seconds by integer division: 65432 ms shows 65 and the end field
            // defaults to 65, so the last fraction of a second is left out unless the user edits
            // it.
            durationTv.setText("时长：" + durationMs / 1000 + "秒");
            videoEditEndEd.setText(String.valueOf(durationMs / 1000));
        } else {
            durationTv.setText("时长：未知");
        }
        videoEditStartEd.setText("0");
        ImageView thumbnail = findViewById(R.id.video_edit_thumbnail);
        // Glide decodes a frame of the local video file as the preview bitmap.
        GlideApp.with(thumbnail).asBitmap().load(path).into(thumbnail);
        findViewById(R.id.video_edit_export).setOnClickListener(v -> cutVideo());
    }

    /**
     * Length in ms, 0 when the file cannot be read.
     */
    private long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The catch covers setDataSource failing on an unreadable file and a duration text
            // that is not a number; release there sits in its own try because the retriever may
            // already have been released.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            return 0;
        }
    }

    private void cutVideo() {
        // Checks run in order: both fields filled, both numeric, start at least 0 and end above
        // start, then start inside a known duration. Start 10 with end 5 is refused; start 70 on a
        // 65000 ms video is refused since 70000 is not below 65000; an end past the duration is
        // accepted.
        String startStr = videoEditStartEd.getText().toString().trim();
        String endStr = videoEditEndEd.getText().toString().trim();
        if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
            ToastUtil.showToastShort("请输入开始和结束时间");
            return;
        }
        double start, end;
        try {
            // Parsed as doubles, so fractions such as 1.5 are accepted and later written as 1.5 in
            // the command.
            start = Double.parseDouble(startStr);
            end = Double.parseDouble(endStr);
        } catch (NumberFormatException e) {
            ToastUtil.showToastShort("时间必须为数字（秒）");
            return;
        }
        if (start < 0 || end <= start) {
            ToastUtil.showToastShort("结束时间必须大于开始时间");
            return;
        }
        if (durationMs > 0 && start * 1000 >= durationMs) {
            ToastUtil.showToastShort("开始时间超出了视频时长");
            return;
        }

        File dir = new File(FileUtil.VideoEdit);
        // Creates the output folder if needed; the return value is not checked, so an existing
        // folder is fine.
        dir.mkdirs();
        String name = new File(path).getName();
        int dot = name.lastIndexOf(".");
        // dot > 0 keeps a name such as .hidden whole, and a name without an extension gets .mp4.
        // clip.mkv becomes clip_剪辑_ followed by the current milliseconds and .mkv, so repeated
        // cuts do not overwrite each other.
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : ".mp4";
        final File newFile = new File(dir, baseName + "_剪辑_" + System.currentTimeMillis() + ext);

        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        // -ss placed before -i seeks the input to start, and -t gives the clip length as end minus
        // start, e.g. start 10 and end 25 give 15.0 seconds; -preset superfast asks the encoder
        // for a fast preset.
        commandList.append("-ss");
        commandList.append(String.valueOf(start));
        commandList.append("-i");
        commandList.append(path);
        commandList.append("-t");
        commandList.append(String.valueOf(end - start));
        commandList.append("-preset");
        commandList.append("superfast");
        commandList.append(newFile.getAbsolutePath());

        showLoadingDialog(true, "正在剪辑，请稍后");
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(new MyRxFFmpegSubscriber.Listen() {
            @Override
            public void onFinish() {
                // On success the dialog closes and the screen finishes, leaving the new file in
                // the edit folder.
                showLoadingDialog(false);
                ToastUtil.showToastShort("剪辑完成，已保存到我的剪辑");
                finish();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                showLoadingDialog(true, "正在剪辑，请稍后\n" + progress + "%");
            }

            @Override
            public void onCancel() {
                showLoadingDialog(false);
                // A cancelled or failed cut deletes the output file so no partial clip stays in
                // the edit folder.
                newFile.delete();
            }

            @Override
            public void onError(String message) {
                showLoadingDialog(false);
                newFile.delete();
                ToastUtil.showToastShort("剪辑失败\n" + message);
            }
        });
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandList.build())
                .subscribe(myRxFFmpegSubscriber);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last cut started is disposed; nothing is held if export was never pressed.
        if (myRxFFmpegSubscriber != null) {
            myRxFFmpegSubscriber.dispose();
        }
    }
}
