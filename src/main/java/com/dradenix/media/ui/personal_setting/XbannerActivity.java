/*
 * Shows a share menu over an edge-to-edge activity. On API 21 and above the status bar is made
 * transparent and content is drawn under it. Orientation is then set, and the share dialog opens
 * at once with the content stored under "KEY_Share_AD". Choosing a platform sends the message to
 * it.
 */
package com.dradenix.media.ui.personal_setting;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseShareActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;

public class XbannerActivity extends BaseShareActivity {
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
            // for setStatusBarColor to take effect, and the layout flags let content extend under
            // the status bar.
            Window window = getWindow();
            // Transparent status bar
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(XGApplication.getColorByResId(R.color.transparent));
        }
        // Only API 26 leaves the orientation unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        shareDialog();
    }
    private void shareDialog(){
        showDialogMenu(SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_AD"),false);
    }

    @Override
    protected void onClickTitleBack() {
        finish();
    }

    @Override
    protected void OnSharePlatformClick(SnsPlatform snsPlatform, String event_code) {
            sendMessage(snsPlatform);
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_xbanner;
    }
}
