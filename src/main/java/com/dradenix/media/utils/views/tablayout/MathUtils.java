/*
 * Clamps a float or int to the inclusive range low to high, returning low below it and high above
 * it.
 */
package com.dradenix.media.utils.views.tablayout;

class MathUtils {

    static float constrain(float amount, float low, float high) {
        if (amount < low) {
            return low;
        } else {
            return amount > high ? high : amount;
        }
    }

    static int constrain(int amount, int low, int high) {
        if (amount < low) {
            return low;
        } else {
            return amount > high ? high : amount;
        }
    }

}
