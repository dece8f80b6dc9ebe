/*
 * Drives the Mine tab's screens in Robolectric against the shared test server: play history,
 * likes, the sign-in calendar, the task centre's point exchange, VIP by points or crystals, cash
 * out, invite codes, feedback, about, the skin switch, the banner and a crystal recharge. Each
 * test creates accounts through ServerForTests.account, using phone numbers from a static counter,
 * stores the acting user with loggedIn, then launches the Mine activity defined at the end, which
 * hosts PersonalMainFragment on its own so no splash runs. Helpers read views by id name and poll
 * with waitUntil, while server state is checked through direct calls.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.SigninResponse;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.about_us.AboutUsActivity;
import com.dradenix.media.ui.feed_back.FeedBackActivity;
import com.dradenix.media.ui.invite_friends.InviteFriendActivity;
import com.dradenix.media.ui.invite_record.InviteRecordActivity;
import com.dradenix.media.ui.new_download_manage.play_like.UserSaveActivity;
import com.dradenix.media.ui.new_download_manage.play_record.PlayingRecordActivity;
import com.dradenix.media.ui.personal_setting.PersonalMainFragment;
import com.dradenix.media.ui.personal_setting.XbannerActivity;
import com.dradenix.media.ui.recharge.RechargeActivity;
import com.dradenix.media.ui.recharge.WXPayActivity;
import com.dradenix.media.ui.recharge.WXPayResultActivity;
import com.dradenix.media.ui.signin.SigninActivity;
import com.dradenix.media.ui.task_center.TaskCenterActivity;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.vip_money.VipMoneyActivity;
import com.dradenix.media.ui.zfb_msg.ZfbActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.google.gson.JsonArray;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/** The user-centre jobs (tab "Mine" and the screens it opens), each through its screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {
    /**
     * Static so the count carries across tests in one run; each account() gets a distinct 11-digit
     * number, e.g. the first is 13700000001.
     */
    private static int phones;
    private Host host;
    /**
     * Counted by onSkin while this test is registered with EventBus.
     */
    private int skinChanges;

    @Before
    public void setUp() {
        ServerForTests.server();
        host = new Host();
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        // as the splash screen leaves them with the stand-in's ad mode 1 (own ads)
        XGConstant.Show_AD_By_SDK = false;
        XGConstant.UserCenterHasAd = false;
    }

    private void waitUntil(Callable<Boolean> done) throws Exception {
        // Polls up to 100 times at 0.1 seconds, about ten seconds in all, then a final call
        // decides; a Callable lets conditions throw, as the server calls can.
        for (int i = 0; i < 100 && !done.call(); i++) {
            host.waitFor(0.1);
        }
        assertTrue("timed out", done.call());
    }

    private String text(String idName) {
        return ((TextView) host.find(idName, 1)).getText().toString();
    }

    private int rows(String idName) {
        RecyclerView.Adapter<?> a = ((RecyclerView) host.find(idName, 1)).getAdapter();
        // Returns -1 while the list has no adapter yet, so a wait for 0 rows cannot pass before
        // the list has loaded.
        return a == null ? -1 : ((BaseRVListAdapter<?>) a).getDatas().size();
    }

    private static boolean toast(String text) {
        // Only the latest toast counts, so a toast shown earlier and since replaced is ignored.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static UserInfo account() throws Exception {
        return ServerForTests.account("1370000" + String.format("%04d", ++phones));
    }

    private static UserInfo loggedIn(UserInfo user) {
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        return user;
    }

    /** An account with 30 points: a friend bound its invite code. */
    private static UserInfo inviter() throws Exception {
        UserInfo user = account();
        // A second, fresh account binds this user's code, which gives the inviter the 30 points;
        // that call uses up one more phone number.
        ServerForTests.call("user/invite/bind?token=" + account().getToken() + "&code=" + user.getInvite());
        return user;
    }

    private static int points(UserInfo user) throws Exception {
        return ServerForTests.call("task/points?token=" + user.getToken()).getAsJsonObject("data").get("total_point").getAsInt();
    }

    private static JsonArray list(String path, UserInfo user) throws Exception {
        // Reads only the first page of the list.
        return ServerForTests.call(path + "?page=1&token=" + user.getToken()).getAsJsonArray("data");
    }

    /** Opens the Mine tab and taps the button with this id, or the menu entry with this text. */
    private void mine(String button) {
        host.launch(Mine.class.getName(), null);
        View v = host.find(button, 1);
        // Ids are tried first and visible text second; if neither matches, tap receives null.
        host.tap(v != null ? v : host.findText(button));
    }

    private void confirm() {
        host.tap(host.find("dialog_message_button_ok", 1));
    }

    @Test
    public void playHistoryDeletesOneThenAllAndOpensAVideo() throws Exception {
        UserInfo user = loggedIn(account());
        // Three history records, for videos 101 to 103, give the list three rows to delete from.
        for (int id = 101; id <= 103; id++) {
            ServerForTests.call("record/history/add?token=" + user.getToken() + "&id=" + id);
        }
        mine("播放记录");
        assertTrue(host.top() instanceof PlayingRecordActivity);
        waitUntil(() -> rows("fragment_play_record_lv") == 3);
        // The first row must show the title of the first entry the server lists.
        assertEquals(list("record/history/list", user).get(0).getAsJsonObject().get("title").getAsString(), text("item_history_name"));
        host.tap(host.find("item_history_delete", 1));
        confirm();
        waitUntil(() -> rows("fragment_play_record_lv") == 2);
        assertEquals(2, list("record/history/list", user).size());
        host.waitFor(1.1);
        // After one deletion, the second row's image opens a video's detail page.
        host.tap(host.find("item_history_image_layout", 2));
        assertTrue(host.top() instanceof VideoInfoActivity);
        // playing it records it first; back once it has, or the record comes after the deletion
        waitUntil(() -> list("record/history/list", user).get(0).getAsJsonObject().get("id").getAsInt() == 101);
        // The detail page is finished directly, returning to the history list for the delete-all
        // step.
        host.top().finish();
        host.waitFor(0.5);
        host.tap(host.find("edit_delete_btn_new", 1));
        confirm();
        waitUntil(() -> rows("fragment_play_record_lv") == 0);
        assertEquals(0, list("record/history/list", user).size());
        // With the list empty, the edit bar is hidden.
        assertEquals(View.GONE, host.top().findViewById(R.id.download_edit_layout_new).getVisibility());
    }

    @Test
    public void likesListDeletesOneAndOpensAVideo() throws Exception {
        UserInfo user = loggedIn(account());
        ServerForTests.call("record/like/add?token=" + user.getToken() + "&id=101");
        ServerForTests.call("record/like/add?token=" + user.getToken() + "&id=102");
        mine("我的喜欢");
        assertTrue(host.top() instanceof UserSaveActivity);
        waitUntil(() -> rows("fragment_play_record_lv") == 2);
        // The first row is video 102, added last, whose position reads as updated to episode 8;
        // after it is deleted only 101 remains, and its position text is empty.
        assertEquals("更新至第8集", text("item_history_play_position"));
        host.tap(host.find("item_history_delete", 1));
        confirm();
        waitUntil(() -> rows("fragment_play_record_lv") == 1);
        assertEquals(101, list("record/like/list", user).get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("", text("item_history_play_position"));
        host.waitFor(1.1);
        host.tap(host.find("item_history_image_layout", 1));
        assertTrue(host.top() instanceof VideoInfoActivity);
    }

    @Test
    public void signInCalendarTurnsToTheMonthsAround() throws Exception {
        loggedIn(account());
        mine("bt_points_record");
        // The sign-in screen is reached through the task centre's sign-in task.
        host.tap(host.find("task_sign_todo", 1));
        assertTrue(host.top() instanceof SigninActivity);
        waitUntil(() -> !text("signin_rule_txt").isEmpty());
        LocalDate today = LocalDate.now();
        // Today's date shows with a two-digit month and an unpadded day.
        assertEquals(String.format("%d-%02d-%d", today.getYear(), today.getMonthValue(), today.getDayOfMonth()), text("signin_current_date"));
        host.tap(host.find("signin_current_date_previous", 1));
        assertCalendarOf(today.minusMonths(1));
        // One tap on next returns to the current month, and the second moves to the month after
        // it.
        host.tap(host.find("signin_current_date_next", 1));
        host.tap(host.find("signin_current_date_next", 1));
        assertCalendarOf(today.plusMonths(1));
    }

    /** One row of weekdays and the month's days, no more. */
    private void assertCalendarOf(LocalDate month) {
        host.waitFor(1);
        assertEquals(String.format("%d-%02d", month.getYear(), month.getMonthValue()), text("signin_current_date"));
        // The weekday row must have exactly seven cells.
        assertEquals(7, ((ViewGroup) host.find("signin_week_layout", 1)).getChildCount());
        StringBuilder days = new StringBuilder(",");
        for (Object o : ((BaseRVListAdapter<?>) ((RecyclerView) host.find("signin_days_rv", 1)).getAdapter()).getDatas()) {
            days.append(((SigninResponse.Item) o).getDayNum()).append(',');
        }
        // The month's last day must be directly followed by a blank cell, e.g. ",30,null," for a
        // 30-day month; the leading comma keeps 30 from matching inside 130.
        assertTrue(days.toString().contains("," + month.lengthOfMonth() + ",null,"));
    }

    @Test
    public void taskCentreCountsAndTurnsTensOfPointsIntoCash() throws Exception {
        UserInfo user = loggedIn(inviter());
        ServerForTests.call("record/history/add?token=" + user.getToken() + "&id=101");
        mine("bt_points_record");
        assertTrue(host.top() instanceof TaskCenterActivity);
        // points and task counts arrive in separate answers
        waitUntil(() -> text("task_core_num").equals("30") && text("task_play_msg").startsWith("(1/5)"));
        assertEquals("已成功邀请1位用户", ((TextView) host.top().findViewById(R.id.task_money_invite)).getText().toString());
        host.tap(host.find("task_to_core", 1));
        host.type(host.find("exchanger_number", 1), "15");
        // 15 is not a whole number of tens, so it is refused.
        host.tap(host.find("exchanger_ok", 1));
        assertTrue(toast(host.app.getString(R.string.task_exchanger_input)));
        host.type(host.find("exchanger_number", 1), "3000000000");
        // 3000000000 is beyond the int range and gets the same refusal.
        host.tap(host.find("exchanger_ok", 1));
        assertTrue(toast(host.app.getString(R.string.task_exchanger_input)));
        host.type(host.find("exchanger_number", 1), "20");
        host.tap(host.find("exchanger_ok", 1));
        // 20 of the 30 points are spent, leaving 10; the cash count then shows 2, ten points for
        // each unit.
        waitUntil(() -> text("task_core_num").equals("10"));
        host.tap(host.find("task_money", 1));
        waitUntil(() -> text("task_money_num").equals("2"));
        assertEquals(10, points(user));
    }

    @Test
    public void vipWithPointsMovesTheEndDateAndCrystalsAtZeroAreRefused() throws Exception {
        UserInfo user = loggedIn(inviter());
        host.launch(Mine.class.getName(), null);
        assertFalse(LoginInfoManager.getInstance().isVip());
        // With 30 points the VIP offer first appears as a points dialog, and confirming it buys a
        // month.
        host.top().findViewById(R.id.persional_main_vip_get).performClick();
        waitUntil(() -> host.find("dialog_edit_text_ok", 1) != null);
        host.tap(host.find("dialog_edit_text_ok", 1));
        waitUntil(() -> LoginInfoManager.getInstance().isVip());
        // VIP ends one month from today and costs 10 points, taking 30 down to 20.
        assertEquals(LocalDate.now().plusMonths(1).toString(), SharedPreferencesUtil.getInstance().getUserInfo().getVip_end());
        assertEquals(20, points(user));
        host.top().findViewById(R.id.persional_main_vip_get).performClick();
        waitUntil(() -> host.find("dialog_recharge_vip_rg", 1) != null);
        host.tap(host.findText("水晶兑换"));
        RecyclerView plans = (RecyclerView) host.find("dialog_recharge_vip_rv", 1);
        // The account has no crystals, so the first crystal plan must be refused and the end date
        // stay the same.
        host.tap(plans.getChildAt(0));
        host.tap(host.find("dialog_edit_text_ok", 1));
        waitUntil(() -> host.find("dialog_logout_check_msg", 1) != null);
        assertTrue(text("dialog_logout_check_msg").startsWith("水晶不足"));
        assertEquals(LocalDate.now().plusMonths(1).toString(), SharedPreferencesUtil.getInstance().getUserInfo().getVip_end());
        // the end day itself no longer counts
        UserInfo stored = SharedPreferencesUtil.getInstance().getUserInfo();
        stored.setVip_end(LocalDate.now().toString());
        loggedIn(stored);
        assertFalse(LoginInfoManager.getInstance().isVip());
    }

    @Test
    public void cashOutBelowTheMinimumOrAboveTheBalanceIsRefused() throws Exception {
        UserInfo user = loggedIn(inviter());
        // Exchanging 30 points on the server sets the cash balance to 3 before the screen opens.
        ServerForTests.call("task/exchange?point=30&token=" + user.getToken());
        mine("bt_invite_money");
        waitUntil(() -> text("vip_monery_mymoney").equals("3"));
        host.tap(host.find("vip_money_zfb", 1));
        assertTrue(host.top() instanceof ZfbActivity);
        host.type(host.find("zfb_name", 1), "张三");
        host.type(host.find("zfb_number", 1), "zhangsan@example.org");
        // The right-hand toolbar button saves the payout account and goes on to the cash-out
        // screen.
        host.tap(host.find("toolbar_right_tv", 1));
        assertTrue(host.top() instanceof VipMoneyActivity);
        host.type(host.find("vip_monery_edit", 1), "3");
        host.tap(host.find("vip_money_commit", 1));
        // 3 is below the cash-out minimum, so a dialog explains this instead of submitting.
        assertEquals(host.app.getString(R.string.zfb_input_3), text("vip_moneydig_msg"));
        host.tap(host.find("vip_money_true", 1));
        host.type(host.find("vip_monery_edit", 1), "200");
        // 200 exceeds the balance of 3; typing it alone shows a toast and resets the field to 0.
        assertTrue(toast(host.app.getString(R.string.zfb_input_1)));
        assertEquals("0", text("vip_monery_edit"));
        host.waitFor(0.5);
        // Neither attempt may have moved the server balance.
        assertEquals(3, ServerForTests.call("cash/balance?token=" + user.getToken()).get("money").getAsInt());
    }

    @Test
    public void inviteCodeBindsAnothersCodeNotOnesOwnAndTheRecordsShowIt() throws Exception {
        UserInfo friend = account();
        UserInfo user = loggedIn(account());
        host.launch(Mine.class.getName(), null);
        host.tap(host.find("bt_invite_code", 1));
        host.type(host.find("invite_input_box", 1), user.getInvite());
        host.tap(host.find("bt_ok", 1));
        // Entering one's own code is refused with a toast before any server call.
        assertTrue(toast("不得输入自已的邀请码"));
        host.tap(host.find("bt_invite_code", 1));
        host.type(host.find("invite_input_box", 1), friend.getInvite());
        host.tap(host.find("bt_ok", 1));
        waitUntil(() -> toast("绑定成功"));
        // The friend, as the code's owner, gains the 30 points.
        assertEquals(30, points(friend));
        // Switching the stored user to the friend makes the invite screens show the friend's code
        // and records.
        loggedIn(friend);
        host.tap(host.find("bt_invite_friends", 1));
        assertTrue(host.top() instanceof InviteFriendActivity);
        assertEquals(friend.getInvite(), text("invite_friend_code"));
        host.tap(host.find("invite_friend_share", 1));
        // Sharing the code opens a window, which the host reports with a "window:" prefix.
        assertTrue(host.report().contains("window:"));
        host.back();
        host.tap(host.find("invite_friend_record", 1));
        assertTrue(host.top() instanceof InviteRecordActivity);
        waitUntil(() -> host.find("task_action_name", 1) != null);
        // The friend's invite records list the user who bound the code.
        assertEquals(user.getNickname(), text("task_action_name"));
    }

    @Test
    public void feedbackNeedsContentAndATypeAndTheQqButtonOpensQq() throws Exception {
        mine("帮助与反馈");
        assertTrue(host.top() instanceof FeedBackActivity);
        host.tap(host.find("toolbar_right_tv", 1));
        // Submitting with no content shows the empty-content toast.
        assertTrue(toast(host.app.getString(R.string.feed_back_content_empty)));
        // Each feedback type becomes checked when tapped, and type 1 is chosen again for the
        // submission.
        for (String type : new String[]{"feed_rb1", "feed_rb2", "feed_rb3", "feed_rb4"}) {
            host.tap(host.find(type, 1));
            assertTrue(((CompoundButton) host.find(type, 1)).isChecked());
        }
        host.tap(host.find("feed_rb1", 1));
        host.type(host.find("feed_back_ed", 1), "想看雪国列车");
        host.waitFor(1.1);
        host.tap(host.find("toolbar_right_tv", 1));
        waitUntil(() -> toast(host.app.getString(R.string.feed_back_success)));
        // The server's request list must contain the submitted text.
        assertTrue(ServerForTests.call("request/list?page=1").toString().contains("想看雪国列车"));
        host.tap(host.find("feed_back_qq", 1));
        // Without the QQ package installed, the button only shows a toast.
        assertTrue(toast("请安装QQ客户端"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(host.app.getPackageManager()).installPackage(qq);
        // Called to discard earlier entries, so the next report holds only what the second tap
        // causes.
        host.report();
        host.tap(host.find("feed_back_qq", 1));
        // With the package installed, the tap opens a chat link for the default service number.
        assertTrue(host.report().contains("mqqwpa://im/chat?chat_type=wpa&uin=" + XGConstant.Default_SERVICE_QQ));
    }

    @Test
    public void aboutUsShowsTheServersText() throws Exception {
        mine("关于我们");
        assertTrue(host.top() instanceof AboutUsActivity);
        String about = ServerForTests.call("app/about").get("data").getAsString();
        waitUntil(() -> text("about_us_content").equals(about));
    }

    @Test
    public void skinSwitchStoresTheChoiceAndTellsTheScreens() {
        host.launch(Mine.class.getName(), null);
        // The dark-night switch starts on.
        assertTrue(((CompoundButton) host.find("sw_darknight_set", 1)).isChecked());
        EventBus.getDefault().register(this);
        // Each tap flips the stored KEY_Dark_Night_Style and posts a ChangeSkin event, so two taps
        // leave it on and count 2.
        host.tap(host.find("sw_darknight_set", 1));
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("KEY_Dark_Night_Style", true));
        host.tap(host.find("sw_darknight_set", 1));
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("KEY_Dark_Night_Style", false));
        EventBus.getDefault().unregister(this);
        assertEquals(2, skinChanges);
    }

    @Test
    public void mineBannerShowsOwnAdsOrTheTwoLocalImagesAndTheAdSdkShowsNothing() throws Exception {
        host.launch(Mine.class.getName(), null);
        ViewPager pager = (ViewPager) ((ViewGroup) host.find("personal_main_xbanner", 1)).getChildAt(0);
        // Without own ads, the banner shows two local images, and tapping the first opens
        // XbannerActivity.
        assertEquals(2, pager.getAdapter().getCount());
        host.tap(pager.getChildAt(0));
        assertTrue(host.top() instanceof XbannerActivity);
        String ads = ServerForTests.call("ad/list").getAsJsonObject("data").get("user_center").toString();
        // Storing the server's user-centre ad list and setting UserCenterHasAd makes the next
        // launch show own ads.
        SharedPreferencesUtil.getInstance().putString("KEY_User_Center_Ad_List", ads);
        XGConstant.UserCenterHasAd = true;
        host.launch(Mine.class.getName(), null);
        pager = (ViewPager) ((ViewGroup) host.find("personal_main_xbanner", 1)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        host.waitFor(1.6);
        // Discards earlier entries, so the following check sees only this tap's link.
        host.report();
        host.tap(pager.getChildAt(0));
        // The first own ad links to ad 7's page.
        assertTrue(host.report().contains("web/ad/7"));
        XGConstant.Show_AD_By_SDK = true;
        host.launch(Mine.class.getName(), null);
        host.waitFor(0.5);
        // With the ad SDK flag set, the banner is hidden and the SDK's container stays empty.
        assertEquals(View.GONE, host.top().findViewById(R.id.personal_main_xbanner).getVisibility());
        assertEquals(0, ((ViewGroup) host.top().findViewById(R.id.personal_main_ad_sdk_content)).getChildCount());
    }

    @Test
    public void crystalsOrderGoesToWeChatAndTheResultScreenStopsAskingWhileUnpaid() throws Exception {
        UserInfo user = loggedIn(account());
        host.launch(RechargeActivity.class.getName(), null);
        // The first recharge option must load as the 60-crystal plan before it is chosen.
        waitUntil(() -> ((TextView) ((ViewGroup) host.find("recharge_jindou_info", 1)).getChildAt(0)).getText().toString().startsWith("60水晶"));
        host.tap(host.find("recharge_jindou_1", 1));
        host.tap(host.find("recharge_btn", 1));
        waitUntil(() -> host.top() instanceof WXPayActivity);
        host.report();
        host.tap(host.find("wx_pay_btn", 1));
        assertTrue(host.top() instanceof WXPayActivity);
        // Paying must start no system app, so nothing carrying a "system:" prefix is reported.
        assertFalse(host.report().contains("system:"));
        // The result screen is opened with 0 as its KEY_DATA extra.
        host.launch(WXPayResultActivity.class.getName(), new Intent().putExtra(XGConstant.KEY_DATA, 0));
        // The result screen keeps asking for up to about 40 seconds before it settles on the
        // network-delay message.
        for (int i = 0; i < 40 && !text("wx_pay_result_info_msg").startsWith("网络延迟"); i++) {
            host.waitFor(1);
        }
        // The message ends with the order number kept in XGConstant.prepayId.
        assertEquals("网络延迟，请稍后再试吧\n订单号：" + XGConstant.prepayId, text("wx_pay_result_info_msg"));
        // The order stays unpaid, so the account's crystals remain at 0.
        assertEquals(0, ServerForTests.call("user/info?token=" + user.getToken()).getAsJsonObject("user").get("shuijing").getAsInt());
    }

    @Subscribe
    public void onSkin(EvenBusEven.ChangeSkin e) {
        skinChanges++;
    }

    /** The Mine tab in an activity, as MainActivity shows it. */
    public static class Mine extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            // the module the splash screen reads from the stand-in (2: online)
            XGConstant.SysytemType = 2;
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalMainFragment()).commitNow();
        }
    }
}
