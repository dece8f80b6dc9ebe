/*
 * Contract for activity views: show or hide a loading dialog, report whether the view is still
 * active, and handle API errors.
 */
package com.dradenix.media.base.mvp;

import com.dradenix.media.net.ErrorResponse;

public interface BaseActivityView extends BaseNetView {

    void showLoadingDialog(boolean isShow);

    void showLoadingDialog(boolean isShow, String content);

    boolean isActive();

    @Override
    void catchApiSubscriberError(ErrorResponse e);
}
