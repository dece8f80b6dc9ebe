// Stand-in for UMeng's Facebook SDK (not served): result of a Facebook login.
package com.umeng.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
