// Stands in for guideview's com.binioter.guideview.Component: a view shown beside the guide's target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_BOTTOM = 1;
    int ANCHOR_TOP = 2;

    int FIT_START = 1;
    int FIT_END = 2;

    View getView(LayoutInflater inflater);

    /** ANCHOR_BOTTOM puts the view below the target, ANCHOR_TOP above it. */
    int getAnchor();

    /** FIT_START lines the view up with the target's left edge, FIT_END with its right edge. */
    int getFitPosition();

    /** In dp. */
    int getXOffset();

    /** In dp. */
    int getYOffset();
}
