/*
 * Shows a monthly sign-in calendar and lets the user sign in for today. initView asks the
 * presenter for this month's record, which arrives in getCurrentDateSign; on its first call that
 * method fixes today's date and a one-month window either side. It then has the presenter build
 * the day list, which comes back through getCurrentDate into the adapter, and marks reward and
 * signed days. The arrows replay a month cached in dateData or request it. The button opens
 * SigninDialog, signinStatus starts presenter.signin, and signin(boolean) marks today's cell.
 */
package com.dradenix.media.ui.signin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.SigninResponse;
import com.dradenix.media.utils.tools.DateUtils;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.StringUtils;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;
import com.dradenix.media.utils.views.signin_dialog.SigninDialog;
import com.dradenix.media.utils.views.signin_dialog.SigninDialogClickListen;

import java.util.List;

/**
 * Description  签到
 */
public class SigninActivity extends BaseActivity implements SigninConstranct.View, SigninDialogClickListen {
    /**
     * Tapping this layout toggles the rules text between 3 and 10 lines; its tag holds the
     * expanded state as a Boolean.
     */
    @BindView(R.id.signin_rule_layout)
    RelativeLayout signin_rule_layout;
    @BindView(R.id.signin_rule_txt)
    TextView signin_rule_txt;
    @BindView(R.id.signin_rule_expand)
    ImageView signin_rule_expand;
    @BindView(R.id.signin_day)
    TextView signinDay;
    @BindView(R.id.signin_btn)
    TextView signinBtn;
    @BindView(R.id.signin_current_date_previous)
    ImageView signinCurrentDatePrevious;
    @BindView(R.id.signin_current_date)
    TextView signinCurrentDate;
    @BindView(R.id.signin_current_date_next)
    ImageView signinCurrentDateNext;
    @BindView(R.id.signin_week_layout)
    LinearLayout signinWeekLayout;
    @BindView(R.id.signin_days_rv)
    RecyclerView signinDaysRv;
    /**
     * Width in pixels of one weekday header cell, set in initView; SigninAdapter computes the same
     * value so header and day cells line up.
     */
    private int weekDayWidth;
    /**
     * Assigned in setPresenter; createdViewByBase discards the presenter it constructs and relies
     * on this field being set by the time start() runs.
     */
    private SigninPresenter mPresenter;
    private SigninAdapter mAdapter;

    /**
     * Year and month of today, taken once from the first response or, failing that, from the local
     * clock.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Bounds of the arrow navigation: one month before and after currentMonth, not wrapped into 1
     * to 12, so they can be 0 or 13; selectMonth uses the same scale.
     */
    private int previousMonth;
    private int nextMonth;
    private int selectMonth;
    /**
     * Points shown by the dialog; read only when the dialog is first created.
     */
    private int signinScore = 0;
    /**
     * Signed-in day count from the last response; signin() shows one more without changing this
     * field.
     */
    private int signinDays = 0;
    /**
     * Empty until the first response, which is how getCurrentDateSign knows to initialise; the
     * month is not zero padded when taken from the server.
     */
    private String todayDate;

    /**
     * Holds the first response for each selectMonth value; a month found here is redrawn without a
     * new request.
     */
    private SparseArray<SigninResponse> dateData;
    private SigninDialog signinDialog;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "签到");
        View viewById = findViewById(R.id.toolbar_split_line);
        viewById.setVisibility(View.GONE);
        // The new presenter is not stored here; mPresenter must already be assigned through
        // setPresenter before start() below.
        new SigninPresenter(this, this);
        mPresenter.start();

    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_signin;
    }

    @Override
    public void initView() {
        // Screen width minus 32 px, split into eight with integer division; for example a 1080 px
        // screen gives 1048 / 8 = 131.
        weekDayWidth = (ScreenUtils.getScreenWidth(this) - 32) / 8;
        signinDaysRv.setLayoutManager(new GridLayoutManager(this, 7));
        signinDaysRv.addItemDecoration(new GridSpacingItemDecoration(7, 3, false));
        mPresenter.getCurrentDateSign("this");
    }

    @Override
    public void getCurrentDateSign(SigninResponse date) {
        //第一次加载需要初始化一些值
        if (TextUtils.isEmpty(todayDate)) {
            //获取最后的时间有可能获取失败，我们判断下
            String today = date.getToday();
            // The server date is expected as year-month-day; any result other than three parts
            // falls back to the local date.
            String[] today_split = today.split("-");
            if (today_split.length == 3) {
                currentYear = StringUtils.toInt(today_split[0]);
                currentMonth = StringUtils.toInt(today_split[1]);
                int currentDay = StringUtils.toInt(today_split[2]);
                String mo;
                // Pads the month to two digits for display only, e.g. 3 becomes "03"; todayDate
                // keeps the unpadded month.
                if (currentMonth < 10) {
                    mo = "0" + currentMonth;
                } else {
                    mo = currentMonth + "";
                }
                todayDate = currentYear + "-" + currentMonth + "-" + currentDay;
                signinCurrentDate.setText(currentYear + "-" + mo + "-" + currentDay);
            } else {
                //我们使用本地的时间
                currentYear = DateUtils.getYear();
                currentMonth = DateUtils.getMonth();
                String nowDate = DateUtils.getNowDate();
                todayDate = nowDate;
                signinCurrentDate.setText(nowDate);
            }

            selectMonth = currentMonth;
            previousMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;

            dateData = new SparseArray<>();
        }

        // mAdapter is read right after this call without a null check, so the presenter must
        // deliver the day list through getCurrentDate before returning. selectMonth runs from 0
        // (December of the year before) to 13 (January of the year after).
        mPresenter.getCurrentDate(currentYear + (selectMonth + 11) / 12 - 1, (selectMonth + 11) % 12 + 1, todayDate);

        //添加标记
        List<SigninResponse.Item> datas = mAdapter.getDatas();
        // Each reward date marks the first day item whose date string matches exactly, so both
        // sides must use the same format.
        String[] reward_sign_day = date.getReward_sign_day();
        //奖励日标记
        if (reward_sign_day != null)
            for (String s : reward_sign_day) {
                for (SigninResponse.Item item : datas) {
                    if (!TextUtils.isEmpty(item.getDate()) && item.getDate().equals(s)) {
                        item.setGif(true);
                        break;
                    }
                }
            }

        //签到标记
        String[] sign_record = date.getSign_record();
        // Signed dates are matched the same way; when a cell is drawn, the signed flag takes
        // priority over the reward flag.
        if (sign_record != null)
            for (String s : sign_record) {
                for (SigninResponse.Item item : datas) {
                    if (!TextUtils.isEmpty(item.getDate()) && item.getDate().equals(s)) {
                        item.setSignin(true);
                        break;
                    }
                }
            }
        mAdapter.notifyDataSetChanged();

        // A value of 1 disables the button; otherwise the points on offer are kept for the dialog.
        if (date.getMission_sign_in() == 1) {
            signinBtn.setText("已签到");
            signinBtn.setBackgroundResource(R.drawable.bg_signined_btn);
            signinBtn.setEnabled(false);
        } else {
            signinBtn.setEnabled(true);
            signinScore = date.getGet_point();
        }
        // Replaying a cached response through this method finds the month already stored, so the
        // cache is left unchanged.
        if (dateData.get(selectMonth) == null) {
            dateData.put(selectMonth, date);
        }

        //设置签到天数
        signinDays = date.getSign_num();
        signinDay.setText(String.format(getStringByResId(R.string.signin_days), signinDays));

        //签到规则处理
        signin_rule_txt.setText(Html.fromHtml(date.getSign_rule()));
        signin_rule_txt.setMaxLines(3);
    }

    /**
     * Rebuilds the seven weekday labels, Sunday first, on every call after clearing the old ones,
     * then creates the adapter once and afterwards only swaps its list; getCurrentDateSign does
     * the notify.
     */
    @Override
    public void getCurrentDate(List<SigninResponse.Item> date, boolean getByService) {
        //日历view
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(weekDayWidth, 90);
        int textColor = Color.parseColor("#9393F3");
        signinWeekLayout.removeAllViews();
        for (String week : weeks) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textColor);
            textView.setText(week);
            signinWeekLayout.addView(textView);
        }

        if (mAdapter == null) {
            mAdapter = new SigninAdapter(date);
            signinDaysRv.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(date);
        }
    }

    @Override
    public void setPresenter(SigninConstranct.Presenter presenter) {
        mPresenter = (SigninPresenter) presenter;
    }


    @Override
    public void signin(boolean success) {
        if (success) {
            // todayDateIndex, kept by the presenter, picks today's cell in the adapter list; a
            // cell already marked leaves everything unchanged.
            if (mAdapter != null && !mAdapter.getDatas().get(mPresenter.todayDateIndex).isSignin()) {
                mAdapter.getDatas().get(mPresenter.todayDateIndex).setSignin(true);
                mAdapter.notifyItemChanged(mPresenter.todayDateIndex);
                signinBtn.setText("已签到");
                signinBtn.setBackgroundResource(R.drawable.bg_signined_btn);
                signinBtn.setEnabled(false);
                signinDialog.signinSucees();
                signinDay.setText(String.format(getStringByResId(R.string.signin_days), signinDays + 1));
                // The cached response for the current month predates the sign-in, so it is
                // dropped and the month is requested again on the next visit.
                dateData.remove(currentMonth);
            }
        }
    }


    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    @OnClick({R.id.signin_rule_layout, R.id.signin_btn, R.id.signin_current_date_previous, R.id.signin_current_date_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signin_rule_layout:
                // A missing tag counts as collapsed, so the first tap expands to ten lines and
                // stores true; the next tap collapses and stores false.
                if (signin_rule_layout.getTag() == null || !((boolean) signin_rule_layout.getTag())) {
                    signin_rule_expand.setImageResource(R.mipmap.icon_down_arrow);
                    signin_rule_txt.setMaxLines(10);
                    signin_rule_layout.setTag(true);
                } else if ((boolean) signin_rule_layout.getTag()) {
                    signin_rule_expand.setImageResource(R.mipmap.icon_up_arrow);
                    signin_rule_txt.setMaxLines(3);
                    signin_rule_layout.setTag(false);
                }
                break;
            case R.id.signin_btn:
                // The dialog is built once, so its score argument is the one known at the first
                // tap.
                if (signinDialog == null) {
                    signinDialog = new SigninDialog(this);
                    Bundle bundle = new Bundle();
                    bundle.putInt(XGConstant.KEY_DATA, signinScore);
                    signinDialog.setArguments(bundle);
                }
                if (!signinDialog.isVisible()) {
                    signinDialog.show(getSupportFragmentManager(), "signinDialog");
                }
                break;
            case R.id.signin_current_date_previous:
                // Steps back one month and hides the back arrow at previousMonth, so one month
                // before today is the limit; the forward arrow is shown again.
                selectMonth -= 1;
                if (selectMonth == previousMonth) {
                    signinCurrentDatePrevious.setVisibility(View.INVISIBLE);
                }
                signinCurrentDateNext.setVisibility(View.VISIBLE);
                if (dateData.get(selectMonth) == null) {
                    //请求数据
                    if (selectMonth == currentMonth) {
                        mPresenter.getCurrentDateSign("this");
                    } else if (selectMonth == currentMonth - 1) {
                        mPresenter.getCurrentDateSign("last");
                    } else if (selectMonth == currentMonth + 1) {
                        mPresenter.getCurrentDateSign("next");
                    }
                } else {
                    getCurrentDateSign(dateData.get(selectMonth));
                }
                // With currentYear Y and selectMonth 0, (0 + 11) / 12 - 1 = -1 gives year Y - 1
                // and (0 + 11) % 12 + 1 = 12 gives month 12.
                if (selectMonth == currentMonth) {
                    signinCurrentDate.setText(todayDate);
                } else {
                    String mo;
                    int month = (selectMonth + 11) % 12 + 1;
                    if (month < 10) {
                        mo = "0" + month;
                    } else {
                        mo = month + "";
                    }
                    // The int additions run left to right before "-" turns the expression into a
                    // string, so the year is computed, not concatenated.
                    signinCurrentDate.setText(currentYear + (selectMonth + 11) / 12 - 1 + "-" + mo);
                }
                break;
            case R.id.signin_current_date_next:
                // Mirror of the back arrow, stopping at nextMonth. For selectMonth 13, (13 + 11) /
                // 12 - 1 = 1 moves to the next year and (13 + 11) % 12 + 1 = 1 gives January.
                selectMonth += 1;
                if (selectMonth == nextMonth) {
                    signinCurrentDateNext.setVisibility(View.INVISIBLE);
                }
                signinCurrentDatePrevious.setVisibility(View.VISIBLE);
                if (dateData.get(selectMonth) == null) {
                    //请求数据
                    if (selectMonth == currentMonth) {
                        mPresenter.getCurrentDateSign("this");
                    } else if (selectMonth == previousMonth) {
                        mPresenter.getCurrentDateSign("last");
                    } else if (selectMonth == nextMonth) {
                        mPresenter.getCurrentDateSign("next");
                    }
                } else {
                    getCurrentDateSign(dateData.get(selectMonth));
                }

                if (selectMonth == currentMonth) {
                    signinCurrentDate.setText(todayDate);
                } else {
                    String mo;
                    int month = (selectMonth + 11) % 12 + 1;
                    if (month < 10) {
                        mo = "0" + month;
                    } else {
                        mo = month + "";
                    }
                    signinCurrentDate.setText(currentYear + (selectMonth + 11) / 12 - 1 + "-" + mo);
                }
                break;
        }
    }

    /**
     * Wraps the text in a LeadingMarginSpan that leaves the first line flush and indents every
     * following line by 20 dp.
     */
    private SpannableString getTxtSpannabke(String txt) {
        SpannableString mSpannableString = new SpannableString(txt);
        LeadingMarginSpan.Standard span1 = new LeadingMarginSpan.Standard(0, ScreenUtils.dip2px(this, 20));
        mSpannableString.setSpan(span1, 0, mSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mSpannableString;
    }

    /**
     * Signs in only when today's cell is unmarked, with the result coming back through
     * signin(boolean); otherwise the dialog shows its success state and a toast says the user
     * already signed in.
     */
    @Override
    public void signinStatus() {
        if (mAdapter != null && !mAdapter.getDatas().get(mPresenter.todayDateIndex).isSignin()) {
            mPresenter.signin();
        } else {
            if (signinDialog != null) {
                signinDialog.signinSucees();
                ToastUtil.showToastShort("您已经签到过了");
            }
        }
    }
}
