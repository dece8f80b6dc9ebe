/*
 * Declares one callback that returns a boolean when back is pressed.
 */
package com.dradenix.media.utils.tools.fragment_back_listen;

public interface HandleBackInterface {
    boolean onBackPressed();
}
