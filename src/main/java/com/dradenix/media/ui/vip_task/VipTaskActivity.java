/*
 * Shows the member's VIP status, point balance and daily point tasks, and lets the member exchange
 * points for VIP time or share an invite. On creation it builds a VipTaskPresenter, which hands
 * itself back through setPresenter, and it subscribes to the share-success RxBus event. Each
 * onResume asks the presenter to refresh user info; the presenter then calls back initView and
 * initTaskItem. Points records and task rows share the one container ll_points_record_list:
 * initView and initTaskItem each clear it first, while setupPointList only appends.
 */
package com.dradenix.media.ui.vip_task;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseShareActivity;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.net.bean.point.PointDetail;
import com.dradenix.media.rxbus.RxBus;
import com.dradenix.media.ui.invite_friends.InviteFriendActivity;
import com.dradenix.media.ui.invite_record.InviteRecordActivity;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.RechargeVipDialog;
import com.dradenix.media.utils.views.RemindDialog;
import com.dradenix.media.utils.views.RxClickView;
import com.dradenix.media.utils.views.VipRuleDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipTaskActivity extends BaseShareActivity implements VipTaskContract.View {
    @BindView(R.id.ll_points_record_list)
    LinearLayout ll_points_record_list;
    @BindView(R.id.tv_vip_permissions)
    TextView tv_vip_permissions;
    @BindView(R.id.btn_vip_exchange)
    MaterialButton btn_vip_exchange;
    @BindView(R.id.tv_ip_point)
    TextView tv_ip_point;
    /**
     * Assigned twice with the same instance, once by the presenter constructor through
     * setPresenter and once by the assignment in createdViewByBase; used by the RxBus handler,
     * onResume and the exchange dialog callback.
     */
    private VipTaskPresenter mPresenter;
    /**
     * Set only by showRuleDialog; onDestroy dismisses it while it is still showing, before the
     * activity goes away.
     */
    private VipRuleDialog dialog;

    /**
     * Passes only the chosen platform on to sendMessage; the code argument is not forwarded.
     */
    @Override
    protected void OnSharePlatformClick(SnsPlatform platform, String code) {
        sendMessage(platform);
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_vip_task;
    }

    /**
     * The presenter must exist before RegisterRxBus, because the share-success handler calls into
     * it; start() has an empty body, so data loading begins in onResume.
     */
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        mPresenter = new VipTaskPresenter(this, this);
        mPresenter.start();
        RegisterRxBus();
    }

    /**
     * A true value on "msg_event_share_ok" reports a finished share to the server, and false is
     * ignored; the subscription is handed to the base class through bindSubscription.
     */
    private void RegisterRxBus() {
        bindSubscription(RxBus.getInstance()
                .register("msg_event_share_ok", Boolean.class)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean share_complete) throws Exception {
                        if (share_complete) {
                            mPresenter.requestShareOkToServer();
                        }
                    }
                })
        );
    }

    /**
     * Overridden with an empty body; the back arrow is handled by iv_back in onViewClicked
     * instead.
     */
    @Override
    protected void onClickTitleBack() {
    }

    /**
     * Runs on the first show and on every return to the screen, so status, points and task rows
     * are fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.updateUserInfo();
    }


    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Called by the presenter after today's data request completes. It reads the user cached in
     * SharedPreferences rather than a network response: a VIP sees the end date formatted into
     * R.string.vip_end_time, others see a fixed label, and the balance shows "0" when no user is
     * cached.
     */
    @Override
    public void initView() {
        ll_points_record_list.removeAllViews();
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
        if (LoginInfoManager.getInstance().isVip()) {
            String vip_end = userInfo.getVip_end();
            String string = getResources().getString(R.string.vip_end_time, vip_end);
            tv_vip_permissions.setText(string);
        } else {
            tv_vip_permissions.setText("身份：一般會員");
        }
        if (userInfo == null) {
            tv_ip_point.setText("0");
        } else {
            String point = userInfo.getJp_point() + "";
            tv_ip_point.setText(point);
        }
        // Each click opens a fresh RechargeVipDialog; the chosen pay type and month count go to
        // UpdateVIP, and ladderPriceBeanId is not passed on. The 1 * 1000L argument is a
        // one-second interval given to RxClickView.
        btn_vip_exchange.setOnClickListener(
                new RxClickView(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RechargeVipDialog EXCHANGE = new RechargeVipDialog(new RechargeVipDialog.RechargeVipDialogListen() {
                            @Override
                            public void rechargeVipMonth(int payType, int month, String ladderPriceBeanId) {
                                mPresenter.UpdateVIP(payType, month);
                            }
                        });
                        EXCHANGE.show(getSupportFragmentManager(), "RechargeVipDialog");
                    }
                }, 1 * 1000L));

    }

    /**
     * Shown by the presenter when the VIP exchange request fails. Touching outside does not close
     * it; the OK button in dialog_exchange_check dismisses it.
     */
    @Override
    public void showCheckExchangeDialog() {
        RemindDialog dialog = new RemindDialog(this);
        View viewRemidDialog = View.inflate(this, R.layout.dialog_exchange_check, null);
        TextView ok = viewRemidDialog.findViewById(R.id.bt_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(viewRemidDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Called from the VipTaskPresenter constructor, before createdViewByBase assigns the same
     * instance; the cast requires the contract presenter to be a VipTaskPresenter.
     */
    @Override
    public void setPresenter(VipTaskContract.Presenter presenter) {
        this.mPresenter = (VipTaskPresenter) presenter;
    }

    /**
     * Reached through the debouncing listeners set up in VipTaskActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.btn_invite_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite_record:
                redirectActivity(InviteRecordActivity.class);
                break;
        }
    }

    private void showRuleDialog() {
        dialog = new VipRuleDialog(this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Appends one record row without clearing the container. When the point text starts with '-',
     * the text turns red and gets the small_integral_r icon on its right; for example "-10" turns
     * red, while "+5" keeps the layout's default look.
     */
    @Override
    public void setupPointList(PointDetail item) {
        View view = getLayoutInflater().inflate(R.layout.view_points_record_item, null, false);
        TextView task_action_name = view.findViewById(R.id.task_action_name);
        TextView task_action_time = view.findViewById(R.id.task_action_time);
        TextView task_action_status = view.findViewById(R.id.task_action_status);

        task_action_name.setText(item.getName());
        task_action_time.setText(item.getTime());
        task_action_status.setText(item.getPoint());
        String substring = item.getPoint().substring(0, 1);
        if (substring.equals("-")) {
            task_action_status.setTextColor(Color.RED);
            task_action_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.small_integral_r, 0);//可以在text的上下左右设置drawable
        }
        ll_points_record_list.addView(view);
    }

    /**
     * Replaces the container with one row per task, then adds the footer holding the invite-share
     * button. Invite rows always open InviteFriendActivity and close this screen, whatever
     * is_success holds. Other rows get an enabled primary-colored button while unfinished, or a
     * disabled gray one once done. An exception during building is caught and logged, and any rows
     * already added stay in place.
     */
    @Override
    public void initTaskItem(List<VipTaskBean> task_list) {
        try {
            ll_points_record_list.removeAllViews();
            LogUtil.e("RayTest", "initTaskItem:" + task_list.size());
            for (VipTaskBean item : task_list) {
                View view = getLayoutInflater().inflate(R.layout.view_vip_task_item, null, false);
                TextView tv_task_name = view.findViewById(R.id.tv_task_name);
                TextView tv_task_depiction = view.findViewById(R.id.tv_task_depiction);
                Button btn_task_type = view.findViewById(R.id.btn_task_type);

                tv_task_name.setText(item.getTask_name());
                tv_task_depiction.setText(item.getDepiction());
                if (item.getType() == TaskType.INVITE) {
                    btn_task_type.setText("去邀请");
                    btn_task_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            redirectActivity(InviteFriendActivity.class);
                            finish();
                        }
                    });
                } else if (!item.is_success()) {
                    btn_task_type.setText("去完成");
                    btn_task_type.setEnabled(true);
                    btn_task_type.setTextColor(getColor(R.color.colorPrimary));

                    btn_task_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts SwitchMainTab on the default EventBus and then finishes this
                            // screen, so the user returns to the screen beneath it.
                            EventBus.getDefault().post(new EvenBusEven.SwitchMainTab());
                            finish();
                        }
                    });

                } else {
                    btn_task_type.setText("已完成");
                    btn_task_type.setEnabled(false);
                    btn_task_type.setTextColor(getColor(R.color.colorGray5));
                }
                ll_points_record_list.addView(view);
            }

            View footerView = initFooterView();
            ll_points_record_list.addView(footerView);
        } catch (Exception e) {
            LogUtil.e("initTask--哎呀呀 分享不很稳定啊", "e:" + e.toString());
        }
    }

    /**
     * The footer is inflated fresh on every initTaskItem call, and its button starts the invite
     * share.
     */
    private View initFooterView() {
        View view = getLayoutInflater().inflate(R.layout.view_vip_task_footer, null, false);

        MaterialButton btn_vip_invite = view.findViewById(R.id.btn_vip_invite);
        btn_vip_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInviteCheck();
            }
        });
        return view;
    }

    /**
     * Reads the saved share text stored under "KEY_Share_AD" and opens the base class's share menu
     * with it.
     */
    public void ShareInviteCheck() {
        String share_content = SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_AD");
        showDialogMenu(share_content, false);
    }
}
