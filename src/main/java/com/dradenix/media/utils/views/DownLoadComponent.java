/*
 * Guide overlay piece for the guideview library: supplies view_guide_simple and places it below
 * the highlighted view, aligned to its start. It uses a Y offset of 10 and no X offset.
 */
package com.dradenix.media.utils.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.binioter.guideview.Component;
import com.dradenix.media.R;

public class DownLoadComponent implements Component {
    @Override
    public View getView(LayoutInflater inflate) {
        RelativeLayout layout = (RelativeLayout) inflate
                .inflate(R.layout.view_guide_simple, null);
        return layout;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
