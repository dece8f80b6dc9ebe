package com.dradenix.media.net.bean;

/**
 * Asks for an SMS code to pre/phone; tag 1 = register, 2 = find or change password.
 */
public class VerificationRequest extends GetSmsCodeRequest {
    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
