/*
 * Finds each view the personal settings fragment needs inside the given root view and stores it in
 * the matching field of a PersonalMainFragment. For sixteen of those views it also attaches a
 * debouncing click listener, and every one of those listeners calls the same target.onViewClicked.
 * The constructor does all the binding in one pass. unbind must then be called at most once: it
 * clears the fragment's fields, removes the listeners and drops the fragment reference, so nothing
 * here keeps the views or the fragment reachable afterwards.
 */
package com.dradenix.media.ui.personal_setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.stx.xhb.androidx.XBanner;
import com.dradenix.media.R;

public class PersonalMainFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null value marks the binding as
     * already released, which is how a second unbind call is detected.
     */
    private PersonalMainFragment target;

    /**
     * One field for each clickable view, sixteen in all. They are kept separately from the
     * fragment's own fields because unbind nulls those fields first and still needs these views to
     * remove their listeners.
     */
    private View view7f090073;
    private View view7f090268;
    private View view7f09038d;
    private View view7f090302;
    private View view7f090303;
    private View view7f090300;
    private View view7f090088;
    private View view7f090081;
    private View view7f090082;
    private View view7f090080;
    private View view7f090085;
    private View view7f090087;
    private View view7f0902a7;
    private View view7f09008f;
    private View view7f090089;
    private View view7f09008b;

    /**
     * Every id looked up here must exist under source. A missing view, or one of the wrong class,
     * makes the Utils lookup throw IllegalStateException, with the quoted field description in the
     * message. Fields already assigned before that failure stay assigned.
     */
    public PersonalMainFragment_ViewBinding(final PersonalMainFragment target, View source) {
        this.target = target;

        // Scratch variable reused by each clickable lookup. It holds the raw view long enough to
        // cast it into the fragment field, keep it in a view7f… field and attach the listener.
        View view;
        // Clickable views use a separate find and cast, not findRequiredViewAsType, because the
        // uncast View is also needed for the view7f… field and for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.bottom_radio_sign_in_points, "field 'bottom_radio_sign_in_points' and method 'onViewClicked'");
        target.bottom_radio_sign_in_points = Utils.castView(view, R.id.bottom_radio_sign_in_points, "field 'bottom_radio_sign_in_points'", RadioButton.class);
        view7f090073 = view;
        // DebouncingOnClickListener ignores a new click that arrives before the previous one has
        // finished being handled on the main thread. This stops a double tap from running
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged. Because all sixteen listeners land
                // in this one method, onViewClicked has to tell them apart from that view, for
                // example by its id.
                target.onViewClicked(p0);
            }
        });
        // Views that get no listener use findRequiredViewAsType, which does the lookup and the
        // cast in one call and keeps no extra reference.
        target.tv_personal_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick_name, "field 'tv_personal_nick_name'", TextView.class);
        target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
        target.iv_vip_icon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'iv_vip_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_user_profile, "field 'iv_user_profile' and method 'onViewClicked'");
        target.iv_user_profile = Utils.castView(view, R.id.iv_user_profile, "field 'iv_user_profile'", ImageView.class);
        view7f090268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_mIdentifierCode = Utils.findRequiredViewAsType(source, R.id.tv_mIdentifierCode, "field 'tv_mIdentifierCode'", TextView.class);
        target.ll_mIdentifierCode = Utils.findRequiredViewAsType(source, R.id.ll_mIdentifierCode, "field 'll_mIdentifierCode'", LinearLayout.class);
        target.sw_download_set = Utils.findRequiredViewAsType(source, R.id.sw_download_set, "field 'sw_download_set'", SwitchCompat.class);
        target.sw_darknight_set = Utils.findRequiredViewAsType(source, R.id.sw_darknight_set, "field 'sw_darknight_set'", SwitchCompat.class);
        // The field name and the layout id differ here: mine_xbanner is filled from
        // personal_main_xbanner. The string in quotes only names the field for the error message.
        target.mine_xbanner = Utils.findRequiredViewAsType(source, R.id.personal_main_xbanner, "field 'mine_xbanner'", XBanner.class);
        target.personal_main_ad_sdk_content = Utils.findRequiredViewAsType(source, R.id.personal_main_ad_sdk_content, "field 'personal_main_ad_sdk_content'", FrameLayout.class);
        // Both the logged-out and the logged-in containers are bound at the same time. Showing one
        // or the other is left to the fragment.
        target.loginFlase = Utils.findRequiredViewAsType(source, R.id.personal_login_false, "field 'loginFlase'", LinearLayout.class);
        target.loginTrue = Utils.findRequiredViewAsType(source, R.id.personal_login_true, "field 'loginTrue'", LinearLayout.class);
        target.v_user_info_ordinary_layout = Utils.findRequiredViewAsType(source, R.id.v_user_info_ordinary_layout, "field 'v_user_info_ordinary_layout'", LinearLayout.class);
        // personVipGet is a LinearLayout bound from persion_vip_get. It is a separate view from
        // the persional_main_vip_get Button bound further down, which gets a click listener while
        // this one does not.
        target.personVipGet = Utils.findRequiredViewAsType(source, R.id.persion_vip_get, "field 'personVipGet'", LinearLayout.class);

        // scan_qr is cast to TextView, so the layout may use any TextView subclass here. A view of
        // an unrelated class makes castView throw.
        view = Utils.findRequiredView(source, R.id.scan_qr, "field 'scanQr' and method 'onViewClicked'");
        target.scanQr = Utils.castView(view, R.id.scan_qr, "field 'scanQr'", TextView.class);
        view7f09038d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_login_ok, "field 'personLoginOk' and method 'onViewClicked'");
        target.personLoginOk = Utils.castView(view, R.id.person_login_ok, "field 'personLoginOk'", Button.class);
        view7f090302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.person_register_ok, "field 'personRegisterOk' and method 'onViewClicked'");
        target.personRegisterOk = Utils.castView(view, R.id.person_register_ok, "field 'personRegisterOk'", Button.class);
        view7f090303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.persional_main_vip_get, "field 'persionalMainVipGet' and method 'onViewClicked'");
        target.persionalMainVipGet = Utils.castView(view, R.id.persional_main_vip_get, "field 'persionalMainVipGet'", Button.class);
        view7f090300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // vUserProfile is bound without a listener. Clicks on the profile come only from
        // iv_user_profile.
        target.vUserProfile = Utils.findRequiredViewAsType(source, R.id.v_user_profile, "field 'vUserProfile'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.bt_points_record, "field 'btPointsRecord' and method 'onViewClicked'");
        target.btPointsRecord = Utils.castView(view, R.id.bt_points_record, "field 'btPointsRecord'", TextView.class);
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_invite_friends, "field 'btInviteFriends' and method 'onViewClicked'");
        target.btInviteFriends = Utils.castView(view, R.id.bt_invite_friends, "field 'btInviteFriends'", TextView.class);
        view7f090081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_invite_money, "field 'btInviteMoney' and method 'onViewClicked'");
        target.btInviteMoney = Utils.castView(view, R.id.bt_invite_money, "field 'btInviteMoney'", TextView.class);
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_invite_code, "field 'btInviteCode' and method 'onViewClicked'");
        target.btInviteCode = Utils.castView(view, R.id.bt_invite_code, "field 'btInviteCode'", TextView.class);
        view7f090080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.personalMainTopCardview = Utils.findRequiredViewAsType(source, R.id.personal_main_top_cardview, "field 'personalMainTopCardview'", CardView.class);

        // These two casts require MaterialButton, which is stricter than the plain Button casts
        // above. A layout that uses an ordinary Button here fails at bind time.
        view = Utils.findRequiredView(source, R.id.bt_personal_login, "field 'btPersonalLogin' and method 'onViewClicked'");
        target.btPersonalLogin = Utils.castView(view, R.id.bt_personal_login, "field 'btPersonalLogin'", MaterialButton.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_personal_register, "field 'btPersonalRegister' and method 'onViewClicked'");
        target.btPersonalRegister = Utils.castView(view, R.id.bt_personal_register, "field 'btPersonalRegister'", MaterialButton.class);
        view7f090087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.vUserLoginRegister = Utils.findRequiredViewAsType(source, R.id.v_user_login_register, "field 'vUserLoginRegister'", LinearLayout.class);
        target.personBg = Utils.findRequiredViewAsType(source, R.id.person_bg, "field 'personBg'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
        view7f0902a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_service_agreement, "field 'btServiceAgreement' and method 'onViewClicked'");
        target.btServiceAgreement = Utils.castView(view, R.id.bt_service_agreement, "field 'btServiceAgreement'", TextView.class);
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_privacy_policy, "field 'btPrivacyPolicy' and method 'onViewClicked'");
        target.btPrivacyPolicy = Utils.castView(view, R.id.bt_privacy_policy, "field 'btPrivacyPolicy'", TextView.class);
        view7f090089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.personalRegisterTip1Image = Utils.findRequiredViewAsType(source, R.id.personal_register_tip1_image, "field 'personalRegisterTip1Image'", ImageView.class);
        target.personalRegisterTip1 = Utils.findRequiredViewAsType(source, R.id.personal_register_tip1, "field 'personalRegisterTip1'", TextView.class);
        target.personalRegisterTip2 = Utils.findRequiredViewAsType(source, R.id.personal_register_tip2, "field 'personalRegisterTip2'", TextView.class);
        target.swDownloadSetLayout = Utils.findRequiredViewAsType(source, R.id.sw_download_set_layout, "field 'swDownloadSetLayout'", LinearLayout.class);

        // The menu list is only stored here. Item clicks are not wired in this class.
        target.personalMenuRv = Utils.findRequiredViewAsType(source, R.id.personal_menu_rv, "field 'personalMenuRv'", RecyclerView.class);

        target.userPoint = Utils.findRequiredViewAsType(source, R.id.user_point, "field 'userPoint'", TextView.class);
        target.userShuijing = Utils.findRequiredViewAsType(source, R.id.user_shuijing, "field 'userShuijing'", TextView.class);

        // Both the description string and the field type name this view userRechargeBtn, even
        // though the layout id is bt_recharge and it is cast to TextView.
        view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'userRechargeBtn' and method 'onViewClicked'");
        target.userRechargeBtn = Utils.castView(view, R.id.bt_recharge, "field 'userRechargeBtn'", TextView.class);
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Releases everything in three steps. First it clears the binding's own reference, so a
     * repeated call throws. Then it nulls each fragment field, so the fragment stops holding views
     * after they are gone. Finally it removes each listener.
     */
    @Override
    public void unbind() {
        PersonalMainFragment target = this.target;
        // Calling unbind a second time, or after a failed constructor never stored a target, fails
        // loudly here instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.bottom_radio_sign_in_points = null;
        target.tv_personal_nick_name = null;
        target.tv_vip_end_time = null;
        target.iv_vip_icon = null;
        target.iv_user_profile = null;
        target.tv_mIdentifierCode = null;
        target.ll_mIdentifierCode = null;
        target.sw_download_set = null;
        target.sw_darknight_set = null;
        target.mine_xbanner = null;
        target.personal_main_ad_sdk_content = null;
        target.loginFlase = null;
        target.loginTrue = null;
        target.v_user_info_ordinary_layout = null;
        target.personVipGet = null;
        target.scanQr = null;
        target.personLoginOk = null;
        target.personRegisterOk = null;
        target.persionalMainVipGet = null;
        target.vUserProfile = null;
        target.btPointsRecord = null;
        target.btInviteFriends = null;
        target.btInviteMoney = null;
        target.btInviteCode = null;
        target.personalMainTopCardview = null;
        target.btPersonalLogin = null;
        target.btPersonalRegister = null;
        target.vUserLoginRegister = null;
        target.personBg = null;
        target.logout = null;
        target.btServiceAgreement = null;
        target.btPrivacyPolicy = null;
        target.personalRegisterTip1Image = null;
        target.personalRegisterTip1 = null;
        target.personalRegisterTip2 = null;
        target.swDownloadSetLayout = null;
        target.personalMenuRv = null;
        target.userPoint = null;
        target.userShuijing = null;
        target.userRechargeBtn = null;
        // The anonymous listeners capture the final target parameter. Without clearing them, each
        // view would keep the fragment reachable even after all the fields above are nulled.
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f090268.setOnClickListener(null);
        view7f090268 = null;
        view7f09038d.setOnClickListener(null);
        view7f09038d = null;
        view7f090302.setOnClickListener(null);
        view7f090302 = null;
        view7f090303.setOnClickListener(null);
        view7f090303 = null;
        view7f090300.setOnClickListener(null);
        view7f090300 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f090081.setOnClickListener(null);
        view7f090081 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f090080.setOnClickListener(null);
        view7f090080 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090087.setOnClickListener(null);
        view7f090087 = null;
        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
    }
}
