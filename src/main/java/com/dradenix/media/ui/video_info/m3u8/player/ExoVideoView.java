package com.dradenix.media.ui.video_info.m3u8.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A VideoView on ExoPlayer that plays either a url (setUrl) or a prepared MediaSource
 * (setMediaSource), whichever was given last.
 */
public class ExoVideoView extends VideoView {

    private MediaSource mMediaSource;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPlayerFactory(new PlayerFactory<AbstractPlayer>() {
            @Override
            public AbstractPlayer createPlayer(Context context) {
                return new SourcePlayer(context);
            }
        });
    }

    public void setMediaSource(MediaSource mediaSource) {
        mMediaSource = mediaSource;
        mUrl = null;
    }

    @Override
    public void setUrl(String url) {
        mMediaSource = null;
        super.setUrl(url);
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        mMediaSource = null;
        super.setUrl(url, headers);
    }

    @Override
    protected boolean prepareDataSource() {
        if (mMediaSource != null) {
            ((SourcePlayer) mMediaPlayer).setMediaSource(mMediaSource);
            return true;
        }
        return super.prepareDataSource();
    }

    private static class SourcePlayer extends ExoMediaPlayer {

        SourcePlayer(Context context) {
            super(context);
        }

        void setMediaSource(MediaSource mediaSource) {
            mMediaSource = mediaSource;
        }
    }
}
