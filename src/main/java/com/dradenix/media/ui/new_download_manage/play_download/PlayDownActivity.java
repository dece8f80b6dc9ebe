/*
 * Shows the download list on its own screen by hosting a PlayDownFragment under the tag
 * PlayDownFragment2, reusing a restored instance instead of adding another. It binds
 * DownLoadSevice with BIND_AUTO_CREATE in onResume and unbinds in onPause, and the connection
 * callbacks do nothing. The global XGConstant.hasChangeDownloadLsitData is saved in hasChange on
 * creation and written back in onStop, so any change to it made while this screen is open is
 * undone when the screen stops.
 */
package com.dradenix.media.ui.new_download_manage.play_download;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.services.DownLoadSevice;

public class PlayDownActivity extends BaseActivity {
    boolean hasChange;
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("",getStringByResId(R.string.download_manage_tab_down));
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        hasChange= XGConstant.hasChangeDownloadLsitData;
        PlayDownFragment playDownFragment=(PlayDownFragment) getSupportFragmentManager().findFragmentByTag("PlayDownFragment2");
        if (playDownFragment != null) {
            playDownFragment.isVisible=true;
            return;
        }
        playDownFragment=new PlayDownFragment();
        playDownFragment.isVisible=true;
        getSupportFragmentManager().beginTransaction().add(R.id.play_down_activity_conten,playDownFragment,"PlayDownFragment2")
                .commit();
    }
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        bindService(new Intent(this, DownLoadSevice.class),connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must pair with the bind in onResume, because unbinding a connection that is not
        // bound throws IllegalArgumentException.
        unbindService(connection);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XGConstant.hasChangeDownloadLsitData=hasChange;
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }


    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_play_down;
    }
}
