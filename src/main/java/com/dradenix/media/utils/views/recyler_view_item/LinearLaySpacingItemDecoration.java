/*
 * getItemOffsets and onDraw share orientation and space: the first reserves a gap after each item,
 * and the second paints that reserved strip with the paint's colour. Both skip the last adapter
 * item, so nothing trails the list.
 */
package com.dradenix.media.utils.views.recyler_view_item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of space pixels after every item but the last of a linear list (right of it when
 * HORIZONTAL, below it when VERTICAL), filled with the given colour.
 */
public class LinearLaySpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Compared with RecyclerView.HORIZONTAL; every other value is treated as vertical.
     */
    private final int orientation;
    private final int space;
    private final Paint paint = new Paint();

    public LinearLaySpacingItemDecoration(Context context, int orientation, int space, int colorRes) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The last adapter item, views without a position, and a list without an adapter get no
        // gap.
        if (position < 0 || adapter == null || position == adapter.getItemCount() - 1) {
            return;
        }
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Mirrors the offset rule, so no strip is painted after the last item.
            if (adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                // Fills the reserved strip to the right: from the child's right edge to right +
                // space, over the child's full height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            } else {
                // Vertical case: from the child's bottom down by space, across the child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
