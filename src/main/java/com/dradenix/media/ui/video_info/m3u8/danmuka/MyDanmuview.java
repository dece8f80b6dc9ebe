/*
 * A player control overlay that shows scrolling danmu text in step with playback. setDanmukContent
 * sorts entries into buckets in danmus, keyed by their on-time second. On each setProgress call,
 * the entries in the bucket for the current second go to sendDanmukContent, which turns each one
 * into a styled DanMuModel and adds it to the DanMuView from the inflated layout. isShow, set
 * through swithDanmuku, gates only this playback path. clear empties the buckets but leaves any
 * text already on screen, and most IControlComponent callbacks are left empty.
 */
package com.dradenix.media.ui.video_info.m3u8.danmuka;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.dradenix.media.R;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class MyDanmuview extends FrameLayout implements IControlComponent {
    /**
     * Set in each constructor from R.id.danmaku_container_broadcast; every displayed model is
     * added through it.
     */
    private DanMuView danmaku_container_broadcast;

    /**
     * Starts true, so entries are shown as soon as content is set and progress arrives.
     */
    private boolean isShow = true;
    // danmaku grouped by the playback second at which they appear
    private LongSparseArray<List<DanmuResponse.Data>> danmus;


    public MyDanmuview(Context context) {
        super(context);
        setVisibility(View.VISIBLE);
        // With attachToRoot true, the layout is added under this frame and the frame itself is
        // returned, so findViewById searches the inflated children. The other two constructors
        // repeat the same setup.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmu, this, true);
        danmaku_container_broadcast = view.findViewById(R.id.danmaku_container_broadcast);
        // Setting a listener also makes ccc clickable; the listener body is empty.
        view.findViewById(R.id.ccc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public MyDanmuview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmu, this, true);
        danmaku_container_broadcast = view.findViewById(R.id.danmaku_container_broadcast);
        view.findViewById(R.id.ccc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public MyDanmuview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmu, this, true);
        danmaku_container_broadcast = view.findViewById(R.id.danmaku_container_broadcast);
        view.findViewById(R.id.ccc).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public DanMuView getDanmaku() {
        return danmaku_container_broadcast;
    }


    @Override
    public void attach(ControlWrapper controlWrapper) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
        // While hidden, nothing is queued, so entries whose second passes during that time are not
        // replayed later.
        if (!isShow) {
            return;
        }
        // Integer division drops the remainder, so 12750 gives 12, which matches the second keys
        // stored by setDanmukContent; the int widens to the long key.
        int last_position = position / 1000;
        // The null checks cover setProgress arriving before any content is set, and seconds that
        // have no entries.
        if (danmus != null && danmus.get(last_position) != null) {
            for (DanmuResponse.Data datum : danmus.get(last_position)) {
                sendDanmukContent(datum.getBarrage_content(), false);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch gesture away from the child views and routes it to this
        // frame's own onTouchEvent.
        return true;
    }

    /**
     * Entries that share an on-time, for example two at 5, go into one list in input order. A
     * later call adds to the existing buckets rather than replacing them unless clear() runs
     * first.
     */
    public void setDanmukContent(List<DanmuResponse.Data> data) {
        if (danmus == null) {
            danmus = new LongSparseArray<>();
        }
        for (DanmuResponse.Data datum : data) {
            if (danmus.get(datum.getBarrage_on_time()) == null) {
                List<DanmuResponse.Data> danmu = new ArrayList<>();
                danmu.add(datum);
                danmus.put(datum.getBarrage_on_time(), danmu);
            } else {
                danmus.get(datum.getBarrage_on_time()).add(datum);
            }
        }
    }

    /**
     * Builds one DanMuModel and hands it to the container at once, with sizes converted from dp
     * and sp for the current display. isMe only selects the text color. This method does not check
     * isShow, so a direct call shows text even when the danmu are switched off.
     */
    public void sendDanmukContent(String content, boolean isMe) {
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);
        danMuModel.marginLeft = DimensionUtil.dpToPx(getContext(), 30);
        danMuModel.textSize = DimensionUtil.spToPx(getContext(), 14);
        if (isMe) {
            danMuModel.textColor = ContextCompat.getColor(getContext(), R.color.home_banner_checked_color);
        } else {
            danMuModel.textColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
        }
        danMuModel.textMarginLeft = DimensionUtil.dpToPx(getContext(), 5);
        danMuModel.text = content;
        danMuModel.textBackgroundMarginLeft = DimensionUtil.dpToPx(getContext(), 15);
        danMuModel.textBackgroundPaddingTop = DimensionUtil.dpToPx(getContext(), 3);
        danMuModel.textBackgroundPaddingBottom = DimensionUtil.dpToPx(getContext(), 3);
        danMuModel.textBackgroundPaddingRight = DimensionUtil.dpToPx(getContext(), 15);
        danmaku_container_broadcast.add(danMuModel);
    }

    /**
     * Only the timed buckets are dropped; models already added to the DanMuView stay.
     */
    public void clear() {
        if (danmus != null) {
            danmus.clear();
        }
    }

    public boolean isShowDanmuku() {
        return isShow;
    }

    /**
     * Takes effect at the next setProgress call.
     */
    public void swithDanmuku(boolean isShow1) {
        this.isShow = isShow1;
    }
}
