/*
 * Wraps a dkplayer VideoView backed by ExoPlayer in a FrameLayout and turns its state changes into
 * playFinish and playError calls on the callback. adMole and autoFullScreen only set fields, which
 * take effect on the next playWithModel. That method releases any current playback, builds or
 * drops the controller, then sets the url and starts. onResume, onPause and onDestory pass the
 * host's lifecycle on to the VideoView.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.bean.TCAd;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Player view: plays a SuperPlayerModel's url through a dkplayer VideoView on ExoPlayer, with the
 * standard controls unless adMole() made it a bare ad player, and reports the end or a failure of
 * playback to the OnSuperPlayerViewCallback.
 */
public class SuperPlayerView extends FrameLayout {

    private final VideoView mVideoView;
    private OnSuperPlayerViewCallback mPlayerViewCallback;
    /**
     * Set only by adMole and never cleared, so every later playWithModel plays without a
     * controller.
     */
    private boolean isAdMode;
    /**
     * Defaults to true and is read only when playWithModel builds the standard controller.
     */
    private boolean isAutoFullScreen = true;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        // Registered once here; because the listener reads mPlayerViewCallback at each state
        // change, the callback can be set or replaced at any time.
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (mPlayerViewCallback == null) {
                    return;
                }
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    mPlayerViewCallback.playFinish();
                } else if (playState == VideoView.STATE_ERROR) {
                    // The playState value itself, STATE_ERROR widened to long, is passed as the
                    // code.
                    mPlayerViewCallback.playError(playState);
                }
            }
        });
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The screen size, from which the float window takes half the width at 16:9.
     */
    public void setScreen_Width_Heigh(int width, int height) {
        // Uses the shorter side so the size is the same in portrait and landscape: for 1080x1920,
        // w = 540 and the float window is 540x303 (540*9/16 = 303.75, truncated).
        int w = Math.min(width, height) / 2;
        mVideoView.setTinyScreenSize(new int[]{w, w * 9 / 16});
    }

    /**
     * Whether turning the device sideways switches to full screen.
     */
    public void autoFullScreen(boolean isAuto) {
        isAutoFullScreen = isAuto;
    }

    /**
     * Ad mode: the video plays without controls, so it cannot be paused or sought.
     */
    public void adMole() {
        isAdMode = true;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        // Releasing first means a new model replaces whatever was playing instead of starting on
        // top of it.
        mVideoView.release();
        if (isAdMode) {
            mVideoView.setVideoController(null);
        } else {
            StandardVideoController controller = new StandardVideoController(getContext());
            controller.addDefaultControlComponent(model.title, false);
            // Full screen on rotation follows whatever autoFullScreen set before this call.
            controller.setEnableOrientation(isAutoFullScreen);
            mVideoView.setVideoController(controller);
        }
        mVideoView.setUrl(model.url);
        mVideoView.start();
    }

    /**
     * Gives callers the underlying VideoView for player operations this class does not wrap.
     */
    public VideoView getmVLCVideoView() {
        return mVideoView;
    }

    public void onResume() {
        mVideoView.resume();
    }

    public void onPause() {
        mVideoView.pause();
    }

    public void onDestory() {
        mVideoView.release();
    }

    /**
     * Of these methods, the code here calls only playFinish and playError.
     */
    public interface OnSuperPlayerViewCallback {
        void fullSelectTrack(int index);

        void showDanmu(boolean isDanmu);

        void inputDanmuByFullScreenPlay(String danData);

        void playNextSour();

        void onTouPing();

        void showTrack(int[] tracks, int defalt);

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFullScreenPlay();

        void onStartFloatWindowPlay();

        void onStopFullScreenPlay();

        void playFinish();

        void onBufferInfo(float percent, boolean isContinue);

        void lockScreen(boolean isLock);

        void playError(long code);

        void superPlayViewAdClick(TCAd tcAd);

        void playPaus();

        void isShowShare(boolean isShowShare);
    }
}
