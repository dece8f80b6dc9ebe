package com.dradenix.media.net;

/**
 * Result of one API call: on success onNext then onCompleted; on failure only onError.
 */
public interface IApiSubscriberCallBack<T> {
    void onCompleted();

    void onError(ErrorResponse e);

    void onNext(T t);
}
