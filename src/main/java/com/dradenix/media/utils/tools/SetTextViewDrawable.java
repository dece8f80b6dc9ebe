/*
 * Sets or clears the compound drawable of a TextView by resource id, one side at a time.
 */
package com.dradenix.media.utils.tools;

import android.widget.TextView;

public class SetTextViewDrawable {

    public static void setTopView(TextView view, int res) {
        // Intrinsic bounds size the drawable by itself; passing 0 on the other sides removes any
        // drawable there, so only one side stays set.
        view.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
    }

    public static void setLeftView(TextView view, int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public static void setRightView(TextView view, int res) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public static void claearView(TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
