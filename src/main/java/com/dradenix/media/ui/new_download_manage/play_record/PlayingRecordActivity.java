/*
 * Hosts the play-history screen by setting a toolbar title from a string resource and placing one
 * PlayingRecordFragment into R.id.content under the fixed tag "playingRecordFragment".
 */
package com.dradenix.media.ui.new_download_manage.play_record;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;

public class PlayingRecordActivity extends BaseActivity {
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", XGApplication.getStringByResId(R.string.user_fragment_play_record));
        // A fragment already registered under this tag, for example one the FragmentManager
        // restored after the activity was recreated, is reused and only marked visible, so a
        // second copy is never added on top of it.
        PlayingRecordFragment fragment = (PlayingRecordFragment) getSupportFragmentManager().findFragmentByTag("playingRecordFragment");
        if (fragment != null) {
            fragment.isVisible = true;
            return;
        }
        fragment = new PlayingRecordFragment();
        // The flag is set before the fragment is added so that its lazyLoad, run from
        // onActivityCreated, sees it as visible and requests the first page.
        fragment.isVisible = true;
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().add(R.id.content,fragment,"playingRecordFragment").commit();
    }

    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_play_record;
    }
}
