// Stands in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegProgress: one progress report of a run.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    /** Percent of the input's duration done, 0..100. */
    public final int progress;
    /** Media time done so far, in ms. */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
