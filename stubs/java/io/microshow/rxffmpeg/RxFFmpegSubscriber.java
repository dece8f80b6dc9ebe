// Stands in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber: turns a run's events into
// onProgress/onFinish/onError(String); dispose() stops the run and reports onCancel.
package io.microshow.rxffmpeg;

import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Requests every progress item at subscribe time; the first dispose cancels upstream and calls
 * onCancel unless onComplete or onError already ran.
 */
public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {
    private final AtomicReference<Subscription> upstream = new AtomicReference<>();
    private volatile boolean done;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public final void onSubscribe(Subscription s) {
        if (SubscriptionHelper.setOnce(upstream, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onComplete() {
        done = true;
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        done = true;
        onError(t.getMessage());
    }

    @Override
    public final void dispose() {
        if (SubscriptionHelper.cancel(upstream) && !done) {
            onCancel();
        }
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == SubscriptionHelper.CANCELLED;
    }
}
