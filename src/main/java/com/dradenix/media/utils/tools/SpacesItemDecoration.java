/*
 * Adds a fixed bottom offset to each item of a RecyclerView.
 */
package com.dradenix.media.utils.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of the given pixels under every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only bottom is set, and the value is in pixels rather than dp; the last item also gets
        // the gap.
        outRect.bottom = space;
    }
}
