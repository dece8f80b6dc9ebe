package com.dradenix.media.utils.tools;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationView {

    /**
     * Endless slow pulse (100% to 110% and back) drawing the eye to a button.
     */
    public static Animation showAnimantionLong() {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
