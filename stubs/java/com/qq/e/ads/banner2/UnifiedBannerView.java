// Stand-in for the GDT ad SDK (not served): a plain, empty banner view; every load reports no ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

/**
 * Unlike the GDT banner, this stub never shows an ad: loadAD always posts onNoAD and isValid is
 * false.
 */
public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void setRefresh(int seconds) {
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void loadAD() {
        handler.post(() -> listener.onNoAD(new AdError("no ad for " + posId)));
    }

    public boolean isValid() {
        return false;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
