package com.dradenix.media.utils.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab bar: the material TabLayout under the app's name.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
