package com.dradenix.media.utils.tools;

import android.text.TextUtils;

public class NumberUtils {

    public static boolean isNumeric(String s) {
        return !TextUtils.isEmpty(s) && s.trim().matches("\\d+");
    }

    /**
     * True when both are numbers and a is greater than b.
     */
    public static boolean bigNumber(String a, String b) {
        if (!isNumeric(a) || !isNumeric(b)) {
            return false;
        }
        return new java.math.BigInteger(a.trim()).compareTo(new java.math.BigInteger(b.trim())) > 0;
    }
}
