/*
 * Wraps RxPermissions for one activity and turns the combined grant result into a plain callback.
 */
package com.dradenix.media.utils.tools;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionsUtil {
    private final RxPermissions rxPermissions;

    public RxPermissionsUtil(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    /**
     * Asks for all permissions at once; the callback gets true only when every one is granted.
     */
    public void rxPermissionsBack(final RxPermissionsBack callback, String... permissions) {
        // Only the emitted result is forwarded to the callback, and the returned Disposable is not
        // kept.
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                callback.successBack(granted);
            }
        });
    }

    public interface RxPermissionsBack {
        void successBack(boolean granted);
    }
}
