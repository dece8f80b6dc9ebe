// Stand-in for XSkinLoader (not served): applies the given app resources; loading a skin file only records its path.
package com.wind.me.xskinloader;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SkinManager {
    private static final SkinManager instance = new SkinManager();

    private String skinPath;

    public static SkinManager get() {
        return instance;
    }

    /**
     * The view is not recorded, so a later skin change never updates it, unlike the library.
     */
    public void setViewBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    public void setImageDrawable(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public void setTextViewColor(TextView textView, int resId) {
        textView.setTextColor(textView.getContext().getColorStateList(resId));
    }

    public void restoreToDefaultSkin() {
        skinPath = null;
        Log.i("SkinManager", "default skin");
    }

    public void loadSkin(String path) {
        skinPath = path;
        Log.i("SkinManager", "skin " + skinPath + " recorded, not loaded");
    }
}
