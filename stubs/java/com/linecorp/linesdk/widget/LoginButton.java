// Stand-in for the LINE SDK (not served): a "LINE" button whose click asks for a LINE user id in a plain
// dialog; OK with an id reports a login carrying it, Cancel (or no id) reports a failure.
package com.linecorp.linesdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the LINE SDK button, which runs a real LINE login for the channel, this stub only asks
 * for a user id in a dialog; the channel id, params, delegate and app-login flag are stored but
 * never read.
 */
public class LoginButton extends Button {
    private final List<LoginListener> listeners = new ArrayList<>();
    private Fragment fragment;
    private String channelId;
    private boolean lineAppAuthentication;
    private LineAuthenticationParams params;
    private LoginDelegate loginDelegate;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("LINE");
        setOnClickListener(v -> askUserId());
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void enableLineAppAuthentication(boolean enable) {
        this.lineAppAuthentication = enable;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
        this.params = params;
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    public void addLoginListener(LoginListener listener) {
        listeners.add(listener);
    }

    private void askUserId() {
        Context context = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : getContext();
        EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        new AlertDialog.Builder(context)
                .setTitle("LINE user id")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String id = input.getText().toString().trim();
                    for (LoginListener listener : new ArrayList<>(listeners)) {
                        if (TextUtils.isEmpty(id)) {
                            // An empty id reports failure with a null result, as Cancel does.
                            listener.onLoginFailure(null);
                        } else {
                            listener.onLoginSuccess(new LineLoginResult(new LineIdToken(id)));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    for (LoginListener listener : new ArrayList<>(listeners)) {
                        listener.onLoginFailure(null);
                    }
                })
                .show();
    }
}
