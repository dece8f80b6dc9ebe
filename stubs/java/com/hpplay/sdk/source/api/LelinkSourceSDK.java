// Stand-in for the Lebo cast SDK (not served): browsing finds one stand-in receiver; connect and playback
// answer through the listeners on the main looper, with the position ticking once a second while playing.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IParceResultListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final String TAG = "LelinkSourceSDK";
    private static final int CONNECT_LELINK = 1;
    private static final int DISCONNECT = 212000;
    private static final int BROWSE_OK = 1;
    private static final int PARSE_OK = 1;
    private static final int PARSE_FAILED = 0;
    // The stand-in receiver plays every media as a 10-minute timeline, in seconds.
    private static final long DURATION = 600;
    private static final LelinkSourceSDK instance = new LelinkSourceSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LelinkServiceInfo receiver = new LelinkServiceInfo("客厅电视 (模拟)");
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private boolean started;
    private long position;
    private int volume = 50;

    private final Runnable browse = new Runnable() {
        @Override
        public void run() {
            if (browseListener != null) {
                List<LelinkServiceInfo> infos = new ArrayList<>();
                infos.add(receiver);
                browseListener.onBrowse(BROWSE_OK, infos);
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playerListener == null) {
                return;
            }
            if (position >= DURATION) {
                started = false;
                playerListener.onCompletion();
                return;
            }
            position++;
            playerListener.onPositionUpdate(DURATION, position);
            handler.postDelayed(this, 1000);
        }
    };

    public static LelinkSourceSDK getInstance() {
        return instance;
    }

    /**
     * Binding always succeeds here and the secret goes unused; Lebo's SDK checks the app id and
     * secret.
     */
    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        Log.i(TAG, "bind " + appId);
        handler.post(() -> listener.onBindCallback(true));
    }

    public void unBindSdk() {
        handler.removeCallbacksAndMessages(null);
        browseListener = null;
        connectListener = null;
        playerListener = null;
        started = false;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void startBrowse() {
        handler.post(browse);
    }

    public void stopBrowse() {
        handler.removeCallbacks(browse);
    }

    /**
     * Any non-empty text becomes a receiver here, named by its name query parameter or else by the
     * trimmed text; Lebo's SDK reads its own QR code content.
     */
    public void addQRCodeToLelinkServiceInfo(String text, IParceResultListener listener) {
        String name = null;
        if (!TextUtils.isEmpty(text)) {
            Uri uri = Uri.parse(text.trim());
            name = uri.isHierarchical() ? uri.getQueryParameter("name") : null;
            if (TextUtils.isEmpty(name)) {
                name = text.trim();
            }
        }
        LelinkServiceInfo info = TextUtils.isEmpty(name) ? null : new LelinkServiceInfo(name);
        handler.post(() -> listener.onParceResult(info == null ? PARSE_FAILED : PARSE_OK, info));
    }

    /**
     * Connecting always succeeds here without reaching any device; Lebo's SDK connects to the
     * receiver over the network.
     */
    public void connect(LelinkServiceInfo info) {
        handler.post(() -> {
            if (connectListener != null) {
                connectListener.onConnect(info, CONNECT_LELINK);
            }
        });
    }

    public void disConnect(LelinkServiceInfo info) {
        if (info == null) {
            return;
        }
        handler.removeCallbacks(tick);
        started = false;
        handler.post(() -> {
            if (connectListener != null) {
                connectListener.onDisconnect(info, DISCONNECT, 0);
            }
        });
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        Log.i(TAG, "play " + (info.url != null ? info.url : info.localUri) + " on " + info.serviceInfo);
        handler.removeCallbacks(tick);
        position = 0;
        started = true;
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onLoading();
                playerListener.onStart();
            }
        });
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (!started) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onPause();
            }
        });
    }

    public void resume() {
        if (!started) {
            return;
        }
        handler.removeCallbacks(tick);
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onStart();
            }
        });
        handler.postDelayed(tick, 1000);
    }

    public void seekTo(int seconds) {
        if (!started) {
            return;
        }
        position = Math.max(0, Math.min(seconds, DURATION));
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onSeekComplete((int) position);
                playerListener.onPositionUpdate(DURATION, position);
            }
        });
    }

    public void stopPlay() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(tick);
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onStop();
            }
        });
    }

    public void addVolume() {
        changeVolume(10);
    }

    public void subVolume() {
        changeVolume(-10);
    }

    private void changeVolume(int step) {
        volume = Math.max(0, Math.min(100, volume + step));
        float percent = volume;
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onVolumeChanged(percent);
            }
        });
    }
}
