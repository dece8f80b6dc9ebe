/*
 * Shows the task-center screen: a panel with two tabs that switches between a points view and a
 * money view, a list of daily tasks with progress counts, and a dialog for exchanging points. The
 * presenter is created in createdViewByBase and reaches the activity through setPresenter. The
 * activity then asks it for task data, money and points, and the presenter answers through the
 * result callbacks, which fill the text views and restyle finished task buttons. A successful sign
 * or exchange sends new point and money requests, so the counters refresh through those same
 * callbacks.
 */
package com.dradenix.media.ui.task_center;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.ZfbMoneyBean;
import com.dradenix.media.net.bean.point.PointInfo;
import com.dradenix.media.ui.invite_friends.InviteFriendActivity;
import com.dradenix.media.ui.signin.SigninActivity;
import com.dradenix.media.ui.vip_money.VipMoneyActivity;
import com.dradenix.media.utils.tools.StringUtils;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseActivity implements TaskCenterContract.View {

    /**
     * Set only by setPresenter; every presenter call in this class assumes it is already non-null.
     */
    private TaskCenterPresenter mPresenter;

    @BindView(R.id.task_center_content)
    LinearLayout taskCenterContent;
    @BindView(R.id.task_core)
    TextView taskCore;
    @BindView(R.id.task_core_include)
    LinearLayout taskCoreInclude;
    @BindView(R.id.task_money)
    TextView taskMoney;
    @BindView(R.id.task_money_include)
    LinearLayout taskMoneyInclude;
    @BindView(R.id.task_center_icon)
    ImageView taskCenterIcon;
    @BindView(R.id.task_msg_import)
    TextView taskMsgImport;
    @BindView(R.id.task_core_num)
    TextView taskCoreNum;
    @BindView(R.id.task_money_num)
    TextView taskMoneyNum;
    @BindView(R.id.task_share_msg)
    TextView shareMsg;
    @BindView(R.id.task_play_msg)
    TextView playMsg;
    @BindView(R.id.task_down_msg)
    TextView downMsg;
    @BindView(R.id.task_coll_msg)
    TextView collMsg;
    @BindView(R.id.task_ad_msg)
    TextView adMsg;
    @BindView(R.id.task_money_core)
    TextView taskMoneyCore;
    @BindView(R.id.task_money_invite)
    TextView taskMoneyInvite;
    @BindView(R.id.task_share_todo)
    Button shareTodo;
    @BindView(R.id.task_play_todo)
    Button playTodo;
    @BindView(R.id.task_down_todo)
    Button downTodo;
    @BindView(R.id.task_coll_todo)
    Button collTodo;
    @BindView(R.id.task_ad_todo)
    Button adTodo;
    @BindView(R.id.task_sign_todo)
    Button signTodo;
    @BindView(R.id.task_center_layout)
    LinearLayout taskCenterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields against the window. The lookups succeed only if the layout
        // from getContentViewByBase is attached by the time this line runs, since a missing
        // required view throws.
        ButterKnife.bind(this);
    }


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        setToolBarBottomLineVisibility(false);
        initToolBar("", getStringByResId(R.string.task_center));
        // The new presenter is not kept here. mPresenter is assigned only in setPresenter, so the
        // next line works only if that callback has run before this constructor returns.
        new TaskCenterPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_task_center;
    }

    @Override
    public void initView() {
        // The points tab is the starting state; the three requests then fill its counter, the
        // money counter and the task list through the result callbacks.
        showDefaultCore();
        mPresenter.getTaskCenterData();
        mPresenter.getMoney();
        mPresenter.getPointCore();
    }


    @OnClick({R.id.task_share_todo, R.id.task_play_todo, R.id.task_down_todo, R.id.task_coll_todo, R.id.task_ad_todo,
            R.id.task_core, R.id.task_sign_todo, R.id.task_money, R.id.task_invite_todo, R.id.task_to_money,R.id.task_to_core})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_share_todo:
            case R.id.task_play_todo:
            case R.id.task_down_todo:
            case R.id.task_coll_todo:
            case R.id.task_ad_todo:
                // All five task buttons leave the screen the same way: after 200 ms the main-tab
                // event is posted and the activity finishes. initTaskBg only restyles a button, so
                // a finished task's button still lands here.
                taskCenterContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //切换首页tab
                        EventBus.getDefault().post(new EvenBusEven.SwitchMainTab());
                        finish();
                    }
                }, 200);
                break;
            case R.id.task_core:
                showDefaultCore();
                break;
            case R.id.task_sign_todo:
                redirectActivity(SigninActivity.class);
                break;
            // Mirror of showDefaultCore, with each background and visibility reversed. A change to
            // one tab's look must be matched in the other, or switching back and forth leaves a
            // mixed state.
            case R.id.task_money:
                taskMsgImport.setText(getStringByResId(R.string.task_center_now_money));
                taskMoney.setBackgroundResource(R.drawable.search_btn_person);
                taskCore.setBackgroundResource(R.drawable.login_person_true);
                taskCenterIcon.setImageResource(R.mipmap.task_money_icon);
                taskCoreInclude.setVisibility(View.GONE);
                taskMoneyInclude.setVisibility(View.VISIBLE);
                taskMoneyNum.setVisibility(View.VISIBLE);
                taskCoreNum.setVisibility(View.GONE);
                break;
            // Unlike sign-in, the invite and money targets also finish this activity after the
            // redirect, so returning from them does not come back here.
            case R.id.task_invite_todo:
                redirectActivity(InviteFriendActivity.class);
                finish();
                break;
            case R.id.task_to_money:
                redirectActivity(VipMoneyActivity.class);
                finish();
                break;
            case R.id.task_to_core:
                ShowExchangerDialog();
                break;
            default:
        }
    }

    /**
     * Puts the panel in points mode: the points text, icon, list and number are shown, and the
     * money list and number are gone. It runs at start and from the points tab.
     */
    public void showDefaultCore() {
        taskMsgImport.setText(getStringByResId(R.string.task_center_now_core));
        taskMoney.setBackgroundResource(R.drawable.login_person_true);
        taskCore.setBackgroundResource(R.drawable.search_btn_person);
        taskCenterIcon.setImageResource(R.mipmap.icon_integral_p);
        taskCoreInclude.setVisibility(View.VISIBLE);
        taskMoneyInclude.setVisibility(View.GONE);
        taskMoneyNum.setVisibility(View.GONE);
        taskCoreNum.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void resultTaskCenterData(TaskCenterBean datas, boolean serviceError, boolean newData) {
        // A service error and a null body give the same timeout toast, so the user cannot tell
        // them apart. newData is not read.
        if (serviceError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            if (datas != null) {
                initTaskText(datas);
            } else {
                ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
            }
        }

    }

    @Override
    public void resultPointCore(PointInfo detail, boolean serviceError) {
        if (serviceError) {
            taskCoreNum.setText(getStringByResId(R.string.task_core_erro));
        } else {
            if (detail != null) {
                // Concatenation turns the total into text; with no detail, the same error text as
                // for a service error is shown.
                taskCoreNum.setText("" + detail.getTotal_point());
            } else {
                taskCoreNum.setText(getStringByResId(R.string.task_core_erro));
            }
        }
    }

    @Override
    public void resultgetMoney(ZfbMoneyBean zfbdatas, boolean serviceError, boolean newData, int newMoney) {
        if (serviceError) {
            ToastUtil.showToastLong(getStringByResId(R.string.vip_money_shurumoney_erro), Gravity.BOTTOM);
        } else {
            // The number shown is newMoney, not anything read from zfbdatas. Concatenating with ""
            // keeps setText(int) from treating the number as a string resource id, which would
            // throw for a value such as 150.
            taskMoneyNum.setText("" + newMoney);
        }
    }

    @Override
    public void resultSign(int codeok, String msg, boolean serviceError) {
        if (serviceError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            // A code of 1 marks success: the sign button is shown as done and the points are
            // fetched again, since signing changes them. The server message is shown whatever the
            // code.
            if (codeok == 1) {
                initTaskBg(signTodo);
                mPresenter.getPointCore();
            }
            ToastUtil.showToastLong(msg, Gravity.BOTTOM);
        }
    }

    @Override
    public void resultExchange(int codeok, String msg, boolean serviceError) {
        if (serviceError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            // An exchange changes both balances, so both are fetched again on success.
            if (codeok == 1) {
                mPresenter.getPointCore();
                mPresenter.getMoney();
            }
            ToastUtil.showToastLong(msg, Gravity.BOTTOM);
        }
    }

    @Override
    public void setPresenter(TaskCenterContract.Presenter presenter) {
        // The cast ties this view to TaskCenterPresenter; any other Presenter implementation fails
        // here with a ClassCastException.
        mPresenter = (TaskCenterPresenter) presenter;
    }

    /**
     * Fills each task row as "(count/total)" followed by a reward string; for example, a count of
     * 1 and a total of 3 gives "(1/3)" before the text. It dereferences getTask() and each task
     * entry without checks, so datas must carry all of them.
     */
    public void initTaskText(TaskCenterBean datas) {
        shareMsg.setText("(" + datas.getTask().getShare_mov().getCount() + "/" + datas.getTask().getShare_mov().getTotal() + ")" + getStringByResId(R.string.task_day2core));
        playMsg.setText("(" + datas.getTask().getWatch_mov().getCount() + "/" + datas.getTask().getWatch_mov().getTotal() + ")" + getStringByResId(R.string.task_day2core));
        downMsg.setText("(" + datas.getTask().getDownload_mov().getCount() + "/" + datas.getTask().getDownload_mov().getTotal() + ")" + getStringByResId(R.string.task_day2core));
        collMsg.setText("(" + datas.getTask().getCollect_mov().getCount() + "/" + datas.getTask().getCollect_mov().getTotal() + ")" + getStringByResId(R.string.task_day1core));
        adMsg.setText("(" + datas.getTask().getAdvertise_mov().getCount() + "/" + datas.getTask().getAdvertise_mov().getTotal() + ")" + getStringByResId(R.string.task_day3core));
        // The sign reward and the invite count use fixed text prefixes rather than string
        // resources.
        taskMoneyCore.setText("积分 +" + datas.getTask().getSign_point());
        taskMoneyInvite.setText("已成功邀请" + datas.getTask().getInvite_num() + "位用户");

        if (datas.getTask().isMission_sign_in()) {
            initTaskBg(signTodo);
            // This must follow initTaskBg: that call sets the generic done text, and this line
            // replaces it with the sign-specific one. Swapping the two would leave the generic
            // text.
            signTodo.setText(getStringByResId(R.string.task_sign_done));
        }
        // A row counts as done once count reaches total, so 3/3 and 4/3 both restyle the button,
        // and a total of 0 is done at once.
        if (datas.getTask().getShare_mov().getCount() >= datas.getTask().getShare_mov().getTotal()) {
            initTaskBg(shareTodo);
        }
        if (datas.getTask().getWatch_mov().getCount() >= datas.getTask().getWatch_mov().getTotal()) {
            initTaskBg(playTodo);
        }
        if (datas.getTask().getDownload_mov().getCount() >= datas.getTask().getDownload_mov().getTotal()) {
            initTaskBg(downTodo);
        }
        if (datas.getTask().getCollect_mov().getCount() >= datas.getTask().getCollect_mov().getTotal()) {
            initTaskBg(collTodo);
        }
        if (datas.getTask().getAdvertise_mov().getCount() >= datas.getTask().getAdvertise_mov().getTotal()) {
            initTaskBg(adTodo);
        }
    }

    /**
     * Changes only the background, the text colour and the text; the button stays enabled and
     * keeps its click handling.
     */
    public void initTaskBg(Button todo) {
        todo.setBackgroundResource(R.drawable.btn_vip_task_exchange_bg_success);
        todo.setTextColor(XGApplication.getColorByResId(R.color.colorGray5));
        todo.setText(getStringByResId(R.string.task_center_done));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the exchange dialog. A valid amount goes to the presenter through getExchange, and its
     * reply arrives in resultExchange.
     */
    public void ShowExchangerDialog() {
        CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.task_center_exchanger_dialog);
        dialog.show();
        // These lookups follow show(). A Dialog runs its onCreate on the first show, so if
        // CustomDialog sets its layout there, looking the views up earlier could return null.
        TextView cancelView = (TextView) dialog.findViewById(R.id.exchanger_cancel);
        TextView okView = (TextView) dialog.findViewById(R.id.exchanger_ok);
        cancelView.setText(getStringByResId(R.string.task_exchanger_cancel));
        okView.setText(getStringByResId(R.string.task_exchanger_ok));
        final EditText numberEx  = (EditText) dialog.findViewById(R.id.exchanger_number);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 30 passes and 25 does not. 0 and -10 are refused, and text that is not an int,
                // such as "abc" or 3000000000, is refused as well.
                int amount = 0;
                try {
                    amount = Integer.parseInt(numberEx.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Any parse failure falls back to 0, which the check below refuses.
                    amount = 0;
                }
                // The dialog closes only on valid input; a refused amount leaves it open with a
                // toast, so the number can be corrected.
                if (!StringUtils.isEmpty(numberEx.getText())  && amount > 0 && amount % 10 ==0){
                    mPresenter.getExchange(amount);
                    dialog.dismiss();
                }else {
                    ToastUtil.showToastShort(getStringByResId(R.string.task_exchanger_input));
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
