// Stand-in for UMeng's Facebook SDK (not served): login asks for a Facebook user id in a plain dialog;
// OK with an id reports success with that id, Cancel reports onCancel.
package com.umeng.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.umeng.facebook.AccessToken;
import com.umeng.facebook.CallbackManager;
import com.umeng.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The permissions are ignored and onError is never called; pressing OK with an empty id counts
     * as a cancel.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        EditText input = new EditText(activity);
        input.setId(android.R.id.edit);
        new AlertDialog.Builder(activity)
                .setTitle("Facebook user id")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String id = input.getText().toString().trim();
                    if (callback == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(id)) {
                        callback.onCancel();
                    } else {
                        callback.onSuccess(new LoginResult(new AccessToken(id)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
