// Stands in for dkplayer-ui 3.3.7's xyz.doikki.videocontroller.component.VodControlView (replaces
// the AAR's class): the on-demand control bar (play/pause, time, seek bar, full screen, thin bottom
// progress) on the AAR's layout, plus the "选集" (episodes) panel given by setAllVidesAdapter and
// the "下一集" (next episode) button given by setNextVideListen.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videocontroller.R;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    protected ControlWrapper mControlWrapper;
    private TextView mTotalTime;
    private TextView mCurrTime;
    private ImageView mFullScreen;
    private LinearLayout mBottomContainer;
    private SeekBar mVideoProgress;
    private ProgressBar mBottomProgress;
    private ImageView mPlayButton;
    private TextView mAllVideos;
    private TextView mNextVideo;
    private RecyclerView mVideosList;
    private boolean mIsDragging;
    private boolean mIsShowBottomProgress = true;

    public VodControlView(Context context) {
        super(context);
        init();
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    private void init() {
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        mFullScreen = findViewById(R.id.fullscreen);
        mFullScreen.setOnClickListener(this);
        mBottomContainer = findViewById(R.id.bottom_container);
        mVideoProgress = findViewById(R.id.seekBar);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mPlayButton = findViewById(R.id.iv_play);
        mPlayButton.setOnClickListener(this);
        mBottomProgress = findViewById(R.id.bottom_progress);
        int index = mBottomContainer.indexOfChild(mFullScreen);
        mNextVideo = addBarText("下一集", index);
        mAllVideos = addBarText("选集", index + 1);
        mAllVideos.setOnClickListener(this);
        mVideosList = new RecyclerView(getContext());
        mVideosList.setBackgroundColor(0xCC000000);
        mVideosList.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(PlayerUtils.dp2px(getContext(), 240), LayoutParams.MATCH_PARENT, Gravity.END);
        lp.bottomMargin = PlayerUtils.dp2px(getContext(), 50);
        addView(mVideosList, lp);
    }

    private TextView addBarText(String text, int index) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER);
        int padding = PlayerUtils.dp2px(getContext(), 8);
        view.setPadding(padding, 0, padding, 0);
        view.setVisibility(GONE);
        mBottomContainer.addView(view, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows the "选集" button; a tap opens or closes the given episode list over the player. */
    public void setAllVidesAdapter(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        mVideosList.setLayoutManager(layoutManager);
        mVideosList.setAdapter(adapter);
        mAllVideos.setVisibility(VISIBLE);
    }

    /** Shows the "下一集" button, which calls the given listener. */
    public void setNextVideListen(View.OnClickListener listener) {
        mNextVideo.setOnClickListener(listener);
        mNextVideo.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void showBottomProgress(boolean isShow) {
        mIsShowBottomProgress = isShow;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (isVisible) {
            mBottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(GONE);
            }
        } else {
            mBottomContainer.setVisibility(GONE);
            mVideosList.setVisibility(GONE);
            if (anim != null) {
                mBottomContainer.startAnimation(anim);
            }
            if (mIsShowBottomProgress) {
                mBottomProgress.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                mBottomProgress.setProgress(0);
                mBottomProgress.setSecondaryProgress(0);
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setSelected(true);
                showBar();
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                mPlayButton.setSelected(mControlWrapper.isPlaying());
                break;
        }
    }

    /**
     * With showBottomProgress(false) this stub still shows the bar whenever the controller is
     * showing; dkplayer's VodControlView instead hides the bar on play in that case, and switches
     * between the bar and the thin progress only when the bottom progress is enabled.
     */
    private void showBar() {
        if (mControlWrapper.isShowing()) {
            mBottomProgress.setVisibility(GONE);
            mBottomContainer.setVisibility(VISIBLE);
        } else {
            mBottomContainer.setVisibility(GONE);
            mBottomProgress.setVisibility(mIsShowBottomProgress ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Only the full-screen button follows the player state here, unlike dkplayer's VodControlView,
     * which also pads the bar and the bottom progress by the cutout height in landscape, as
     * TitleView does for its title container.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (mIsDragging) {
            return;
        }
        if (duration > 0) {
            mVideoProgress.setEnabled(true);
            int pos = (int) (position * 1.0 / duration * mVideoProgress.getMax());
            mVideoProgress.setProgress(pos);
            mBottomProgress.setProgress(pos);
        } else {
            mVideoProgress.setEnabled(false);
        }
        int percent = mControlWrapper.getBufferedPercentage();
        int secondary = percent >= 95 ? mVideoProgress.getMax() : percent * 10;
        mVideoProgress.setSecondaryProgress(secondary);
        mBottomProgress.setSecondaryProgress(secondary);
        mTotalTime.setText(stringForTime(duration));
        mCurrTime.setText(stringForTime(position));
    }

    private static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        if (v == mFullScreen) {
            mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        } else if (v == mPlayButton) {
            mControlWrapper.togglePlay();
        } else if (v == mAllVideos) {
            mVideosList.setVisibility(mVideosList.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        mControlWrapper.seekTo(duration * seekBar.getProgress() / mVideoProgress.getMax());
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrTime.setText(stringForTime((int) (mControlWrapper.getDuration() * progress / mVideoProgress.getMax())));
        }
    }
}
