/*
 * Custom view that draws 27 index labels in equal vertical cells and turns touches into label
 * choices. dispatchTouchEvent maps the finger's y to a cell and stores it in choose. The listener
 * is told only when the cell changes, and onDraw highlights the chosen label. Lifting or
 * cancelling the touch clears choose and hides the display view.
 */
package com.dradenix.media.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z (and #) index. Touching or sliding over it reports the letter under the finger and
 * shows the display view until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private View displayView;
    /**
     * Index of the highlighted label, or -1 while nothing is touched.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels with scaledDensity, so the text follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setDisplayView(View displayView) {
        this.displayView = displayView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height; a 540 px view gives 20 px cells.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF3CC88A") : Color.GRAY);
            // The baseline sits at the cell centre plus a third of the text size, which roughly
            // centres the glyphs vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The touch's y as a share of the height, times 27: y = 110 on a 540 px view gives 5.5,
        // truncated to 5 (F). Touches below the view give 27 or more.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (displayView != null) {
                    displayView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Moves within the same cell don't notify again, and indexes out of range leave
                // the last choice in place.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (displayView != null) {
                        displayView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Redraws after every event so the highlight follows choose.
        invalidate();
        // Consumes every event, including the first down, so this view keeps receiving the
        // gesture's move and up events.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
