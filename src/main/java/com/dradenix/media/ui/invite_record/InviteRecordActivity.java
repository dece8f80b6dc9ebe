/*
 * Fetches one InviteRecord through ApiImp, bound to the DESTROY event, with the loading dialog
 * shown before the call and hidden in onCompleted. The result fills two text views and a
 * LinearLayout of rows inflated from view_points_record_item.
 */
package com.dradenix.media.ui.invite_record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.invite.InviteRecord;
import com.dradenix.media.utils.tools.ToastUtil;

/**
 * Users who registered with the current user's invite code, and the points they brought.
 */
public class InviteRecordActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_invite_record;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.invite_record_title));
        showLoadingDialog(true);
        ApiImp.getInstance().getInviteRecord(bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<InviteRecord>>() {
            @Override
            public void onCompleted() {
                showLoadingDialog(false);
            }

            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<InviteRecord> result) {
                // A response without data leaves the screen showing its layout defaults.
                if (result.getData() != null) {
                    setData(result.getData());
                }
            }
        });
    }

    private void setData(InviteRecord record) {
        ((TextView) findByID(R.id.invite_record_code)).setText(getString(R.string.invite_record_code, record.getInvite()));
        ((TextView) findByID(R.id.invite_record_num)).setText(getString(R.string.invite_record_num, record.getInvite_num(), record.getTotal_point()));
        LinearLayout list = findByID(R.id.invite_record_list);
        // Old rows are removed first, so calling setData again replaces the list instead of adding
        // to it.
        list.removeAllViews();
        // A null list and an empty list both show the empty view and add no rows.
        boolean empty = record.getList() == null || record.getList().isEmpty();
        findByID(R.id.invite_record_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (InviteRecord.Item item : record.getList()) {
            // Rows reuse the points-record layout, whose name, time and status views show the
            // nickname, the phone and the point.
            View row = getLayoutInflater().inflate(R.layout.view_points_record_item, list, false);
            ((TextView) row.findViewById(R.id.task_action_name)).setText(item.getNickname());
            ((TextView) row.findViewById(R.id.task_action_time)).setText(item.getPhone());
            ((TextView) row.findViewById(R.id.task_action_status)).setText(item.getPoint());
            list.addView(row);
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }
}
