/*
 * Runs the app's back-end calls end to end under Robolectric, either from the screens that make
 * them or, for search, from a presenter wired to a recording view. Each test types into and taps
 * views found by id name through Host, then polls with waitUntil until the server's answer shows
 * up in the stored user, a toast, a view's text or data read back from the server. setUp makes
 * sure the test server is up and clears the user kept in SharedPreferencesUtil, so every test
 * starts logged out unless it calls loggedIn, which creates a server account and stores it
 * directly. Some tests then switch the server off or mark an order paid to check how the screen
 * reacts.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.modify.ModifyNickNameActivity;
import com.dradenix.media.ui.personal_setting.LoginRegisterActivity;
import com.dradenix.media.ui.recharge.RechargeActivity;
import com.dradenix.media.ui.recharge.WXPayActivity;
import com.dradenix.media.ui.recharge.WXPayResultActivity;
import com.dradenix.media.ui.search.SearchContract;
import com.dradenix.media.ui.search.SearchPresenter;
import com.dradenix.media.ui.signin.SigninActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.AutoLoginManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/** Each group of back-end calls through the screens and presenters that make them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * Created anew for each test; every launch, find, type, tap and wait in this class goes
     * through it.
     */
    private Host host;

    @Before
    public void setUp() {
        ServerForTests.server();
        host = new Host();
        // With no stored user, stored() returns null until a register or login succeeds, which the
        // first two tests rely on.
        SharedPreferencesUtil.getInstance().setUserInfo(null);
    }

    /**
     * host.waitUntil returns false when the condition never held within its wait, and the test
     * then fails with "timed out" instead of going on with stale state.
     */
    private void waitUntil(BooleanSupplier done) {
        assertTrue("timed out", host.waitUntil(done));
    }

    /**
     * Reads the first view with that id name and assumes it is a TextView.
     */
    private String text(String idName) {
        return ((TextView) host.find(idName, 1)).getText().toString();
    }

    private static UserInfo stored() {
        return SharedPreferencesUtil.getInstance().getUserInfo();
    }

    /**
     * Skips the login screen: the account is made on the server and its UserInfo, token included,
     * is stored as the current user.
     */
    private static UserInfo loggedIn(String phone) throws Exception {
        UserInfo user = ServerForTests.account(phone);
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        return user;
    }

    /**
     * Only the most recent toast is compared, so an earlier matching toast that was followed by
     * another one no longer counts.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerTakesOnlyTheTextedCode() {
        String phone = "13800000001";
        // Index 1 opens the register side of the login screen.
        Activity screen = host.launch(LoginRegisterActivity.class.getName(),
                new Intent().putExtra(LoginRegisterActivity.TAG_DEFAULT_INDEX, 1));
        host.type(host.find("et_phone_number", 1), phone);
        host.tap(host.find("bt_send_msg_code", 1));
        // The code only exists on the server once the send tap's request has been answered, so it
        // is read only after this wait.
        waitUntil(() -> ServerForTests.smsCode(phone) != null);
        String code = ServerForTests.smsCode(phone);
        host.type(host.find("et_pw", 1), "secret1");
        // Whichever of "000000" and "111111" differs from the real code is typed, so the first
        // attempt is wrong for every code the server can send; a real code of "000000" gets
        // "111111".
        host.type(host.find("et_msg_code", 1), code.equals("000000") ? "111111" : "000000");
        host.tap(host.find("bt_register", 1));
        waitUntil(() -> toast("验证码错误"));
        assertNull(stored());
        assertFalse(screen.isFinishing());

        // The same still-open screen must accept the right code on the second try and then finish
        // itself.
        host.type(host.find("et_msg_code", 1), code);
        host.tap(host.find("bt_register", 1));
        waitUntil(() -> stored() != null);
        assertEquals(phone, stored().getPhone());
        // The nickname follows the last four digits of the phone, so 13800000001 gets the nickname
        // ending in 0001.
        assertEquals("用户0001", stored().getNickname());
        assertFalse(stored().getToken().isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginTakesOnlyTheAccountsPassword() throws Exception {
        String phone = "13800000002";
        // Accounts made this way have the password secret1, so secret2 must be refused and secret1
        // accepted.
        ServerForTests.account(phone);
        Activity screen = host.launch(LoginRegisterActivity.class.getName(), null);
        host.type(host.find("et_phone_number", 1), phone);
        host.type(host.find("et_pw", 1), "secret2");
        host.tap(host.find("bt_login", 1));
        waitUntil(() -> toast("账号或密码错误"));
        assertNull(stored());

        host.type(host.find("et_pw", 1), "secret1");
        host.tap(host.find("bt_login", 1));
        waitUntil(() -> stored() != null);
        assertEquals(phone, stored().getPhone());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nicknameChangeIsStored() throws Exception {
        loggedIn("13800000003");
        Activity screen = host.launch(ModifyNickNameActivity.class.getName(), null);
        // toolbar_right_tv submits the new name; the stored user only changes after the server
        // accepts it.
        host.type(host.find("v_modify_name", 1), "夜猫子");
        host.tap(host.find("toolbar_right_tv", 1));
        waitUntil(() -> "夜猫子".equals(stored().getNickname()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void autoLoginKeepsAKnownUserAndClearsOneTheServerNoLongerKnows() throws Exception {
        UserInfo known = loggedIn("13800000004");
        List<ErrorResponse> errors = new ArrayList<>();
        // Clearing the in-memory user first lets the wait below tell when checkAndlogin has set it
        // again.
        XGConstant.userInfo = null;
        // Server errors reach the third argument, so they collect in errors; the other callbacks
        // are not needed here.
        AutoLoginManager.getInstance().checkAndlogin(host.app, null, errors::add, null);
        waitUntil(() -> XGConstant.userInfo != null);
        // A known session keeps the same token, and no error is reported.
        assertEquals(known.getToken(), stored().getToken());
        assertTrue(errors.isEmpty());

        // A user whose token the server never issued: checkAndlogin must report the refusal and
        // clear both the stored user and XGConstant.userInfo.
        UserInfo gone = new UserInfo();
        gone.setToken("no-such-session");
        SharedPreferencesUtil.getInstance().setUserInfo(gone);
        AutoLoginManager.getInstance().checkAndlogin(host.app, null, errors::add, null);
        waitUntil(() -> !errors.isEmpty());
        assertEquals("登录已失效，请重新登录", errors.get(0).getMessage());
        assertNull(stored());
        assertNull(XGConstant.userInfo);
    }

    @Test
    public void searchFindsTheWordAndTheNextCallAsksTheNextPage() {
        SearchView view = new SearchView();
        // The presenter needs an RxAppCompatActivity, so an empty Screen is built and set up
        // through Robolectric.
        SearchPresenter presenter = new SearchPresenter(view,
                Robolectric.buildActivity(Screen.class).setup().get());
        presenter.search("海");
        waitUntil(() -> view.found != null);
        // A TreeSet sorts the titles, so the check does not depend on the order the server returns
        // them in.
        TreeSet<String> titles = new TreeSet<>();
        for (SearchVideoInfoBean v : view.found) {
            titles.add(v.getTitle());
        }
        assertEquals("[山海小馆, 深海回声]", titles.toString());

        // Resetting found lets the wait detect the second answer; the same word asked again
        // fetches the next page, which is empty because both matches fit on the first page, and it
        // must not count as an error.
        view.found = null;
        presenter.search("海");
        waitUntil(() -> view.found != null);
        assertTrue(view.found.isEmpty());
        assertTrue(view.errors.isEmpty());
    }

    @Test
    public void signingInCountsOnceADay() throws Exception {
        UserInfo user = loggedIn("13800000006");
        Activity first = host.launch(SigninActivity.class.getName(), null);
        // The rule text appears once the screen's data has loaded, so the sign-in tap is not made
        // on an empty screen.
        waitUntil(() -> !text("signin_rule_txt").isEmpty());
        host.tap(host.find("signin_btn", 1));
        // The sign-in tap opens a dialog whose button confirms it.
        host.tap(host.find("dialog_signin_btn", 1));
        waitUntil(() -> text("signin_btn").equals("已签到"));
        // Points are read straight from the server so the second visit can be compared against
        // them.
        int points = ServerForTests.call("task/points?token=" + user.getToken())
                .getAsJsonObject("data").get("total_point").getAsInt();
        assertTrue(points > 0);
        // Finishing and settling the first screen makes the second launch a fresh screen that
        // reloads today's state from the server.
        first.finish();
        host.settle();

        host.launch(SigninActivity.class.getName(), null);
        waitUntil(() -> text("signin_btn").equals("已签到"));
        // On the same day the button is disabled, a tap opens no dialog, and the server's point
        // total is unchanged.
        assertFalse(host.find("signin_btn", 1).isEnabled());
        host.tap(host.find("signin_btn", 1));
        assertNull(host.find("dialog_signin_btn", 1));
        assertEquals(points, ServerForTests.call("task/points?token=" + user.getToken())
                .getAsJsonObject("data").get("total_point").getAsInt());
    }

    @Test
    public void aWeChatOrderStaysUnpaidUntilThePaymentArrives() throws Exception {
        // Recharging needs a logged-in user.
        loggedIn("13800000007");
        host.launch(RechargeActivity.class.getName(), null);
        // The second child of the package info view is read to wait until the recharge packages
        // have loaded before one is chosen.
        waitUntil(() -> ((TextView) ((ViewGroup) host.find("recharge_jindou_info", 1)).getChildAt(1)).getText().toString().contains("320"));
        host.tap(host.find("recharge_jindou_2", 1));
        host.tap(host.find("recharge_btn", 1));
        // The recharge tap leads to the pay screen, and XGConstant.prepayId then holds the order
        // the server created.
        waitUntil(() -> host.top() instanceof WXPayActivity);
        String order = XGConstant.prepayId;

        // The result screen is opened by hand with KEY_DATA 0.
        host.launch(WXPayResultActivity.class.getName(), new Intent().putExtra(XGConstant.KEY_DATA, 0));
        host.waitFor(2.5);
        // After 2.5 seconds without payment the message still shows the querying text, so the
        // screen keeps asking the server instead of giving up or claiming success.
        assertTrue(text("wx_pay_result_info_msg").startsWith("查询订单中"));
        // markPaid returns true for the order just created; only then may the success text appear.
        assertTrue(ServerForTests.server().markPaid(order));
        waitUntil(() -> text("wx_pay_result_info_msg").equals("支付成功"));
    }

    @Test
    public void anUnreachableServerReachesTheScreenAndChangesNothing() throws Exception {
        loggedIn("13800000008");
        Activity screen = host.launch(ModifyNickNameActivity.class.getName(), null);
        host.type(host.find("v_modify_name", 1), "断网");
        // Inside offline the server cannot be reached, so the save tap must end in the network
        // failure toast.
        ServerForTests.offline(() -> {
            host.tap(host.find("toolbar_right_tv", 1));
            waitUntil(() -> toast("网络连接失败，请检查网络后重试"));
        });
        // A failed save leaves the screen open and the stored nickname as it was.
        assertFalse(screen.isFinishing());
        assertEquals("用户0008", stored().getNickname());
    }

    /**
     * Exists only so the search presenter has an RxAppCompatActivity; public and static so
     * Robolectric can instantiate it.
     */
    public static class Screen extends RxAppCompatActivity {
    }

    /**
     * Records what the presenter delivers for a full search and any errors; every other callback
     * is a no-op, and isActive always answers true.
     */
    private static class SearchView implements SearchContract.View {
        List<SearchVideoInfoBean> found;
        final List<ErrorResponse> errors = new ArrayList<>();

        @Override
        public void search(List<SearchVideoInfoBean> videoInfos) {
            found = videoInfos;
        }

        @Override
        public void catchApiSubscriberError(ErrorResponse e) {
            errors.add(e);
        }

        @Override
        public void quicklysearch(List<SearchVideoInfoBean> videoInfos) {
        }

        @Override
        public void searchFragment(List<SearchVideoInfoBean> videoInfos) {
        }

        @Override
        public void quicklysearchFragment(List<SearchVideoInfoBean> videoInfos) {
        }

        @Override
        public void getHotWords(List<String> words) {
        }

        @Override
        public void setPresenter(SearchContract.Presenter presenter) {
        }

        @Override
        public void initView() {
        }

        @Override
        public void showLoadingDialog(boolean isShow) {
        }

        @Override
        public void showLoadingDialog(boolean isShow, String content) {
        }

        @Override
        public boolean isActive() {
            return true;
        }
    }
}
