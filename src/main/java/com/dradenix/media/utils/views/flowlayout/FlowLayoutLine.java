package com.dradenix.media.utils.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a FlowLayout: its children, the width they take and the row height (tallest child).
 */
public class FlowLayoutLine {
    private final List<View> children = new ArrayList<>();
    private int usedLineSize;
    private int height;

    public void setUsedLineSize(int usedLineSize) {
        this.usedLineSize = usedLineSize;
    }

    public void addChild(View child) {
        children.add(child);
        height = Math.max(height, child.getMeasuredHeight());
    }

    public int getHeight() {
        return height;
    }

    /**
     * Places the children left to right from the row start given by lineMode
     * (FlowLayout.START_FROM_LEFT, START_FROM_CENTER or START_FROM_RIGHT), each centred in the row
     * height.
     */
    public void layout(int lineMode, int left, int top, int realWidth, int horizontalSpacing) {
        int x = left;
        if (lineMode == FlowLayout.START_FROM_CENTER) {
            x += Math.max(0, (realWidth - usedLineSize) / 2);
        } else if (lineMode == FlowLayout.START_FROM_RIGHT) {
            x += Math.max(0, realWidth - usedLineSize);
        }
        for (View child : children) {
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int y = top + (height - h) / 2;
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
        }
    }
}
