/*
 * Snaps a horizontal RecyclerView so that one child's start or end edge meets the list's padded
 * start or end, chosen by the gravity passed to the constructor. findSnapView picks the child by
 * scanning the attached children. calculateDistanceToFinalSnap returns the scroll that moves that
 * child's edge onto the padded edge. Both methods measure through one cached OrientationHelper.
 */
package com.dradenix.media.utils.tools.share;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so an item edge rests at the start (Gravity.START) or end (Gravity.END).
 */
public class ShareSnapHelper extends LinearSnapHelper {
    /**
     * Gravity.END aligns end edges; every other value aligns start edges.
     */
    private final int gravity;
    private OrientationHelper helper;

    public ShareSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Example with END: a child's decorated end at 1030 and a padded end at 1000 give
            // out[0] = 30, a 30 px scroll forward; vertical-only managers get {0, 0}.
            out[0] = gravity == Gravity.END
                    ? h.getDecoratedEnd(targetView) - h.getEndAfterPadding()
                    : h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // No candidate is returned when the list can't scroll horizontally or has no attached
        // children, so nothing snaps.
        if (!layoutManager.canScrollHorizontally() || layoutManager.getChildCount() == 0) {
            return null;
        }
        OrientationHelper h = helper(layoutManager);
        int edge = gravity == Gravity.END ? h.getEndAfterPadding() : h.getStartAfterPadding();
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        // The comparison is strict, so on a tie the earlier child wins.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int pos = gravity == Gravity.END ? h.getDecoratedEnd(child) : h.getDecoratedStart(child);
            int distance = Math.abs(pos - edge);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // The helper is rebuilt when a different layout manager is passed, because each helper
        // measures against a single manager.
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }
}
