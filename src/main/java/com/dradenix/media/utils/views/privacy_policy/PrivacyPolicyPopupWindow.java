/*
 * Agreement dialog, centred at 85% width, whose four clickable views are handled in two ways. The
 * two links open WebViewActivity with a URL extra. Agree and refuse go to the listener as view
 * ids. The dialog is made non-cancelable, so back and outside touches don't close it.
 */
package com.dradenix.media.utils.views.privacy_policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradenix.media.R;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.ui.web.WebViewActivity;
import com.dradenix.media.utils.views.WindowDialogFragment;

/**
 * First-start agreement: the user agreement and privacy policy open in WebViewActivity; agree
 * (R.id.popu_privacy_policy_yes) or refuse is handed to Listen. It can't be dismissed otherwise.
 */
public class PrivacyPolicyPopupWindow extends WindowDialogFragment implements View.OnClickListener {
    /**
     * Set through setListen rather than the constructor; while it is null, agree and refuse do
     * nothing.
     */
    private Listen listen;

    public void setListen(Listen listen) {
        this.listen = listen;
    }

    public PrivacyPolicyPopupWindow() {
        super(R.layout.popu_privacy_policy, 0.85f, Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Turns off closing by back and by outside touch, overriding the base's
        // cancel-on-outside-touch.
        setCancelable(false);
        view.findViewById(R.id.popu_privacy_policy_yes).setOnClickListener(this);
        view.findViewById(R.id.popu_privacy_policy_no).setOnClickListener(this);
        view.findViewById(R.id.popu_privacy_policy_user).setOnClickListener(this);
        view.findViewById(R.id.popu_privacy_policy_privacy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.popu_privacy_policy_user || id == R.id.popu_privacy_policy_privacy) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The user link gets UserPrivactPolicyUrl and the privacy link gets PrivactPolicyUrl,
            // both under XGConstant.KEY_DATA.
            intent.putExtra(XGConstant.KEY_DATA, id == R.id.popu_privacy_policy_user ? XGConstant.UserPrivactPolicyUrl : XGConstant.PrivactPolicyUrl);
            startActivity(intent);
        } else if (listen != null) {
            listen.popuItemClick(id);
        }
    }

    public interface Listen {
        void popuItemClick(int viewId);
    }
}
