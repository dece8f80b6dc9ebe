// Stands in for danmuku's com.anbetter.danmuku.DanMuView: draws the added texts moving across the
// view in lanes (higher priority first), once prepare() has started it.
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.anbetter.danmuku.model.DanMuModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanMuView extends View {
    private static final long CROSS_TIME = 6000;
    private static final long FRAME_TIME = 16;

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<DanMuModel> pending = new ArrayList<>();
    private final List<Item> showing = new ArrayList<>();
    private boolean prepared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    private static class Item {
        DanMuModel model;
        int lane;
        long start;
        float width;
        float x;
    }

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        prepared = true;
        schedule();
    }

    public void add(DanMuModel model) {
        int i = 0;
        while (i < pending.size() && pending.get(i).getPriority() >= model.getPriority()) {
            i++;
        }
        pending.add(i, model);
        schedule();
    }

    private void schedule() {
        removeCallbacks(tick);
        if (prepared && (!pending.isEmpty() || !showing.isEmpty())) {
            post(tick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private float lineHeight(DanMuModel model) {
        paint.setTextSize(model.textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return model.textBackgroundPaddingTop + (fm.descent - fm.ascent) + model.textBackgroundPaddingBottom;
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        int w = getWidth();
        float speed = (float) w / CROSS_TIME;
        for (Iterator<Item> it = showing.iterator(); it.hasNext(); ) {
            Item item = it.next();
            float moved = (now - item.start) * speed;
            if (moved > w + item.width) {
                it.remove();
            } else if (item.model.getDisplayType() == DanMuModel.LEFT_TO_RIGHT) {
                item.x = moved - item.width;
            } else {
                item.x = w - moved;
            }
        }
        if (w > 0 && getHeight() > 0) {
            for (Iterator<DanMuModel> it = pending.iterator(); it.hasNext(); ) {
                DanMuModel model = it.next();
                int lane = freeLane(model, w);
                if (lane < 0) {
                    continue;
                }
                Item item = new Item();
                item.model = model;
                item.lane = lane;
                item.start = now;
                paint.setTextSize(model.textSize);
                item.width = model.textBackgroundMarginLeft + model.textMarginLeft
                        + paint.measureText(model.text == null ? "" : model.text) + model.textBackgroundPaddingRight;
                item.x = model.getDisplayType() == DanMuModel.LEFT_TO_RIGHT ? -item.width : w;
                showing.add(item);
                it.remove();
            }
        }
        invalidate();
        if (!showing.isEmpty() || !pending.isEmpty()) {
            postDelayed(tick, FRAME_TIME);
        }
    }

    /** A lane is free when the last entry in it, moving the same way, has fully come in plus marginLeft. */
    private int freeLane(DanMuModel model, int w) {
        int lanes = Math.max(1, (int) (getHeight() / lineHeight(model)));
        boolean leftToRight = model.getDisplayType() == DanMuModel.LEFT_TO_RIGHT;
        for (int lane = 0; lane < lanes; lane++) {
            boolean free = true;
            for (Item item : showing) {
                if (item.lane != lane) {
                    continue;
                }
                boolean sameWay = (item.model.getDisplayType() == DanMuModel.LEFT_TO_RIGHT) == leftToRight;
                if (!sameWay || (leftToRight ? item.x < model.marginLeft : item.x + item.width + model.marginLeft > w)) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return lane;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Item item : showing) {
            DanMuModel model = item.model;
            paint.setTextSize(model.textSize);
            paint.setColor(model.textColor);
            float top = item.lane * lineHeight(model);
            canvas.drawText(model.text == null ? "" : model.text,
                    item.x + model.textBackgroundMarginLeft + model.textMarginLeft,
                    top + model.textBackgroundPaddingTop - paint.getFontMetrics().ascent, paint);
        }
    }
}
