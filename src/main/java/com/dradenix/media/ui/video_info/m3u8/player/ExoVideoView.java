/*
 * The player factory always builds the inner SourcePlayer, an ExoMediaPlayer that can be handed a
 * MediaSource directly. prepareDataSource gives it the stored source when one is set, and
 * otherwise uses the base class's url path. On each track change SourcePlayer rebuilds its list of
 * audio groups and reports their names. selectAudioTrack indexes into that same list, so an index
 * is only valid against the latest report.
 */
package com.dradenix.media.ui.video_info.m3u8.player;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A VideoView on ExoPlayer that plays either a url (setUrl) or a prepared MediaSource
 * (setMediaSource), whichever was given last. It tells a listener the audio tracks of what plays and
 * switches between them.
 */
public class ExoVideoView extends VideoView {

    /** Called on the main thread whenever the tracks change: a name per audio track, and the one playing (-1: none). */
    public interface OnAudioTracksListener {
        void onAudioTracks(List<String> names, int selected);
    }

    private MediaSource mMediaSource;
    private OnAudioTracksListener mAudioTracksListener;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the factory only ever returns SourcePlayer, the casts in prepareDataSource and
        // selectAudioTrack hold.
        setPlayerFactory(new PlayerFactory<AbstractPlayer>() {
            @Override
            public AbstractPlayer createPlayer(Context context) {
                return new SourcePlayer(context);
            }
        });
    }

    public void setMediaSource(MediaSource mediaSource) {
        mMediaSource = mediaSource;
        // Clearing the base url leaves the source as the only thing to play; the setUrl overrides
        // do the reverse and clear the source.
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

    public void setOnAudioTracksListener(OnAudioTracksListener listener) {
        mAudioTracksListener = listener;
    }

    /** Plays the audio track at this index of the last list given to the listener. */
    public void selectAudioTrack(int index) {
        // Until a player has been created the call is ignored.
        if (mMediaPlayer instanceof SourcePlayer) {
            ((SourcePlayer) mMediaPlayer).selectAudioTrack(index);
        }
    }

    @Override
    protected boolean prepareDataSource() {
        // With a source set, the base class's url preparation is skipped entirely.
        if (mMediaSource != null) {
            ((SourcePlayer) mMediaPlayer).setMediaSource(mMediaSource);
            return true;
        }
        return super.prepareDataSource();
    }

    private class SourcePlayer extends ExoMediaPlayer {
        private final List<Tracks.Group> mAudioGroups = new ArrayList<>();

        SourcePlayer(Context context) {
            super(context);
        }

        void setMediaSource(MediaSource mediaSource) {
            mMediaSource = mediaSource;
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            // The list is rebuilt from scratch on each change, so indexes from an earlier report
            // may point to different tracks.
            mAudioGroups.clear();
            List<String> names = new ArrayList<>();
            int selected = -1;
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() != C.TRACK_TYPE_AUDIO) {
                    continue;
                }
                if (group.isSelected()) {
                    // selected counts only audio groups. For example, with groups [video, audio A,
                    // audio B selected], names has size 1 when B is reached, so selected is 1. If
                    // several audio groups are selected, the last one wins.
                    selected = names.size();
                }
                mAudioGroups.add(group);
                // The name comes from the first format in the group only.
                names.add(name(group.getTrackFormat(0), names.size()));
            }
            if (mAudioTracksListener != null) {
                mAudioTracksListener.onAudioTracks(names, selected);
            }
        }

        private String name(Format format, int index) {
            // The label comes first. Next is the language, unless it is missing or ExoPlayer's
            // undetermined code, shown by its display name in Chinese. Last is a fallback numbered
            // from 1, so a third audio group with neither gets "音轨3".
            if (format.label != null) {
                return format.label;
            }
            if (format.language != null && !C.LANGUAGE_UNDETERMINED.equals(format.language)) {
                return new Locale(format.language).getDisplayLanguage(Locale.CHINESE);
            }
            return "音轨" + (index + 1);
        }

        void selectAudioTrack(int index) {
            // A negative or out-of-range index, or a missing internal player, is ignored.
            if (mInternalPlayer == null || index < 0 || index >= mAudioGroups.size()) {
                return;
            }
            // The override picks track 0 of the chosen group's media track group.
            // setOverrideForType replaces any existing audio override, so repeated selections do
            // not pile up.
            mInternalPlayer.setTrackSelectionParameters(mInternalPlayer.getTrackSelectionParameters().buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(mAudioGroups.get(index).getMediaTrackGroup(), 0))
                    .build());
        }
    }
}
