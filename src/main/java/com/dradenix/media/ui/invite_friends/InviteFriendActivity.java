/*
 * Finishes before filling any view when no user is stored. The share button formats
 * invite_friend_share_text with the saved "KEY_Share_AD" share content and the invite code, then
 * passes it to the base class's share menu. A chosen platform goes straight to sendMessage, and
 * the record button opens InviteRecordActivity.
 */
package com.dradenix.media.ui.invite_friends;

import android.os.Bundle;
import android.widget.TextView;

import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseShareActivity;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.invite_record.InviteRecordActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;

/**
 * Shows the logged-in user's invite code and shares it with the app's share text.
 */
public class InviteFriendActivity extends BaseShareActivity {

    private String inviteCode;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.invite_friend_title));
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
        // finish() does not end this method, so the return keeps the code below from reading a
        // null user.
        if (userInfo == null) {
            finish();
            return;
        }
        inviteCode = userInfo.getInvite();
        ((TextView) findByID(R.id.invite_friend_code)).setText(inviteCode);
        // The share text is built on each tap, so it uses the share content stored at that moment.
        findByID(R.id.invite_friend_share).setOnClickListener(v -> showDialogMenu(
                getString(R.string.invite_friend_share_text, SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_AD"), inviteCode), false));
        findByID(R.id.invite_friend_record).setOnClickListener(v -> redirectActivity(InviteRecordActivity.class));
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void OnSharePlatformClick(SnsPlatform snsPlatform, String event_code) {
        sendMessage(snsPlatform);
    }
}
