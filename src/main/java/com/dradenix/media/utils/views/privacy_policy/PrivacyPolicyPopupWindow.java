package com.dradenix.media.utils.views.privacy_policy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.ui.web.WebViewActivity;
import com.dradenix.media.utils.tools.ScreenUtils;

/**
 * First-start agreement: the user agreement and privacy policy open in WebViewActivity; agree
 * (R.id.popu_privacy_policy_yes) or refuse is handed to Listen. It can't be dismissed otherwise.
 */
public class PrivacyPolicyPopupWindow extends DialogFragment implements View.OnClickListener {
    private Listen listen;

    public void setListen(Listen listen) {
        this.listen = listen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(false);
        View view = inflater.inflate(R.layout.popu_privacy_policy, container, false);
        view.findViewById(R.id.popu_privacy_policy_yes).setOnClickListener(this);
        view.findViewById(R.id.popu_privacy_policy_no).setOnClickListener(this);
        view.findViewById(R.id.popu_privacy_policy_user).setOnClickListener(this);
        view.findViewById(R.id.popu_privacy_policy_privacy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getScreenWidth(XGApplication.getContext()) * 0.85);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.popu_privacy_policy_user || id == R.id.popu_privacy_policy_privacy) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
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
