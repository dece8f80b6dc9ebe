/*
 * Hosts one DownloadDoneFragment in the activity's content container under a fixed tag. After
 * recreation it reuses the instance the fragment manager restored instead of adding a second one.
 * On its first resume it shows a one-time message dialog whose two button callbacks are empty. The
 * toolbar back action leaves through goBackByQuick.
 */
package com.dradenix.media.ui.download_manage;

import android.os.Bundle;
import android.view.View;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.ui.download_manage.download_done.DownloadDoneFragment;
import com.dradenix.media.utils.views.MessageButtonDialog;

public class DownLoadManagerActivity extends BaseActivity {

    /**
     * Makes the notice dialog appear only on the first onResume of this activity instance; a
     * recreated instance starts at false again and shows it once more.
     */
    private boolean showMsgDialog = false;


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.download_manage_title));
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);

        // The lookup tag must match the tag passed to add below; finding a restored fragment here
        // keeps a second copy from being stacked on top after a configuration change.
        DownloadDoneFragment downloadDoneFragment = (DownloadDoneFragment) getSupportFragmentManager().findFragmentByTag("DownLoadManagerNewFragment");
        boolean restored = downloadDoneFragment != null;
        if (!restored) {
            downloadDoneFragment = new DownloadDoneFragment();
        }
        // Set before the early return so a restored instance also gets isVisible, not only a newly
        // created one.
        downloadDoneFragment.isVisible = true;
        if (restored) {
            return;
        }
        // commitAllowingStateLoss lets the add run even after state has been saved, at the cost
        // that this transaction may be missing from a later restore.
        getSupportFragmentManager().beginTransaction().add(R.id.content, downloadDoneFragment,"DownLoadManagerNewFragment").commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!showMsgDialog) {
            showMsgDialog = true;
            MessageButtonDialog<Boolean> messageButtonDialog = new MessageButtonDialog<>(this, getStringByResId(R.string.message_dialog_title), "此界面为旧版app历史记录，仅供查看，功能不再维护，新版app功能将不会在此功能界面显示，请知悉。", true, new MessageButtonDialog.MyDialogOnClick() {
                @Override
                public void btnOk(MessageButtonDialog dialog) {

                }

                @Override
                public void btnNo(MessageButtonDialog dialog) {

                }
            });

            messageButtonDialog.show();
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_download_manager;
    }

}
