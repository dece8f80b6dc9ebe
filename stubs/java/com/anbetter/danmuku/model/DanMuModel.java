// Stands in for danmuku's com.anbetter.danmuku.model.DanMuModel: one text entry and its look.
// Horizontal layout of an entry: [textBackgroundMarginLeft][textMarginLeft]text[textBackgroundPaddingRight],
// entries of one lane at least marginLeft apart.
package com.anbetter.danmuku.model;

import android.graphics.Color;

public class DanMuModel {
    public static final int RIGHT_TO_LEFT = 1;
    public static final int LEFT_TO_RIGHT = 2;

    public String text;
    public float textSize;
    public int textColor = Color.WHITE;
    public int marginLeft;
    public int textMarginLeft;
    public int textBackgroundMarginLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingBottom;
    public int textBackgroundPaddingRight;

    private int displayType = RIGHT_TO_LEFT;
    private int priority;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
