/*
 * Screen that lists point records and shows VIP status and the point balance. createdViewByBase
 * builds the presenter, which registers itself back through setPresenter. On every resume the
 * presenter refreshes user info, and the completion of that request calls initView. initView
 * clears the list, asks for the point list, and fills the VIP text and balance from the cached
 * UserInfo. Each PointDetail the presenter delivers is inflated into one row by setupPointList.
 */
package com.dradenix.media.ui.task_record;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.point.PointDetail;
import com.dradenix.media.ui.invite_friends.InviteFriendActivity;
import com.dradenix.media.ui.invite_record.InviteRecordActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.RxClickView;
import com.dradenix.media.utils.views.VipRuleDialog;

import io.reactivex.functions.Consumer;

/**
 * 任务记录
 */
public class TaskRecordActivity extends BaseActivity implements TaskRecordContract.View {
    private TaskRecordPresenter mPresenter;
    @BindView(R.id.ll_points_record_list)
    LinearLayout ll_points_record_list;
    @BindView(R.id.tv_vip_permissions)
    TextView tv_vip_permissions;
    @BindView(R.id.btn_vip_rule)
    TextView btn_vip_rule;
    @BindView(R.id.tv_ip_point)
    TextView tv_ip_point;
    private VipRuleDialog dialog;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_task_record;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The activity serves both as the view and as the lifecycle provider; the constructor's
        // setPresenter call assigns the same object back to mPresenter.
        mPresenter = new TaskRecordPresenter(this, this);
        mPresenter.start();
    }

    /**
     * Overridden with an empty body; going back is handled through iv_back in onViewClicked.
     */
    @Override
    protected void onClickTitleBack() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the whole screen is rebuilt through initView each time the user
        // returns.
        mPresenter.updateUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps its window from outliving
        // the activity.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Needed because initView runs after every user-info refresh; without clearing, rows from
        // earlier loads would be appended again.
        ll_points_record_list.removeAllViews();
        mPresenter.getPointList();
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();

        if (LoginInfoManager.getInstance().isVip()) {
            // With no cached user the end time falls back to an empty string so the format string
            // still gets its argument.
            String vip_end = userInfo == null ? "" : userInfo.getVip_end();
            String content = getResources().getString(R.string.vip_end_time,vip_end);
            tv_vip_permissions.setText(content);
        } else {
            tv_vip_permissions.setText("满10积分以上自动成为VIP");
        }

        if (userInfo == null){
            tv_ip_point.setText("0");
        }else {
            // Concatenating with an empty string turns the numeric point count into text; passing
            // an int to setText would be read as a resource id.
            String tv_ip_point_dt = "" + userInfo.getJp_point();
            tv_ip_point.setText(tv_ip_point_dt);
        }

        // The listener is replaced on each initView call, so repeated refreshes do not stack
        // listeners.
        btn_vip_rule.setOnClickListener(new RxClickView(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                showRuleDialog();
            }
        }, 1000));

    }

    @Override
    public void setPresenter(TaskRecordContract.Presenter Presenter) {
        mPresenter = (TaskRecordPresenter) Presenter;
    }

    @Override
    public void setupPointList(PointDetail pointDetail) {
        // With a null parent the row's root layout attributes are not applied when inflating.
        View view = getLayoutInflater().inflate(R.layout.view_points_record_item,
                null, false);
        TextView task_action_name = view.findViewById(R.id.task_action_name);
        TextView task_action_time = view.findViewById(R.id.task_action_time);
        TextView task_action_status = view.findViewById(R.id.task_action_status);
        task_action_name.setText(pointDetail.getName());
        task_action_time.setText(pointDetail.getTime());
        task_action_status.setText(pointDetail.getPoint());
        // Only a leading minus changes the style: "-10" turns red with the small_integral_r
        // drawable on the right, while "+30" keeps the layout defaults.
        if (pointDetail.getPoint().substring(0, 1).equals("-")) {
            task_action_status.setTextColor(Color.RED);
            task_action_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.small_integral_r, 0);
        }
        ll_points_record_list.addView(view);
    }

    @OnClick({R.id.iv_back, R.id.btn_invite_record, R.id.bt_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite_record:
                redirectActivity(InviteRecordActivity.class);
                break;
            case R.id.bt_invite:
                redirectActivity(InviteFriendActivity.class);
                break;
        }
    }

    /**
     * A new dialog replaces the field on each call, so onDestroy only dismisses the most recent
     * one.
     */
    private void showRuleDialog() {
        dialog = new VipRuleDialog(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
