/*
 * Throttles clicks app-wide. Both methods share one static timestamp: they return true when called
 * inside the window after the last accepted call, and otherwise record the current time and return
 * false.
 */
package com.dradenix.media.utils.tools;

public class ClickTooQucik {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) { //半秒快的话算快速点击
            return true;
        }
        // The time is stored only for accepted calls: at 1000 ms then 1300 ms the second is
        // rejected and 1000 stays, so 1600 is accepted.
        lastClickTime = time;
        return false;
    }

    public synchronized static boolean isFastClick(int millis) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime <millis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
