/*
 * Drives the Lelink casting SDK from a panel. setData stores the url and start position and begins
 * browsing, binding the SDK first if needed. Tapping a device row connects to that receiver,
 * onConnect starts playback, and the play, volume, seek and exit controls act on the SDK
 * singleton. Each SDK callback posts its work to this view, so fields and views change on the UI
 * thread. Positions are kept in seconds, and the exit button reports the last one in milliseconds.
 * Detaching stops casting and clears the SDK listeners.
 */
package com.tencent.liteav.demo.play.view.touping;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.utils.TCTimeUtils;

import java.util.List;

/**
 * Casting panel: lists the receivers found on the network, plays the given url on the chosen one
 * from the given position, with pause/resume, seek and volume, and reports the position reached
 * through ToupingListen when the user leaves casting.
 */
public class ToupingView extends LinearLayout implements View.OnClickListener, IBrowseListener,
        IConnectListener, ILelinkPlayerListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Credentials that bindSdk passes with every bind.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Media type passed to LelinkPlayerInfo.setType for the url.
     */
    private static final int TYPE_ONLINE_VIDEO = 102;
    /**
     * Static so a bind done by init() is shared by every panel; it holds the last bind result, so
     * after a failed bind the next setData binds again.
     */
    private static boolean isSdkBound;

    private final TextView nameView;
    private final TextView stateView;
    private final LinearLayout devicesLayout;
    private final View controlsLayout;
    private final SeekBar seekBar;
    private final TextView timeView;
    private final TextView playView;

    private ToupingListen toupingListen;
    private String url;
    private boolean isNewUrl;
    /**
     * Position in seconds to seek to once playback starts; it is zeroed after the first seek so
     * that later onStart calls, such as after a resume, do not jump back.
     */
    private long startSeconds;
    /**
     * Last known position in seconds, first from setData and then from onPositionUpdate; reported
     * on exit.
     */
    private long positionSeconds;
    /**
     * Follows the receiver through onStart and onPause, and decides whether the play button sends
     * resume or pause.
     */
    private boolean isPaused;
    /**
     * The connected receiver, or null when none is connected. Non-null stops browse results from
     * rebuilding the list and allows seeking, and stopCasting disconnects it.
     */
    private LelinkServiceInfo device;

    /**
     * Binds the cast SDK once for the process, so that the panel can browse at once when opened.
     */
    public static void init(Context context) {
        bindSdk(context.getApplicationContext(), null);
    }

    private static void bindSdk(Context context, Runnable onBound) {
        // onBound runs only on success, so after a failed bind setData's "initializing" status
        // text stays on screen.
        LelinkSourceSDK.getInstance().bindSdk(context, APP_ID, APP_SECRET, success -> {
            isSdkBound = success;
            if (success && onBound != null) {
                onBound.run();
            }
        });
    }

    public ToupingView(Context context) {
        this(context, null);
    }

    public ToupingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 16dp converted to pixels, e.g. 48 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.superplayer_touping_view, this);
        nameView = findViewById(R.id.superplayer_touping_name);
        stateView = findViewById(R.id.superplayer_touping_state);
        devicesLayout = findViewById(R.id.superplayer_touping_devices);
        controlsLayout = findViewById(R.id.superplayer_touping_controls);
        seekBar = findViewById(R.id.superplayer_touping_seekbar);
        timeView = findViewById(R.id.superplayer_touping_time);
        playView = findViewById(R.id.superplayer_touping_play);
        seekBar.setOnSeekBarChangeListener(this);
        playView.setOnClickListener(this);
        findViewById(R.id.superplayer_touping_volume_down).setOnClickListener(this);
        findViewById(R.id.superplayer_touping_volume_up).setOnClickListener(this);
        findViewById(R.id.superplayer_touping_exit).setOnClickListener(this);
    }

    public void setToupingListen(ToupingListen toupingListen) {
        this.toupingListen = toupingListen;
    }

    /**
     * Starts looking for receivers for the given video. duration and currentPosition are in ms;
     * casting starts from currentPosition.
     */
    public void setData(String name, String vid, String creator, long size, long duration, String url,
                        long currentPosition, boolean isNewUrl) {
        this.url = url;
        this.isNewUrl = isNewUrl;
        // Example: currentPosition 125500 ms gives 125 for both startSeconds and positionSeconds,
        // shown as 02:05.
        startSeconds = currentPosition / 1000;
        positionSeconds = startSeconds;
        nameView.setText(name);
        showProgress(duration / 1000, positionSeconds);
        if (isSdkBound) {
            startBrowse();
        } else {
            stateView.setText("正在初始化投屏");
            // The bind callback is posted back to this view before browsing starts, because
            // startBrowse changes views.
            bindSdk(getContext().getApplicationContext(), () -> post(this::startBrowse));
        }
    }

    private void startBrowse() {
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        // Registers this view for all three kinds of SDK callback; onDetachedFromWindow clears
        // them again.
        sdk.setBrowseResultListener(this);
        sdk.setConnectListener(this);
        sdk.setPlayListener(this);
        stateView.setText("正在搜索可连接设备");
        devicesLayout.setVisibility(VISIBLE);
        controlsLayout.setVisibility(GONE);
        sdk.startBrowse();
    }

    private void showDevices(List<LelinkServiceInfo> infos) {
        // Each browse result replaces the whole list, so the rows show only the latest set of
        // receivers.
        devicesLayout.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (LelinkServiceInfo info : infos) {
            TextView row = new TextView(getContext());
            row.setText(info.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setPadding(0, padding, 0, padding);
            row.setOnClickListener(v -> {
                // Browsing stops before connecting so that browse results do not rebuild the list
                // during the connection; onConnect then starts playback.
                LelinkSourceSDK.getInstance().stopBrowse();
                stateView.setText("正在连接 " + info.getName());
                LelinkSourceSDK.getInstance().connect(info);
            });
            devicesLayout.addView(row);
        }
        // An empty result shows a "no device found" status instead of the "choose a device"
        // prompt.
        stateView.setText(infos.isEmpty() ? "没有找到可连接设备" : "选择投屏设备");
    }

    private void showProgress(long durationSeconds, long position) {
        // The seek bar counts whole seconds, so onStopTrackingTouch passes its progress straight
        // to seekTo.
        seekBar.setMax((int) durationSeconds);
        seekBar.setProgress((int) position);
        timeView.setText(TCTimeUtils.formattedTime(position) + " / " + TCTimeUtils.formattedTime(durationSeconds));
    }

    @Override
    public void onClick(View v) {
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        int id = v.getId();
        if (id == R.id.superplayer_touping_play) {
            // Only sends the command; isPaused and the button text change when the SDK reports
            // onStart or onPause.
            if (isPaused) {
                sdk.resume();
            } else {
                sdk.pause();
            }
        } else if (id == R.id.superplayer_touping_volume_down) {
            sdk.subVolume();
        } else if (id == R.id.superplayer_touping_volume_up) {
            sdk.addVolume();
        } else if (id == R.id.superplayer_touping_exit) {
            // Casting stops before the listener is told; positionSeconds * 1000 turns the position
            // back into ms, so 125 s is reported as 125000.
            stopCasting();
            if (toupingListen != null) {
                toupingListen.exitTouPing(positionSeconds * 1000, isNewUrl);
            }
        }
    }

    private void stopCasting() {
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        sdk.stopBrowse();
        sdk.stopPlay();
        if (device != null) {
            sdk.disConnect(device);
            // Clearing device means a later onDisconnect finds null and does not start browsing
            // again.
            device = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCasting();
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        // Clears the listeners so the SDK singleton holds no reference to a detached view.
        sdk.setBrowseResultListener(null);
        sdk.setConnectListener(null);
        sdk.setPlayListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onBrowse(int resultCode, List<LelinkServiceInfo> infos) {
        post(() -> {
            // A result code of -1 shows an authorization failure; otherwise the list is refreshed
            // only while no receiver is connected.
            if (resultCode == -1) {
                stateView.setText("投屏授权失败");
            } else if (device == null) {
                showDevices(infos);
            }
        });
    }

    @Override
    public void onConnect(LelinkServiceInfo info, int type) {
        post(() -> {
            device = info;
            stateView.setText("已连接 " + info.getName());
            devicesLayout.setVisibility(GONE);
            controlsLayout.setVisibility(VISIBLE);
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
            // Plays the url given to setData; startSeconds is applied later, in onStart.
            playerInfo.setUrl(url);
            playerInfo.setType(TYPE_ONLINE_VIDEO);
            playerInfo.setLelinkServiceInfo(info);
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
        });
    }

    @Override
    public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
        post(() -> {
            // Acts only while this view still holds a connection; after stopCasting, device is
            // null and the disconnect is ignored.
            if (device != null) {
                device = null;
                stateView.setText(info.getName() + " 连接断开");
                devicesLayout.setVisibility(VISIBLE);
                controlsLayout.setVisibility(GONE);
                // Goes back to the device list and browses again so the user can pick another
                // receiver.
                LelinkSourceSDK.getInstance().startBrowse();
            }
        });
    }

    @Override
    public void onLoading() {
        post(() -> stateView.setText("正在加载"));
    }

    @Override
    public void onStart() {
        post(() -> {
            isPaused = false;
            playView.setText("暂停");
            stateView.setText("正在投屏播放");
            // A start position of 3 s or less is not sought, so playback begins from the start.
            if (startSeconds > 3) {
                LelinkSourceSDK.getInstance().seekTo((int) startSeconds);
                startSeconds = 0;
            }
        });
    }

    @Override
    public void onPause() {
        post(() -> {
            isPaused = true;
            playView.setText("播放");
            stateView.setText("已暂停");
        });
    }

    @Override
    public void onCompletion() {
        post(() -> stateView.setText("播放完毕"));
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onInfo(int what, String info) {
    }

    @Override
    public void onError(int what, int extra) {
        post(() -> stateView.setText("投屏出错 " + what + "/" + extra));
    }

    @Override
    public void onVolumeChanged(float percent) {
    }

    @Override
    public void onPositionUpdate(long duration, long position) {
        post(() -> {
            // The position is stored as seconds, the unit that showProgress and the exit report
            // use.
            positionSeconds = position;
            showProgress(duration, position);
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only while connected; the seek bar value is in seconds.
        if (device != null) {
            LelinkSourceSDK.getInstance().seekTo(seekBar.getProgress());
        }
    }
}
