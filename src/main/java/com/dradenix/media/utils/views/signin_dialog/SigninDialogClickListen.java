package com.dradenix.media.utils.views.signin_dialog;

public interface SigninDialogClickListen {
    /**
     * The user tapped the sign-in button of the dialog.
     */
    void signinStatus();
}
