package com.tencent.liteav.demo.play.view.xuanji;

/**
 * The app's grid spacing, under the name the episode picker uses.
 */
public class GridSpacingItemDecoration extends com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
