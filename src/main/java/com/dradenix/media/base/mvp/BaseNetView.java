/*
 * Receives ErrorResponse failures from network calls so a view can react.
 */
package com.dradenix.media.base.mvp;

import com.dradenix.media.net.ErrorResponse;

public interface BaseNetView {
    void catchApiSubscriberError(ErrorResponse exception);
}
