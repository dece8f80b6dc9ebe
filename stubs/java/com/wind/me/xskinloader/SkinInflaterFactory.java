// Stand-in for XSkinLoader (not served): no skin factory is installed, so AppCompat's own factory stays in place.
package com.wind.me.xskinloader;

import android.view.LayoutInflater;

public class SkinInflaterFactory {
    public static void setFactory(LayoutInflater inflater) {
    }
}
