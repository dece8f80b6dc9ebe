/*
 * Drives the personal-centre screen: it shows the signed-in user's profile, points, VIP state and
 * a grid menu, and switches between guest and member layouts. Login state comes from
 * LoginInfoManager, and user data comes from the cached UserInfo in SharedPreferencesUtil.
 * getUserInfo picks the layout and hands off to initView, which fills the views and wires the two
 * setting switches. Server refreshes (on resume, after a RESULT_OK activity result, and after a
 * VIP purchase) store the returned user and then call getUserInfo again, so the views always
 * follow the stored copy. A top banner shows either locally cached ads in an XBanner or an SDK
 * banner, and EventBus events keep the cache-size menu entry and the login view up to date.
 */
package com.dradenix.media.ui.personal_setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.button.MaterialButton;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.LocalImageInfo;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.wind.me.xskinloader.SkinManager;
import com.wind.me.xskinloader.util.AssetFileUtils;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.NewAdResponseXbanner;
import com.dradenix.media.net.bean.ShuiJingVipInfo;
import com.dradenix.media.net.bean.TokenRequest;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.about_us.AboutUsActivity;
import com.dradenix.media.ui.bind_phone.LoginActivity;
import com.dradenix.media.ui.feed_back.FeedBackActivity;
import com.dradenix.media.ui.feed_back.qiupian.QiuPianActivity;
import com.dradenix.media.ui.invite_friends.InviteFriendActivity;
import com.dradenix.media.ui.new_download_manage.play_like.UserSaveActivity;
import com.dradenix.media.ui.new_download_manage.play_record.PlayingRecordActivity;
import com.dradenix.media.ui.recharge.RechargeActivity;
import com.dradenix.media.ui.splash.utils.YouLiangHuiUtil;
import com.dradenix.media.ui.task_center.TaskCenterActivity;
import com.dradenix.media.ui.vip_money.VipMoneyActivity;
import com.dradenix.media.ui.web.WebViewActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.download.DownloadHelper;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.MessageButtonDialog;
import com.dradenix.media.utils.views.RechargeVipDialog;
import com.dradenix.media.utils.views.RemindDialog;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the menu adapter's click callback (menuClick) and as the VIP dialog's purchase callback
 * (rechargeVipMonth), so both dialog and grid report back into this fragment.
 */
public class PersonalMainFragment extends BaseFragment implements PersonalMenuRvAdapter.AdapterListen, RechargeVipDialog.RechargeVipDialogListen {

    @BindView(R.id.person_bg)
    FrameLayout personBg;
    @BindView(R.id.iv_user_profile)
    ImageView iv_user_profile;
    @BindView(R.id.tv_personal_nick_name)
    TextView tv_personal_nick_name;
    @BindView(R.id.tv_mIdentifierCode)
    TextView tv_mIdentifierCode;
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;
    @BindView(R.id.user_point)
    TextView userPoint;
    @BindView(R.id.user_shuijing)
    TextView userShuijing;
    @BindView(R.id.bt_recharge)
    TextView userRechargeBtn;
    @BindView(R.id.v_user_profile)
    LinearLayout vUserProfile;
    @BindView(R.id.ll_mIdentifierCode)
    LinearLayout ll_mIdentifierCode;
    @BindView(R.id.personal_main_xbanner)
    XBanner mine_xbanner;
    @BindView(R.id.person_register_ok)
    Button personRegisterOk;
    @BindView(R.id.person_login_ok)
    Button personLoginOk;
    @BindView(R.id.personal_register_tip1)
    TextView personalRegisterTip1;
    @BindView(R.id.personal_register_tip2)
    TextView personalRegisterTip2;
    @BindView(R.id.personal_register_tip1_image)
    ImageView personalRegisterTip1Image;
    @BindView(R.id.personal_menu_rv)
    RecyclerView personalMenuRv;
    @BindView(R.id.sw_download_set)
    SwitchCompat sw_download_set;
    @BindView(R.id.sw_darknight_set)
    SwitchCompat sw_darknight_set;
    @BindView(R.id.personal_login_false)
    LinearLayout loginFlase;
    @BindView(R.id.personal_login_true)
    LinearLayout loginTrue;
    @BindView(R.id.v_user_login_register)
    LinearLayout vUserLoginRegister;
    @BindView(R.id.persional_main_vip_get)
    Button persionalMainVipGet;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.sw_download_set_layout)
    LinearLayout swDownloadSetLayout;
    @BindView(R.id.persion_vip_get)
    LinearLayout personVipGet;
    @BindView(R.id.iv_vip_icon)
    ImageView iv_vip_icon;
    @BindView(R.id.v_user_info_ordinary_layout)
    LinearLayout v_user_info_ordinary_layout;
    @BindView(R.id.bottom_radio_sign_in_points)
    RadioButton bottom_radio_sign_in_points;
    @BindView(R.id.bt_points_record)
    TextView btPointsRecord;
    @BindView(R.id.bt_invite_friends)
    TextView btInviteFriends;
    @BindView(R.id.bt_invite_money)
    TextView btInviteMoney;
    @BindView(R.id.bt_invite_code)
    TextView btInviteCode;
    @BindView(R.id.bt_service_agreement)
    TextView btServiceAgreement;
    @BindView(R.id.bt_personal_register)
    MaterialButton btPersonalRegister;
    @BindView(R.id.bt_personal_login)
    MaterialButton btPersonalLogin;
    @BindView(R.id.bt_privacy_policy)
    TextView btPrivacyPolicy;
    @BindView(R.id.scan_qr)
    TextView scanQr;
    @BindView(R.id.personal_main_top_cardview)
    CardView personalMainTopCardview;
    @BindView(R.id.personal_main_ad_sdk_content)
    FrameLayout personal_main_ad_sdk_content;

    /**
     * Holds the cached user while logged in and null otherwise; most click handlers check it for
     * null to choose between opening a page and showing the login dialog.
     */
    private UserInfo userInfo;
    /**
     * Created lazily by UpdateVIP and reused for every later purchase prompt.
     */
    private RechargeVipDialog rechargeVipDialog;
    /**
     * Invite-code dialog, kept so it can be reused and dismissed in onDestroy; it is separate from
     * the one-off dialog built by showCheckExchangeDialog.
     */
    private RemindDialog dialog;
    /**
     * Banner from the UnifiedBannerView SDK path; it is replaced on each showTenXunAD call and
     * released in onDestroy.
     */
    UnifiedBannerView mBannerView;
    /**
     * First express ad returned by the TTAdNative path, held so onDestroy can call destroy on it.
     */
    private TTNativeExpressAd mTTAd;
    boolean isLoginTrue = false;
    /**
     * Tells the banner adapter and click listener whether items are NewAdResponseXbanner (true) or
     * LocalImageInfo (false); it must match the data last passed to setBannerData, or the casts in
     * those callbacks fail.
     */
    boolean isAdData = false;

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        getUserInfo();
        showNewMsg();
        initBannerSdk();
        LogUtil.e("获取大小-0000", "=============================" + FileUtil.getDefaultSaveFlieSize());
        SkinManager.get().setImageDrawable(personalRegisterTip1Image, R.drawable.icon_recommend_to_friend);
        //menu
        personalMenuRv.setLayoutManager(new GridLayoutManager(context, 4));
        // The three arguments are the span count (matching the grid's 4 columns), a spacing of 15
        // and true, passed to GridSpacingItemDecoration.
        personalMenuRv.addItemDecoration(new GridSpacingItemDecoration(4, 15, true));
        menuRvAdapter = new PersonalMenuRvAdapter(getPersonalMenuList(), this);
        personalMenuRv.setAdapter(menuRvAdapter);

    }

    private PersonalMenuRvAdapter menuRvAdapter;

    /**
     * Builds the menu entries. Each bean's first argument is the id that menuClick switches on, so
     * ids, not positions, decide the action. For SysytemType 1 only ids 0, 3, 4 and 5 are listed,
     * and several VIP, top-card and download-setting views are hidden as a side effect. Otherwise
     * ids 0 to 5 are all listed. Id 3 also carries the current cache size as its sub-name.
     */
    private List<PersonalMenuRvBean> getPersonalMenuList() {
        List<PersonalMenuRvBean> menuRvBeans = new ArrayList<>();
        if (XGConstant.SysytemType == 1) {
            tv_vip_end_time.setVisibility(View.GONE);
            iv_vip_icon.setVisibility(View.GONE);
            menuRvBeans.add(new PersonalMenuRvBean(0, getStringByRes(R.string.user_fragment_play_record), R.drawable.icon_menu_history));
            //显示缓存
            menuRvBeans.add(new PersonalMenuRvBean(3, getStringByRes(R.string.user_fragment_clear), FileUtil.getDefaultSaveFlieSize(), R.drawable.icon_menu_clear));
            menuRvBeans.add(new PersonalMenuRvBean(4, getStringByRes(R.string.user_fragment_help_center), R.drawable.icon_menu_feed_back));
            menuRvBeans.add(new PersonalMenuRvBean(5, getStringByRes(R.string.about_us_title), R.drawable.icon_menu_about));
            personalRegisterTip2.setVisibility(View.GONE);
            personalMainTopCardview.setVisibility(View.GONE);
            persionalMainVipGet.setVisibility(View.GONE);
            swDownloadSetLayout.setVisibility(View.GONE);
        } else {
            menuRvBeans.add(new PersonalMenuRvBean(0, getStringByRes(R.string.user_fragment_play_record), R.drawable.icon_menu_history));
            menuRvBeans.add(new PersonalMenuRvBean(1, getStringByRes(R.string.user_recomment_user_save_title), R.drawable.icon_menu_like));
            menuRvBeans.add(new PersonalMenuRvBean(2, getStringByRes(R.string.feedback_new_video), R.drawable.icon_menu_new_video));
            //显示缓存
            menuRvBeans.add(new PersonalMenuRvBean(3, getStringByRes(R.string.user_fragment_clear), FileUtil.getDefaultSaveFlieSize(), R.drawable.icon_menu_clear));
            menuRvBeans.add(new PersonalMenuRvBean(4, getStringByRes(R.string.user_fragment_help_center), R.drawable.icon_menu_feed_back));
            menuRvBeans.add(new PersonalMenuRvBean(5, getStringByRes(R.string.about_us_title), R.drawable.icon_menu_about));
        }
        return menuRvBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_main;
    }

    /**
     * Any RESULT_OK reply, whatever the request code, triggers a server refresh of the user, so
     * the 101 login launches both refresh the screen on success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            UpdateUserMsg();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        showNewMsg();
    }


    public void showNewMsg() {
        if (XGConstant.hasNewMSg) {

        } else {

        }
    }


    /**
     * Chooses the logged-in or guest layout from LoginInfoManager. When logged in it reloads
     * userInfo from SharedPreferencesUtil; otherwise it clears userInfo to null. It always ends
     * with initView, so every caller (login event, logout, server refresh) gets a full repaint.
     */
    private void getUserInfo() {
        if (LoginInfoManager.getInstance().isLogin()) {
            loginFlase.setVisibility(View.GONE);
            loginTrue.setVisibility(View.VISIBLE);
            persionalMainVipGet.setVisibility(View.INVISIBLE);
            isLoginTrue = true;
            userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
            tv_personal_nick_name.setText(userInfo.getNickname());
        } else {
            isLoginTrue = false;
            persionalMainVipGet.setVisibility(View.GONE);
            loginFlase.setVisibility(View.VISIBLE);
            loginTrue.setVisibility(View.GONE);
            userInfo = null;
        }
        initView();
    }

    /**
     * Handles plain String events and acts only on XGConstant.CheckUpdateSize. It finds the menu
     * item by id 3 rather than by position because the position differs between menu variants:
     * index 1 in the SysytemType 1 list, index 3 in the full list. It counts the index alongside
     * so only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdateSize(String msg) {
        LogUtil.e("获取大小-缓存大小1", "=============================" + FileUtil.getDefaultSaveFlieSize());
        if (msg.equals(XGConstant.CheckUpdateSize)) {
            int index = 0;
            for (PersonalMenuRvBean menuRvBean : menuRvAdapter.getDatas()) {
                if (menuRvBean.getId() == 3) {
                    menuRvBean.setSubName(FileUtil.getDefaultSaveFlieSize());
                    menuRvAdapter.notifyItemChanged(index);
                    break;
                }
                index++;
            }
        }
    }

    /**
     * Any CheckLoginDefault event re-runs getUserInfo, so a login or logout elsewhere in the app
     * re-renders this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.CheckLoginDefault event) {
        getUserInfo();
    }

    /**
     * Fills the text, icon and avatar from userInfo according to LoginInfoManager.isVip. The VIP
     * branch reads userInfo without a null check, so it relies on a VIP user also being logged in.
     * In both branches the sign-in radio ends up INVISIBLE; the VIP branch still sets its checked
     * and enabled state from isMission_sign_in.
     */
    private void initView() {
        if (LoginInfoManager.getInstance().isVip()) {
            tv_personal_nick_name.setText(userInfo.getNickname());
            userPoint.setText("积分：" + userInfo.getJp_point());
            userShuijing.setText("水晶：" + userInfo.getShuijing());
            bottom_radio_sign_in_points.setVisibility(View.INVISIBLE);
            if (userInfo.isMission_sign_in()) {
                bottom_radio_sign_in_points.toggle();
                bottom_radio_sign_in_points.setText("今日已签到");
                bottom_radio_sign_in_points.setTextColor(getResources().getColor(R.color.gray_66));
                bottom_radio_sign_in_points.setEnabled(false);
            } else {
                bottom_radio_sign_in_points.setChecked(false);
                bottom_radio_sign_in_points.setText("签到领取积分");
                bottom_radio_sign_in_points.setTextColor(getResources().getColor(R.color.color_common_title));
                bottom_radio_sign_in_points.setEnabled(true);
            }
            iv_vip_icon.setImageResource(R.drawable.vip_icon);
            iv_vip_icon.setVisibility(View.VISIBLE);
            tv_vip_end_time.setVisibility(View.VISIBLE);
            tv_vip_end_time.setText(this.getResources().getString(R.string.vip_end_time_txt, userInfo.getVip_end()));
        } else {
            // Guests and users with an empty nickname both get the guest prompt text, and in those
            // cases the points and crystal labels are left as they were.
            if (null == userInfo) {
                tv_personal_nick_name.setText("访客_请点击头像进行登录");
            } else {
                if (TextUtils.isEmpty(userInfo.getNickname())) {
                    tv_personal_nick_name.setText("访客_请点击头像进行登录");
                } else {
                    tv_personal_nick_name.setText(userInfo.getNickname());
                    userPoint.setText("积分：" + userInfo.getJp_point());
                    userShuijing.setText("水晶：" + userInfo.getShuijing());
                }
            }
            iv_vip_icon.setImageResource(R.drawable.not_vip_icon);
            tv_vip_end_time.setText(getStringByRes(R.string.vip_old_time));
            bottom_radio_sign_in_points.setVisibility(View.INVISIBLE);
        }

        //加载用户头像
        String user_profile_path = userInfo != null ? userInfo.getAvatar() : "";
        // Only a non-empty avatar path is loaded through Glide, with R.mipmap.avatar as the error
        // fallback; a null user or empty path shows the same drawable directly.
        if (!TextUtils.isEmpty(user_profile_path)) {
            GlideApp.with(this).load(ImageUrlUtil.getHeadImageUrl(user_profile_path)).error(R.mipmap.avatar).into(iv_user_profile);
        } else {
            iv_user_profile.setImageResource(R.mipmap.avatar);
        }
        // The stored flag is applied before this call's listener is attached, so on the first run
        // the restore does not trigger the persistence and stop-download logic below.
        sw_download_set.setChecked(XGConstant.hasMobileNetDownload);
        // Keeps XGConstant.hasMobileNetDownload and its preference in step with the switch.
        // Turning it off while any download task is listed stops all tasks, posts
        // OffLineDownEven(5) and shows a toast.
        sw_download_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                XGConstant.hasMobileNetDownload = isChecked;
                SharedPreferencesUtil.getInstance().putBoolean("KEY_HAS_MObile_NET_Download", isChecked);
                if (!isChecked) {
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        XGUtil.stopAll("", false);
                        EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(5));
                        ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.net_mobile_stopself_download));
                    }
                }
                LogUtil.e("是否允许手机网络下载", isChecked + "==");
            }
        });

        // The theme switch reads its preference each time initView runs, and a missing key counts
        // as true, which corresponds to the default skin.
        XGConstant.DarkNightStyle = SharedPreferencesUtil.getInstance().getBoolean("KEY_Dark_Night_Style", true);
        sw_darknight_set.setChecked(XGConstant.DarkNightStyle);

        sw_darknight_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                XGConstant.DarkNightStyle = isChecked;
                SharedPreferencesUtil.getInstance().putBoolean("KEY_Dark_Night_Style", isChecked);
                // Checked restores the default skin. Unchecked loads light.skin from
                // FileUtil.Skin, first copying it from assets/skins/light.apk when the file is not
                // there yet, so the first switch to the light theme also creates the file.
                // ChangeSkin is posted in both cases so other screens can re-apply their skin.
                if (isChecked) {
                    SkinManager.get().restoreToDefaultSkin();
                } else {
                    String path = FileUtil.Skin + File.separator + "light.skin";
                    File skinPackage = new File(path);
                    if (!skinPackage.exists()) {
                        AssetFileUtils.copyAssetFile(context, "skins/light.apk", FileUtil.Skin, "light.skin");
                    }
                    SkinManager.get().loadSkin(skinPackage.getAbsolutePath());
                }
                EventBus.getDefault().post(new EvenBusEven.ChangeSkin());
            }
        });

        // These four views are hidden at the end of every initView, overriding earlier visibility
        // choices. For example, the VIP button set to GONE for guests in getUserInfo ends up
        // INVISIBLE, which keeps its layout space.
        btServiceAgreement.setVisibility(View.INVISIBLE);
        btPrivacyPolicy.setVisibility(View.INVISIBLE);
        userRechargeBtn.setVisibility(View.INVISIBLE);
        persionalMainVipGet.setVisibility(View.INVISIBLE);
    }

    /**
     * One ButterKnife handler for all listed ids. Several actions need a logged-in user and fall
     * back to LoginDialog when userInfo is null. The scan_qr case does nothing.
     */
    @OnClick({R.id.logout, R.id.bt_service_agreement, R.id.persional_main_vip_get,
            R.id.person_register_ok, R.id.person_login_ok, R.id.bt_points_record, R.id.bt_invite_money,
            R.id.bt_personal_login, R.id.bt_personal_register, R.id.bottom_radio_sign_in_points,
            R.id.bt_invite_friends, R.id.bt_invite_code, R.id.bt_recharge, R.id.iv_user_profile, R.id.bt_privacy_policy,
            R.id.scan_qr})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.scan_qr:
                break;
            case R.id.iv_user_profile:  //头像框点击
                if (userInfo != null) {
                    profile_setting();
                }
                break;
            case R.id.bt_recharge:
                redirectActivity(RechargeActivity.class);
                break;
            case R.id.bt_points_record:  //积分记录
                if (userInfo != null) {
                    redirectActivity(TaskCenterActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_invite_friends:    //邀请好友
                if (userInfo != null) {
                    redirectActivity(InviteFriendActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_invite_money:      //邀请有奖=VIP有奖
                if (userInfo != null) {
                    redirectActivity(VipMoneyActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.logout://切换账号
                logout();
                break;
            // Both buttons open LoginActivity with request code 101: register passes
            // TAG_DEFAULT_INDEX_NEW 0 and login passes 1. A RESULT_OK reply reaches
            // onActivityResult and refreshes the user.
            case R.id.person_register_ok:
                Intent intent = new Intent(getContext(), LoginActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("TAG_DEFAULT_INDEX_NEW", 0);
                intent.putExtras(bundle1);
                startActivityForResult(intent, 101);
                break;
            case R.id.person_login_ok:
                Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("TAG_DEFAULT_INDEX_NEW", 1);
                loginIntent.putExtras(bundle2);
                startActivityForResult(loginIntent, 101);
                break;
            case R.id.persional_main_vip_get:   //VIP开通
                if (userInfo != null) {
                    UpdateVIP();
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bottom_radio_sign_in_points:
                signIn();
                break;
            //登录注册
            case R.id.bt_personal_login:    //登录
                // The login and register buttons open LoginRegisterActivity through SetectIndex
                // with tag_default_index 0 and 1 respectively.
                SetectIndex(0);
                break;
            case R.id.bt_personal_register:     //注册
                SetectIndex(1);
                break;
            case R.id.bt_invite_code: //输入邀请码
                if (userInfo != null) {
                    showInputInviteCodeDialog();
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_service_agreement: //服务协议
                bundle = new Bundle();
                bundle.putString(XGConstant.KEY_DATA, XGConstant.UserPrivactPolicyUrl);
                redirectActivity(WebViewActivity.class, bundle);
                break;
            case R.id.bt_privacy_policy:    //隐私政策
                bundle = new Bundle();
                bundle.putString(XGConstant.KEY_DATA, XGConstant.PrivactPolicyUrl);
                redirectActivity(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the bean id set in getPersonalMenuList, not on the grid position. Ids 0 to 2
     * require a user; 3 to 5 work for guests.
     */
    @Override
    public void menuClick(int menuId) {
        switch (menuId) {
            case 0:
                if (userInfo != null) {
                    redirectActivity(PlayingRecordActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case 1:
                if (userInfo != null) {
                    redirectActivity(UserSaveActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case 2:
                if (userInfo != null) {
                    // The new-message flag is cleared before opening the page, so showNewMsg sees
                    // it as read on return.
                    XGConstant.hasNewMSg = false;
                    redirectActivity(QiuPianActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case 3:
                clearCatch();
                break;
            case 4:
                redirectActivity(FeedBackActivity.class);
                break;
            case 5:
                redirectActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog must exist before getShuiJingVipInfo runs, because its success callback fills and
     * shows rechargeVipDialog directly.
     */
    public void UpdateVIP() {
        if (rechargeVipDialog == null)
            rechargeVipDialog = new RechargeVipDialog(this);
        getShuiJingVipInfo();
    }

    /**
     * Loads the crystal-priced VIP plans. The request is bound to the STOP lifecycle event, so a
     * reply arriving after the fragment stops is dropped and the dialog is not shown.
     */
    private void getShuiJingVipInfo() {
        ApiImp.getInstance().getRechargeVipInfoForShuiJing(bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<List<ShuiJingVipInfo>>>() {
            @Override
            public void onError(ErrorResponse e) {
                ToastUtil.showToastLong(e.getMessage() + "\n请稍后重试");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseApiResultData<List<ShuiJingVipInfo>> vipInfoBaseApiResultData) {
                // A null result only shows a toast. On success, the plan list is handed to the
                // dialog as a Serializable argument under KEY_LIST_DATA and the dialog is shown in
                // the child fragment manager.
                if (vipInfoBaseApiResultData == null) {
                    ToastUtil.showToastLong("获取充值信息失败\n请稍后重试");
                    return;
                }
                Bundle args = new Bundle();
                args.putSerializable(XGConstant.KEY_LIST_DATA, (Serializable) vipInfoBaseApiResultData.getData());
                rechargeVipDialog.setArguments(args);
                rechargeVipDialog.show(getChildFragmentManager(), "RechargeVipDialog");
            }
        });
    }

    /**
     * Called back by RechargeVipDialog with the chosen payment type, month count and plan id. A
     * failure message appears in a modal dialog rather than a toast.
     */
    @Override
    public void rechargeVipMonth(int payType, int month, String id) {
        ApiImp.getInstance().updateVipV2(payType, month, id, bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onError(ErrorResponse error) {
                showCheckExchangeDialog(error.getMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                // The user object returned by the purchase replaces the stored copy, and
                // getUserInfo re-renders so the new VIP state shows immediately.
                SharedPreferencesUtil.getInstance().setUserInfo(userInfoBaseApiResultData.getUser());
                getUserInfo();
                ToastUtil.showToastShort(userInfoBaseApiResultData.getMessage(), Gravity.BOTTOM);
            }
        });
    }

    /**
     * Builds a fresh input view for each call but reuses one RemindDialog. Outside touches do not
     * cancel it, so it closes only through OK or Cancel.
     */
    private void showInputInviteCodeDialog() {
        if (dialog == null) {
            dialog = new RemindDialog(getContext());
        }
        View view = View.inflate(getContext(), R.layout.dialog_input_code, null);
        EditText invite_input_box = view.findViewById(R.id.invite_input_box);
        TextView okButton = view.findViewById(R.id.bt_ok);
        TextView cancelButton = view.findViewById(R.id.bt_cancel);
        SkinManager.get().setViewBackground(view, R.drawable.message_dialog_button_round_corners);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request, and the entered text is read at
                // click time, so an empty entry simply closes the dialog.
                dialog.dismiss();
                BindInviteCode(invite_input_box.getText().toString());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Empty input is ignored without a message. A code equal to the user's own invite code is
     * rejected locally with a toast. Otherwise the server's message is toasted on both success and
     * failure.
     */
    private void BindInviteCode(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (null != userInfo) {
            if (str.equals(userInfo.getInvite())) {
                ToastUtil.showToastShort("不得输入自已的邀请码", Gravity.BOTTOM);
                return;
            }
        }
        ApiImp.getInstance().bindInviteCode(str, bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseApiResultData o) {
                ToastUtil.showToastShort(o.getMessage(), Gravity.BOTTOM);
            }
        });
    }


    //清除缓存
    private void clearCatch() {
        // Asks for confirmation first; only btnOk clears anything, and btnNo does nothing.
        new MessageButtonDialog(context, getString(R.string.message_dialog_title), getString(R.string.message_dialog_clear_catch),
                false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                showLoadingDialog(true, XGApplication.getStringByResId(R.string.msg_clearing));
                // The clearing work runs on the io scheduler and results come back on the main
                // thread. Any exception thrown inside subscribe, such as an encoding failure, is
                // delivered to onError, which hides the loading dialog.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // All downloads are stopped before their files and lists are removed, so
                        // no task keeps writing into the folders deleted below.
                        XGUtil.stopAll("", true);
                        List<LocalVideoInfo> lists = XGUtil.loadList();
                        List dlists = XGUtil.loadCacheList();
                        // Each saved entry and cached entry is removed from the P2P engine by its
                        // URL encoded as GBK bytes, before the cache folders are emptied.
                        for (LocalVideoInfo info : lists) {
                            XGApplication.getp2p().P2Pdoxdel(info.getUrl().getBytes("GBK"));
                        }
                        for (LocalVideoInfo info : (List<LocalVideoInfo>) dlists) {
                            XGApplication.getp2p().P2Pdoxdel(info.getUrl().getBytes("GBK"));
                        }
                        FileUtil.deleteFileInFolder(FileUtil.P2pDownPathCache);

                        FileUtil.deleteFileInFolder(FileUtil.HttpCache);
                        FileUtil.deleteFileInFolder(FileUtil.ScreenPathCache);
                        // Every persisted list (cache, downloads, history, likes, zan,
                        // play-downloads, service downloads) is reset to empty. The last download
                        // URL is also cleared.
                        XGUtil.saveCacheList(new ArrayList<>());
                        XGUtil.saveList(new ArrayList<>());
                        XGUtil.saveHistoryList(new ArrayList<>());
                        XGUtil.saveLikeyList(new ArrayList<>());
                        XGUtil.saveZanDefault(new ArrayList<>());
                        XGUtil.savePlaydownList(new ArrayList<>());
                        XGUtil.saveServiceDownList(new Vector<>());
                        XGApplication.downTaskDefaultUrl = "";
                        EventBus.getDefault().post(false);
                        emitter.onNext("");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Back on the main thread it hides the loading dialog and posts refresh
                        // events for each screen that shows the cleared data. It then blanks the
                        // size text on the id 3 menu item, located the same way as in
                        // onMessageUpdateSize.
                        showLoadingDialog(false);
                        EventBus.getDefault().post(XGConstant.QiuPian_FragmentUPdate);
                        EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(1));
                        EventBus.getDefault().post(new EvenBusEven.DownLoadDoneEven());
                        EventBus.getDefault().post(new EvenBusEven.PlayRecordEven());
                        EventBus.getDefault().post(new EvenBusEven.PlayLikeEven());
                        // Sets the flag that marks the storage size as cleared by the user.
                        XGConstant.showSDSizeByUserClear = true;
                        int index = 0;
                        for (PersonalMenuRvBean menuRvBean : menuRvAdapter.getDatas()) {
                            if (menuRvBean.getId() == 3) {
                                menuRvBean.setSubName("");
                                menuRvAdapter.notifyItemChanged(index);
                                break;
                            }
                            index++;
                        }
                        ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.msg_clear_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingDialog(false);
                        ToastUtil.showToastLong("清除缓存失败\n请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void btnNo(MessageButtonDialog dialog) {
            }
        }).show();
    }


    /**
     * Opens the profile settings with request code 102 through the base fragment helper; it is
     * reached only when userInfo is set.
     */
    private void profile_setting() {
        redirectActivityForResult(new Intent(getActivity(), PersonalSettingActivity.class), 102);
    }


    /**
     * Does nothing for guests or for users whose cached record says they already signed in today.
     * The sign-in request itself does not send the TokenRequest built here.
     */
    private void signIn() {
        if (null == userInfo) {
            return;
        }
        if (!userInfo.isMission_sign_in()) {
            TokenRequest request = new TokenRequest();
            request.setToken(userInfo.getToken());
            ApiImp.getInstance().signV2(bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                @Override
                public void onError(ErrorResponse error) {
                }

                @Override
                public void onCompleted() {
                }

                // Success only updates the radio's checked state, label and colour.
                // userInfo.isMission_sign_in is not changed here, so the state shown next comes
                // from the next server refresh through initView. Errors are ignored.
                @Override
                public void onNext(BaseApiResultData<String> o) {
                    bottom_radio_sign_in_points.toggle();
                    bottom_radio_sign_in_points.setText("今日已签到");
                    bottom_radio_sign_in_points.setTextColor(getResources().getColor(R.color.gray_66));
                    ToastUtil.showToastLong("已完成簽到 +1 積分", Gravity.BOTTOM);
                }
            });
        }
    }

    /**
     * Removes the stored user record under userInfonew, then re-runs getUserInfo so the layout
     * follows whatever LoginInfoManager now reports.
     */
    private void logout() {
        SharedPreferencesUtil.getInstance().remove("userInfonew");
        getUserInfo();
    }

    private void SetectIndex(int index) {
        Intent intent = new Intent(getActivity(), LoginRegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tag_default_index", index);
        intent.putExtras(bundle);
        redirectActivityForResult(intent, 101);
    }

    /**
     * Banner auto-play is stopped here and restarted in onResume, so it only runs while the
     * fragment is in the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        mine_xbanner.stopAutoPlay();
    }

    /**
     * Each resume re-fetches the user from the server, so points, VIP and sign-in state are
     * current whenever the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        mine_xbanner.startAutoPlay();
        showNewMsg();
        UpdateUserMsg();
    }

    /**
     * Unregistering first stops event handlers from touching views during teardown. Both ad SDK
     * objects are destroyed after the base class finishes.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /**
     * With Show_AD_By_SDK the SDK container replaces the XBanner. Type "2" uses the
     * UnifiedBannerView path and any other value the TTAdNative path. Without SDK ads the XBanner
     * is shown and filled by initXBanner.
     */
    private void initBannerSdk() {
        if (XGConstant.Show_AD_By_SDK) {
            personal_main_ad_sdk_content.setVisibility(View.VISIBLE);
            mine_xbanner.setVisibility(View.GONE);
            if (XGConstant.Show_AD_By_Type.equals("2")) {
                showTenXunAD();
            } else {
                showChuanshanJiaAD();
            }
        } else {
            personal_main_ad_sdk_content.setVisibility(View.GONE);
            mine_xbanner.setVisibility(View.VISIBLE);
            initXBanner();
        }
    }

    //轮播图数据
    public void initXBanner() {
        // Both names refer to the same list, so adding through dataList fills DataList too.
        List<NewAdResponseXbanner> DataList = new ArrayList<>();
        List<NewAdResponseXbanner> dataList = DataList;
        String json = SharedPreferencesUtil.getInstance().getString("KEY_User_Center_Ad_List", "");
        // Cached ads are used only when the stored JSON is non-empty and UserCenterHasAd is set.
        // If the JSON parses to null or an empty list, no data is set and isAdData keeps its
        // previous value.
        if (!TextUtils.isEmpty(json) && XGConstant.UserCenterHasAd) {
            List<NewAdResponse.Info> dataS = (List<NewAdResponse.Info>) GsonUtil.toClass(json, new TypeToken<List<NewAdResponse.Info>>() {
            }.getType());
            // Each cached ad is copied field by field (id, home link, image path, name) into the
            // banner's item type, and isAdData is set to true so the adapter casts items
            // accordingly.
            if (dataS != null && dataS.size() > 0) {
                isAdData = true;
                for (int i = 0; i < dataS.size(); i++) {
                    NewAdResponseXbanner adResponseXbanner = new NewAdResponseXbanner();
                    adResponseXbanner.setAd_id(dataS.get(i).getAd_id());
                    adResponseXbanner.setHome(dataS.get(i).getHome());
                    adResponseXbanner.setPath(dataS.get(i).getPath());
                    adResponseXbanner.setName(dataS.get(i).getName());
                    dataList.add(adResponseXbanner);
                }
                mine_xbanner.setBannerData(dataList);
            }
        } else {
            // Fallback data is two local drawables, and isAdData false makes the adapter treat
            // items as LocalImageInfo.
            isAdData = false;
            List<LocalImageInfo> allBannerData = new ArrayList<>();
            allBannerData.add(new LocalImageInfo(R.drawable.my_banner01));
            allBannerData.add(new LocalImageInfo(R.drawable.my_banner02));
            mine_xbanner.setBannerData(allBannerData);
        }
        // The model is cast according to isAdData: local items set a drawable resource directly,
        // and ad items load their path through ImageUrlUtil with Glide.
        mine_xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (!isAdData) {
                    ((ImageView) view).setImageResource(((LocalImageInfo) model).getXBannerUrl());
                } else {
                    GlideApp.with(getActivity()).load(ImageUrlUtil.getHeadImageUrl(((NewAdResponseXbanner) model).getPath())).into((ImageView) view);
                }
            }
        });
        mine_xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Taps within 1500 ms of the previous accepted tap are ignored, so a double tap
                // does not report or download twice.
                if (ClickTooQucik.isFastClick(1500)) {
                    return;
                }
                if (!isAdData) {
                    redirectActivity(XbannerActivity.class);
                } else {
                    NewAdResponseXbanner adResponseXbanner = (NewAdResponseXbanner) model;
                    // Ads without a home link do nothing. Otherwise the click is reported with ad
                    // type 7 before the link is opened.
                    if (!TextUtils.isEmpty(adResponseXbanner.getHome())) {
                        adClickToSercice(adResponseXbanner.getAd_id(), adResponseXbanner.getName(), 7);
                        String url = adResponseXbanner.getHome();
                        // The .apk check is case-insensitive. The file name is the text after the
                        // last slash: a home link ending in a/b/game.apk saves to
                        // FileUtil.AdCache/game.apk through DownloadHelper.
                        if (url.toLowerCase().contains(".apk")) {
                            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_ad_file));
                            String fileName = url.substring(url.lastIndexOf("/") + 1);
                            File file = new File(FileUtil.AdCache, fileName);
                            DownloadHelper.getInstance().addTask(url, file, "Download_Action").submit(context);
                        } else {
                            // Any other link is opened with ACTION_VIEW, leaving it to whichever
                            // app handles that URI.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Destroys any previous banner before creating a new one. It then replaces the container's
     * content with the new view at the size from getUnifiedBannerLayoutParams and loads it. The
     * listener only logs no-ad and receive results.
     */
    private void showTenXunAD() {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        mBannerView = new UnifiedBannerView(getActivity(), "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e("ttttttt", adError.getErrorMsg() + "===" + mBannerView.isValid());
            }

            @Override
            public void onADReceive() {
                LogUtil.e("ttttttt", "onADReceive===" + mBannerView.isValid());
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        mBannerView.setLoadAdParams(YouLiangHuiUtil.getLoadAdParams("banner"));
        personal_main_ad_sdk_content.removeAllViews();
        personal_main_ad_sdk_content.addView(mBannerView, getUnifiedBannerLayoutParams());
        // Asks the SDK to refresh the banner, with 3 as the interval value passed.
        mBannerView.setRefresh(3);
        mBannerView.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                LogUtil.e("ttttttt", "onComplainSuccess");
            }
        });
        mBannerView.loadAD();
    }

    /**
     * Requests up to three banner express ads, sized from the screen width less dip2px(40) run
     * through px2dip, with a height of px2dip(400). Only the first returned ad is used; it is
     * rendered, and the container gets its view in onRenderSuccess.
     */
    private void showChuanshanJiaAD() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_PANGLE_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(ScreenUtils.px2dip(XGApplication.getContext(), XGConstant.Screen_Width -
                        ScreenUtils.dip2px(XGApplication.getContext(), 40.0f)), ScreenUtils.px2dip(XGApplication.getContext(), 400.0f))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.e("cccccc", s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result leaves the container as it is.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTTAd = list.get(0);
                // The slide interval is 30 * 1000 = 30000 ms. bindAdListener is attached before
                // render so the render-success callback is in place.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Fetches the user from the server, stores it and re-renders through getUserInfo. Errors are
     * ignored, so the screen keeps showing the stored copy. The request is dropped if the fragment
     * stops first.
     */
    public void UpdateUserMsg(){
        ApiImp.getInstance().getUserInfoV2(bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onError(ErrorResponse error) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                SharedPreferencesUtil.getInstance().setUserInfo(userInfoBaseApiResultData.getUser());
                getUserInfo();
            }
        });
    }

    /**
     * Builds a new modal dialog each call, held only locally, showing the given message; it closes
     * only through its OK button.
     */
    public void showCheckExchangeDialog(String message) {
        RemindDialog dialog = new RemindDialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_exchange_check, null);

        TextView message_tips = (TextView) view.findViewById(R.id.dialog_logout_check_msg);
        message_tips.setText(message);

        TextView okButton = view.findViewById(R.id.bt_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 广告点击
     */
    public void adClickToSercice(int ad_id, String ad_name, int ad_type) {
        // The first report carries the ad id, name and type plus the channel, device id, device
        // brand and model, and app version.
        UpDataAdClickRequest upDataAdRequest = new UpDataAdClickRequest();
        upDataAdRequest.setAd_id(ad_id);
        upDataAdRequest.setAd_name(ad_name);
        upDataAdRequest.setAd_type(ad_type);
        upDataAdRequest.setChannel(XGApplication.ChannelName);
        upDataAdRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        upDataAdRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        upDataAdRequest.setVersion(PackageUtils.getVersionName());
        // Both reports are bound to DESTROY rather than STOP, so leaving the screen, for example
        // when the click opens another app, does not cancel them. Results and errors are ignored.
        ApiImp.getInstance().upDataAdClick(upDataAdRequest, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {
            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {
            }
        });
        UpAdClickRequest upAdRequest = new UpAdClickRequest();
        upAdRequest.setAd_id(ad_id);
        // The second report sends the stored user's token when logged in and an empty token
        // otherwise.
        if (LoginInfoManager.getInstance().isLogin()) {
            upAdRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        } else {
            upAdRequest.setToken("");
        }
        ApiImp.getInstance().upAdClick(upAdRequest, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse e) {
            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {
            }
        });
    }


    /**
     * The render-success callback is what places the ad view in the container, replacing anything
     * shown there. A render failure leaves the container unchanged.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                personal_main_ad_sdk_content.removeAllViews();
                personal_main_ad_sdk_content.addView(view);
            }
        });
        //如果是下载类型广告，可以注册下载监听器
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Only ads whose interaction type is 4 reach this point; every download callback is a
        // no-op.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Full screen width with height width / 6.4, rounded. For a 1080 px width the height is 1080 /
     * 6.4 = 168.75, which rounds to 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        return new FrameLayout.LayoutParams(XGConstant.Screen_Width, Math.round(
                XGConstant.Screen_Width / 6.4f));
    }

}
