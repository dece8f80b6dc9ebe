/*
 * Declares a single-method callback that receives an int type code when an entry is clicked.
 */
package com.dradenix.media.utils.views.local_video_menu_dialog;

public interface LocalVideoMenuDialogListent {
    void click(int type);
}
