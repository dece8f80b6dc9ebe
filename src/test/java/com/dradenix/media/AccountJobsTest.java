/*
 * Runs account flows end to end under Robolectric against the server from ServerForTests, driving
 * the screens through Host. Views are found by id name, then tapped or typed into. Results are
 * checked from toasts, the top activity, the user stored by SharedPreferencesUtil, or direct
 * server calls. Before each test, setUp calls ServerForTests.server(), creates a new Host and
 * clears the stored user. Asynchronous steps are awaited with waitUntil.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.bind_phone.BindPhoneActivity;
import com.dradenix.media.ui.country.CountrySelectActivity;
import com.dradenix.media.ui.forgetpw.ForgetPwActivity;
import com.dradenix.media.ui.modify_pw.ModifyPasswordActivity;
import com.dradenix.media.ui.personal_setting.LoginRegisterActivity;
import com.dradenix.media.ui.personal_setting.PersonalMainFragment;
import com.dradenix.media.ui.personal_setting.PersonalSettingActivity;
import com.dradenix.media.ui.personal_setting.login.LoginForOverseasFragment;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.media.PreviewActivity;
import com.dradenix.media.utils.views.tablayout.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

/** The account jobs (reset, change and bind, country, avatar, log out, third-party login) through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Host host;

    @Before
    public void setUp() {
        ServerForTests.server();
        host = new Host();
        // Clearing the stored user makes each test start logged out, so stored() != null later
        // shows that a login happened in this test.
        SharedPreferencesUtil.getInstance().setUserInfo(null);
    }

    private void waitUntil(BooleanSupplier done) {
        // Fails the test with "timed out" when host.waitUntil returns false.
        assertTrue("timed out", host.waitUntil(done));
    }

    private void tap(String idName) {
        host.tap(host.find(idName, 1));
    }

    private void type(String idName, String text) {
        host.type(host.find(idName, 1), text);
    }

    private static UserInfo stored() {
        return SharedPreferencesUtil.getInstance().getUserInfo();
    }

    private static boolean toast(String text) {
        // Compares against the latest toast only, so an earlier toast with the same text no longer
        // counts once another toast has shown.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static int loginCode(String pre, String phone, String password) throws Exception {
        // Logs in at the server directly and returns the response's code field; the tests treat 1
        // as accepted and 0 as refused.
        return ServerForTests.call("user/login?pre=" + pre + "&phone=" + phone + "&password=" + password).get("code").getAsInt();
    }

    /** Asks a new code for the phone and waits until the log shows it. */
    private String textedCode(String phone) {
        // Remembers the previous code so the wait ends only when a new code has been issued, not
        // on one left from an earlier request.
        String before = ServerForTests.smsCode(phone);
        tap("bt_send_msg_code");
        waitUntil(() -> ServerForTests.smsCode(phone) != null && !ServerForTests.smsCode(phone).equals(before));
        return ServerForTests.smsCode(phone);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        String phone = "13700000001";
        ServerForTests.account(phone);
        host.launch(LoginRegisterActivity.class.getName(), null);
        type("et_phone_number", phone);
        // A phone number must already be typed for this tap to open ForgetPwActivity;
        // emptyFieldsAreRefusedWithTheScreensOwnMessages checks the empty case.
        tap("forget_pw");
        assertTrue(host.top() instanceof ForgetPwActivity);
        type("et_msg_code", textedCode(phone));
        type("et_pw", "reset12");
        tap("toolbar_right_tv");
        waitUntil(() -> host.top() instanceof LoginRegisterActivity);
        assertTrue(toast("密码修改成功"));

        // Back on the login screen, the new password must log in with the phone left as typed
        // earlier.
        type("et_pw", "reset12");
        tap("bt_login");
        waitUntil(() -> stored() != null);
        assertEquals(phone, stored().getPhone());
    }

    @Test
    public void theChosenCountryCodeIsTheOneLoggedInWith() throws Exception {
        String phone = "13700000002";
        // The account is registered directly with prefix 81, so the login below succeeds only if
        // the screen sends that country code.
        ServerForTests.call("user/sms?pre=81&tag=1&phone=" + phone);
        ServerForTests.call("user/register?pre=81&password=secret1&phone=" + phone + "&msg_code=" + ServerForTests.smsCode(phone));
        host.launch(LoginRegisterActivity.class.getName(), null);
        tap("view_country_select");
        assertTrue(host.top() instanceof CountrySelectActivity);
        // The 日本 entry is not found at first, so the tap below works only after the sidebar jump.
        assertNull(host.findText("日本"));
        View index = host.find("sort_letter_sidebar", 1);
        // The touch point is 17.5/27 of the sidebar height, e.g. 350 px on a 540 px sidebar; both
        // the down and the up event are sent there.
        float atR = index.getHeight() * (17.5f / 27);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, atR, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, index.getWidth() / 2f, atR, 0));
        // Short pause so the list settles before the entry is looked up.
        host.waitFor(0.2);
        host.tap(host.findText("日本"));
        assertTrue(host.top() instanceof LoginRegisterActivity);
        assertEquals("+81", ((TextView) host.find("tv_country_code", 1)).getText().toString());

        type("et_phone_number", phone);
        type("et_pw", "secret1");
        tap("bt_login");
        waitUntil(() -> stored() != null);
        // The stored user's pre must be the code chosen on the country screen.
        assertEquals("81", stored().getPre());
    }

    @Test
    public void thePasswordIsChangedFromTheSettings() throws Exception {
        String phone = "13700000003";
        // Storing the server's account makes the settings screen act for a logged-in user.
        SharedPreferencesUtil.getInstance().setUserInfo(ServerForTests.account(phone));
        host.launch(PersonalSettingActivity.class.getName(), null);
        tap("v_modify_pw");
        assertTrue(host.top() instanceof ModifyPasswordActivity);
        type("et_msg_code", textedCode(phone));
        type("et_pw_1", "newpass1");
        type("et_pw_2", "newpass2");
        tap("toolbar_right_tv");
        // Mismatched entries must be refused with this toast; the second field is then corrected
        // and submitted again.
        assertTrue(toast("两次输入的密码不一致"));
        type("et_pw_2", "newpass1");
        tap("toolbar_right_tv");
        waitUntil(() -> host.top() instanceof PersonalSettingActivity);
        // Checked at the server: the new password logs in (code 1) and the old one no longer does
        // (code 0).
        assertEquals(1, loginCode("86", phone, "newpass1"));
        assertEquals(0, loginCode("86", phone, "secret1"));
    }

    @Test
    public void anAvatarFromTheGalleryIsCroppedUploadedAndShownBack() throws Exception {
        SharedPreferencesUtil.getInstance().setUserInfo(ServerForTests.account("13700000004"));
        host.launch(PersonalSettingActivity.class.getName(), null);
        tap("btn_modify_avatar_icon");
        tap("iv_photo_album");
        File picture = new File(host.app.getFilesDir(), "picked.png");
        // A 400x300 single-colour PNG in app files is the picture that host.pick returns for the
        // gallery request.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(host.pick(picture));
        assertTrue(host.top() instanceof PreviewActivity);
        tap("preview_ok");
        // Waits until the stored avatar url points at the test server, then reads it to show the
        // upload is served back.
        waitUntil(() -> stored().getAvatar() != null && stored().getAvatar().startsWith(ServerForTests.url()));
        try (InputStream in = new URL(stored().getAvatar()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
        assertTrue(host.top() instanceof PersonalSettingActivity);
    }

    @Test
    public void loggingOutFromTheSettingsOrFromMineForgetsTheUser() throws Exception {
        UserInfo user = ServerForTests.account("13700000005");
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        Activity settings = host.launch(PersonalSettingActivity.class.getName(), null);
        tap("bt_personal_logout");
        // Cancelling the confirmation keeps the user; only bt_ok clears it and finishes the
        // settings screen.
        tap("bt_cancel");
        assertNotNull(stored());
        tap("bt_personal_logout");
        tap("bt_ok");
        assertNull(stored());
        assertTrue(settings.isFinishing());

        // The same user is stored again to test logout from PersonalMainFragment, hosted in
        // ApiTest.Screen.
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        ApiTest.Screen main = Robolectric.buildActivity(ApiTest.Screen.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalMainFragment()).commitNow();
        host.waitFor(0.5);
        // The nickname expected is 用户 followed by the last four digits of the phone.
        assertEquals("用户0005", ((TextView) host.find("tv_personal_nick_name", 1)).getText().toString());
        tap("logout");
        assertNull(stored());
        assertNotNull(host.find("bt_personal_login", 1));
    }

    @Test
    public void facebookLoginThenBindingAPhoneGivesAPasswordLogin() throws Exception {
        String phone = "13700000006";
        Activity login = host.launch(LoginRegisterActivity.class.getName(), null);
        assertEquals(View.VISIBLE, host.find("login_facebook_layout", 1).getVisibility());
        tap("login_facebook_button");
        // The id names edit and button1 are the dialog's text field and confirm button.
        type("edit", "fb-carol");
        tap("button1");
        waitUntil(() -> stored() != null);
        assertTrue(login.isFinishing());
        // Kept so the test can check that binding a phone keeps the Facebook session's token.
        String facebookToken = stored().getToken();

        host.launch(BindPhoneActivity.class.getName(), null);
        type("et_phone_number", phone);
        type("et_msg_code", textedCode(phone));
        tap("bt_bind_phone");
        // Binding without a password is refused with a prompt for one.
        assertTrue(toast("请输入密码"));
        type("et_pw", "secret1");
        host.waitFor(1);
        tap("bt_bind_phone");
        waitUntil(() -> phone.equals(stored().getPhone()));
        // An unchanged token means the phone joined the existing account; the server login then
        // proves the password works.
        assertEquals(facebookToken, stored().getToken());
        assertEquals(1, loginCode("86", phone, "secret1"));
    }

    @Test
    public void lineLoginOnTheOverseasScreenReachesTheServer() {
        // The overseas login fragment is hosted in a bare ApiTest.Screen activity.
        ApiTest.Screen screen = Robolectric.buildActivity(ApiTest.Screen.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LoginForOverseasFragment()).commitNow();
        tap("line_login_btn1");
        type("edit", "line-dave");
        tap("button1");
        // Passes once the success toast appears.
        waitUntil(() -> toast("成功"));
    }

    @Test
    public void switchingBetweenLoginAndRegisterShowsOneFormAtATime() {
        Activity screen = host.launch(LoginRegisterActivity.class.getName(), null);
        TabLayout tabs = screen.findViewById(R.id.login_register_tabLayout);
        // Selecting tabs 1, 0, 1 switches back and forth and ends on the register tab, with a
        // short wait after each switch.
        for (int tab : new int[]{1, 0, 1}) {
            tabs.getTabAt(tab).select();
            host.waitFor(0.3);
        }
        // Only the register button is shown, so the login form is hidden.
        assertTrue(screen.findViewById(R.id.bt_register).isShown());
        assertFalse(screen.findViewById(R.id.bt_login).isShown());
    }

    @Test
    public void emptyFieldsAreRefusedWithTheScreensOwnMessages() {
        host.launch(LoginRegisterActivity.class.getName(), null);
        assertEquals("登录", ((TextView) host.find("title_name", 1)).getText().toString());
        // With no phone typed, the forgot-password link shows the phone prompt and does not open
        // its screen.
        tap("forget_pw");
        assertTrue(toast("请输入手机号码"));
        assertFalse(host.top() instanceof ForgetPwActivity);
        tap("bt_login");
        assertTrue(toast("请输入手机号码"));
        type("et_phone_number", "13700000007");
        tap("bt_login");
        assertTrue(toast("请输入密码"));
        // Pause before checking that the refused login stored no user.
        host.waitFor(0.5);
        assertNull(stored());
    }
}
