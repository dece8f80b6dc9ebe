/*
 * Centred sign-in dialog with two states, held in signed. Before sign-in, the button asks the
 * listener to sign in. After signinSucees, the same button closes the dialog. showState writes the
 * message and button text from that state and from the points argument. It runs when the view is
 * created and whenever the state changes.
 */
package com.dradenix.media.utils.views.signin_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.utils.views.WindowDialogFragment;

/**
 * Offers today's sign-in for the points in the arguments (XGConstant.KEY_DATA, int); the button
 * asks the host to sign in, and signinSucees() turns the dialog into the "signed in" notice.
 */
public class SigninDialog extends WindowDialogFragment {
    private final SigninDialogClickListen listen;
    private TextView msgView;
    private TextView button;
    private boolean signed;

    public SigninDialog(SigninDialogClickListen listen) {
        super(R.layout.dialog_signin, 0.75f, Gravity.CENTER);
        this.listen = listen;
    }

    public SigninDialog() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        msgView = view.findViewById(R.id.dialog_signin_msg);
        button = view.findViewById(R.id.dialog_signin_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog once signed, otherwise asks for sign-in; with no listener the
                // button does nothing before sign-in.
                if (signed) {
                    dismiss();
                } else if (listen != null) {
                    listen.signinStatus();
                }
            }
        });
        view.findViewById(R.id.dialog_signin_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Shows the current state, including a signinSucees call made before the view existed.
        showState();
        return view;
    }

    public void signinSucees() {
        signed = true;
        showState();
    }

    private void showState() {
        // The views exist only after onCreateView; an earlier call just leaves signed recorded for
        // later.
        if (msgView == null) {
            return;
        }
        // Missing arguments or a missing key give 0 points; an argument of 10 fills the chosen
        // string's format argument with 10.
        int score = getArguments() == null ? 0 : getArguments().getInt(XGConstant.KEY_DATA, 0);
        msgView.setText(getString(signed ? R.string.core_signin_done : R.string.core_signin_offer, score));
        button.setText(signed ? R.string.core_signin_ok : R.string.core_signin_now);
    }
}
