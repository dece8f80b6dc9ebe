package com.dradenix.media.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tagged event bus. register(tag, type) sees the contents posted under an equal tag that are of
 * the given type; a subscriber stops by disposing its subscription.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public <T> Observable<T> register(Object tag, Class<T> type) {
        return bus.filter(e -> tag.equals(e[0]) && type.isInstance(e[1]))
                .map(e -> type.cast(e[1]));
    }

    public void post(Object tag, Object content) {
        bus.onNext(new Object[]{tag, content});
    }
}
