/*
 * Lists downloaded videos passed in through the launch bundle and copies a tapped one into the
 * DCIM folder so it shows up in the gallery. Storage permission is requested first, and the
 * adapter is built only after it is granted. Each row tap comes back through checkVideo, which
 * checks for a running export, a repeat of an earlier export on this screen, and free space before
 * it starts. The copy runs on an io thread: it reads the file from the p2p layer in chunks and
 * sends Integer progress or a String error to the main thread. The shared disposable field marks
 * an export in progress, and the loading layout blocks back navigation until the export ends.
 */
package com.dradenix.media.ui.download_manage.download_done.export_video;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.NumberUtils;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.MessageButtonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 导出视频到相册
 */

public class ExportVideoActivity extends BaseActivity implements ExportVideoAdapter.AdapterListen {
    @BindView(R.id.export_rv)
    RecyclerView exportRv;
    @BindView(R.id.export_loading_progress)
    TextView exportLoadingProgress;
    @BindView(R.id.export_loading_layout)
    LinearLayout exportLoadingLayout;
    private RxPermissions rxPermissions;
    /**
     * Video list read from the launch bundle; the adapter is built on this same list instance.
     */
    private List<LocalVideoInfo> data;
    private ExportVideoAdapter adapter;
    private List<LocalVideoInfo> checkVideos;
    /**
     * Destination path of the current export, kept so the success dialog can pass it to the media
     * scanner.
     */
    private String exprotUrl;
    /**
     * Non-null while an export is running: it is set in onSubscribe and cleared on each end path,
     * so checkVideo uses it as a busy flag.
     */
    private Disposable disposable;
    /**
     * Titles exported successfully while this screen is open, used to refuse exporting the same
     * video again.
     */
    private List<String> exprotName = new ArrayList<>();

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_export_video;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "导出视频");
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        rxPermissions = new RxPermissions(this);
        // The list is shown only when the request reports true, which RxPermissions does only if
        // both permissions are granted; a denial or an error leaves the screen empty with a toast.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            showVideos();
                        } else {
                            ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.permission_sd));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.permission_sd));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showVideos() {
        // Reads the serialized list under KEY_LIST_DATA; without a list nothing is bound, so no
        // row taps can occur.
        if (getBundle().getSerializable(XGConstant.KEY_LIST_DATA) != null) {
            data = (List<LocalVideoInfo>) getBundle().getSerializable(XGConstant.KEY_LIST_DATA);
            if (data == null) {
                return;
            }
            exportRv.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ExportVideoAdapter(data, this);
            exportRv.setAdapter(adapter);
            checkVideos = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cuts off the observer, so no progress or dialog reaches the destroyed
        // activity.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void checkVideo(final int position) {
        // A tap while an export is running is ignored.
        if (disposable != null) {
            return;
        }
        final LocalVideoInfo mapData = adapter.getDatas().get(position);
        // Duplicates are matched by title only, and a title is recorded only after a successful
        // export.
        if (exprotName.contains(mapData.getTitle())) {
            ToastUtil.showToastShort("本次操作已经导出过该视频");
            return;
        }

        // The space check runs only when the size string is numeric; the adapter fills an empty
        // size with the local file size, so the export stops whenever P2PGetFree reports less than
        // that number.
        if (NumberUtils.isNumeric(mapData.getSize())) {
            long unuseSize = XGApplication.getp2p().P2PGetFree();
            long videoSize = Long.parseLong(mapData.getSize());
            if (unuseSize < videoSize) {
                ToastUtil.showToastLong("手机内存不足~请清理一下");
                return;
            }
        }

        final String title;
        // The output name is the last path segment of the URL, e.g. ".../dl/abc.mp4" gives
        // "abc.mp4"; with no URL it falls back to the title plus ".mp4".
        if (!TextUtils.isEmpty(mapData.getUrl())) {
            title = mapData.getUrl().substring(mapData.getUrl().lastIndexOf("/") + 1);
        } else {
            title = mapData.getTitle() + ".mp4";
        }

        // Built from the same folder and name as the file written below, so the scanner later
        // finds the written file.
        exprotUrl = FileUtil.DCIM + "/" + title;
        exportLoadingLayout.setVisibility(View.VISIBLE);

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // seek_position counts bytes already written, and video_seek_offset is the 64 KB
                // chunk size, which shrinks for the final read.
                long filehandle = 0;
                long p2plocalfilesize;
                int read_len = 0;
                long seek_position = 0;
                long video_seek_offset = 64 * 1024;
                FileOutputStream outStream = null;
                try {
                    // The p2p calls take the URL as GBK bytes; a zero handle or zero local size
                    // means the file cannot be read, which is reported as a String and ends the
                    // copy before any output file is created.
                    filehandle = XGApplication.getp2p().xGFilmOpenFile(mapData.getUrl().getBytes("GBK"));
                    p2plocalfilesize = XGApplication.getp2p().P2Pgetlocalfilesize(mapData.getUrl().getBytes("GBK"));
                    if (p2plocalfilesize == 0 || filehandle == 0) {
                        emitter.onNext("抱歉，此文件暂不支持导出");
                        return;
                    }

                    File file = new File(FileUtil.DCIM);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File portFile = new File(file.getAbsolutePath(), title);

                    outStream = new FileOutputStream(portFile.getAbsoluteFile());
                    byte[] read_data = new byte[(int) video_seek_offset];

                    while (seek_position < p2plocalfilesize) {
                        // Clamps the last read to the bytes left, e.g. a 200 KB file is read as
                        // 64, 64, 64, then 8 KB.
                        if (p2plocalfilesize - seek_position < video_seek_offset) {
                            video_seek_offset = p2plocalfilesize - seek_position;
                        }
                        read_len = XGApplication.getp2p().xGFilmReadFile(filehandle, seek_position, (int) video_seek_offset, read_data);

                        // A non-positive read ends the loop early, and the length check after the
                        // loop turns that into a failure.
                        if (read_len <= 0) {
                            break;
                        }
                        seek_position += read_len;
                        outStream.write(read_data, 0, read_len);
                        // Percent of bytes copied, e.g. 65536 of 204800 gives 32; 100 is held back
                        // here so that it is sent only after the check below confirms a full copy.
                        int progress = (int) (((float) seek_position / p2plocalfilesize) * 100);
                        if (progress < 100) {
                            emitter.onNext(progress);
                        }
                    }
                    // A short copy deletes the partial file so no truncated video is left in DCIM.
                    if (seek_position < p2plocalfilesize) {
                        portFile.delete();
                        emitter.onNext("导出失败");
                        return;
                    }
                    emitter.onNext(100);
                } catch (IOException io) {
                    io.printStackTrace();
                    // The message goes out as a String, which the observer shows as a failure
                    // toast; other exceptions reach onError instead.
                    emitter.onNext(io.getMessage());
                } finally {
                    // Runs on every exit, including the early returns: it closes the p2p handle
                    // and flushes and closes the output file.
                    if (filehandle != 0) {
                        XGApplication.getp2p().xGFilmCloseFile(filehandle);
                    }
                    if (outStream != null) {
                        try {
                            outStream.flush();
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captures the disposable so that checkVideo and onDestroy can see the
                        // running export.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any String is a failure message; it is shown, and the busy state is
                        // cleared.
                        if (o instanceof String) {
                            ToastUtil.showToastLong((String) o);
                            exportLoadingLayout.setVisibility(View.GONE);
                            disposable = null;
                        } else if (o instanceof Integer && (int) o == 100) {
                            // 100 marks a finished copy: a dialog confirms it, the title is
                            // recorded against re-export, and the overlay is reset for the next
                            // run.
                            new MessageButtonDialog<Boolean>(exportLoadingLayout.getContext(), getStringByResId(R.string.message_dialog_title), "导出相册成功", true, new MessageButtonDialog.MyDialogOnClick() {
                                @Override
                                public void btnOk(MessageButtonDialog dialog) {
                                    // Confirming starts a media scan of the written file, then
                                    // broadcasts a scan intent with the resulting URI so the
                                    // gallery picks it up.
                                    File file = new File(exprotUrl);
                                    //go to sysAlbum and refresh
                                    MediaScannerConnection.scanFile(exportLoadingLayout.getContext(), new String[]{file.getAbsolutePath()}, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                    mediaScanIntent.setData(uri);
                                                    sendBroadcast(mediaScanIntent);
                                                }
                                            });
                                }

                                @Override
                                public void btnNo(MessageButtonDialog dialog) {

                                }
                            }).show();
                            exprotName.add(mapData.getTitle());
                            exportLoadingLayout.setVisibility(View.GONE);
                            exportLoadingProgress.setText("导出进度 0%");
                            disposable = null;
                        } else if (o instanceof Integer) {
                            // Any other Integer is an intermediate progress value from 0 to 99.
                            exportLoadingProgress.setText("导出进度 " + o + "%");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Non-IO exceptions thrown inside the copy arrive here and reset the same
                        // overlay and busy state as the success path.
                        e.printStackTrace();
                        ToastUtil.showToastLong("导出失败");
                        exportLoadingLayout.setVisibility(View.GONE);
                        exportLoadingProgress.setText("导出进度 0%");
                        disposable = null;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onClickTitleBack() {
        // Toolbar back is ignored while the loading overlay shows a running export.
        if (exportLoadingLayout.getVisibility() != View.VISIBLE) {
            goBackByQuick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While exporting, every key is consumed, so back cannot leave the screen mid-copy.
        if (exportLoadingLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
