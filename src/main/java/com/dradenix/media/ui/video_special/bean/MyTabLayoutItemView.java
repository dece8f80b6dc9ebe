/*
 * Holds a tab item view cast to TextView, so a non-TextView view throws `ClassCastException`.
 */
package com.dradenix.media.ui.video_special.bean;

import android.view.View;
import android.widget.TextView;

public class MyTabLayoutItemView {
    public TextView mTabItem;

    public MyTabLayoutItemView(View v) {
        mTabItem = (TextView) v;
    }
}
