/*
 * Loading-dialog contract for fragment views, plus the inherited API error handler.
 */
package com.dradenix.media.base.mvp;

public interface BaseFragmentView extends BaseNetView {
    void showLoadingDialog(boolean isShow);

    void showLoadingDialog(boolean isShow, String content);
}
