/*
 * Plays the shake animation resource on the given view, loading it afresh with the supplied
 * context on each call.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dradenix.media.R;

public class AnimUtils {
    public static void shakeAnim(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    }
}
