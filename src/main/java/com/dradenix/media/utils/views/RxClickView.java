/*
 * Turns view clicks into an RxJava stream that passes at most one click per time window to the
 * given consumer. The constructor builds and subscribes the pipeline at once, which captures the
 * emitter. onClick then pushes each clicked view into it, and throttleFirst keeps the first click
 * in each window of delaytime milliseconds.
 */
package com.dradenix.media.utils.views;

import android.view.Gravity;
import android.view.View;

import com.dradenix.media.utils.tools.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxClickView implements View.OnClickListener {
    private ObservableEmitter<View> emitter;

    public RxClickView(Consumer consumer, long delaytime) {
        //  初始化emitter，用于发射点击事件
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(ObservableEmitter<View> e) throws Exception {
                emitter = e;
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToastShort(throwable.getMessage(), Gravity.BOTTOM);
            }
        })//  由emitter进行消息的发射接收事件，通过throttleFirst来减少或是使消息达到间隔消息的过滤
                .throttleFirst(delaytime, TimeUnit.MILLISECONDS)
                .subscribe(consumer);
    }

    /**
     * The window defaults to 1000 ms, so clicks at 0, 400 and 1200 ms deliver only the ones at 0
     * and 1200.
     */
    public RxClickView(Consumer consumer) {
        this(consumer, 1000);
    }

    @Override
    public void onClick(View view) {
        // No scheduler is involved, so emitter is assigned during the constructor's subscribe and
        // is ready before any click arrives.
        emitter.onNext(view);
    }
}
