/*
 * Builder that wraps text in a SpannableString and adds strikethrough ranges through chained
 * calls, until bulid returns the same object.
 */
package com.dradenix.media.utils.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

public class TxtSpannableUtil {
    private final SpannableString spannable;

    public TxtSpannableUtil(String text) {
        spannable = new SpannableString(text == null ? "" : text);
    }

    public TxtSpannableUtil setSpanStrikethrough(int start, int end) {
        // start is inclusive and end exclusive, and setSpan throws if they fall outside the text;
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
        spannable.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString bulid() {
        return spannable;
    }
}
