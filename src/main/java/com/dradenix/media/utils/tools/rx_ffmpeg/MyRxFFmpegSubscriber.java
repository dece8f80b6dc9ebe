/*
 * Adapts the RxFFmpeg subscriber to the small Listen interface by forwarding finish, progress,
 * cancel and error events unchanged. A null listener is allowed and simply makes every callback a
 * no-op.
 */
package com.dradenix.media.utils.tools.rx_ffmpeg;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

    private Listen listen;

    public MyRxFFmpegSubscriber(Listen listen) {
        this.listen = listen;
    }


    @Override
    public void onFinish() {
        if (this.listen != null) {
            listen.onFinish();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        if (this.listen != null) {
            listen.onProgress(progress, progressTime);
        }
    }

    @Override
    public void onCancel() {
        if (this.listen != null) {
            listen.onCancel();
        }
    }

    @Override
    public void onError(String message) {
        if (this.listen != null) {
            listen.onError(message);
        }
    }

    /**
     * Callback set the caller implements; each method mirrors the subscriber method of the same
     * name and gets its arguments as is.
     */
    public interface Listen {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

}
