/*
 * Drives the app through the Robolectric Host against the shared test server, covering each start
 * path from a first launch: privacy consent, the splash ad countdown and SDK ad modes, tab
 * switching, welcome picks, view links, pushes, the update offer, server-provided sharing texts
 * and module-dependent tabs. setUp resets the static link id, the user, the saved video list and
 * the consent and share preferences, so every test starts as a first install. tearDown clears the
 * system properties that some tests set to choose the module, ad mode and offered version. Most
 * tests begin with agree(), then act through views looked up by their id names.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.main.MainActivity;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.ui.splash.SplashActivity;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.PreferencesUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The start jobs (privacy, splash ad, tabs, welcome, links, push, update, bookkeeping) through the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Push body for video 105; its year and score render together as "2024 / 8.8" in the
     * recommendation, and its title appears in the share text that cancel shows.
     */
    private static final String PUSH = "{\"id\":105,\"title\":\"猫咪侦探\",\"writers\":\"主演甲\",\"year\":\"2024\",\"score\":\"8.8\"}";
    private Host host;

    @Before
    public void setUp() {
        ServerForTests.server();
        // urlVideoId is static and so survives between tests; the invalid-link test asserts it
        // stays null, so it must start null here.
        XGConstant.urlVideoId = null;
        host = new Host();
        // the preferences helper outlives each test's app: start each from a first install
        for (String key : new String[]{SharedPreferencesUtil.KEY_Agree_Privacy_Policy, "KEY_Share_AD", "KEY_Share_VIDEO", "KEY_Share_Domain_2"}) {
            SharedPreferencesUtil.getInstance().remove(key);
        }
        // Logging out and emptying the saved video list matter because the ftp test reads entry 0
        // of that list and must see only its own download.
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        XGUtil.saveList(new ArrayList<>());
        // Clears the app's "preferences" file so flags kept there, read through PreferencesUtils,
        // start unset for the consent test.
        host.app.getSharedPreferences("preferences", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        System.clearProperty("xg.module");
        System.clearProperty("xg.ad_mode");
        System.clearProperty("xg.update.versioncode");
    }

    private void waitUntil(BooleanSupplier done) {
        // Polling is left to host.waitUntil; a false result means the condition never held, and
        // the test fails with "timed out".
        assertTrue("timed out", host.waitUntil(done));
    }

    private void tap(String idName) {
        host.tap(host.find(idName, 1));
    }

    /** First launch: agree, then the splash leads to the tabs. */
    private MainActivity agree() {
        host.launch();
        tap("popu_privacy_policy_yes");
        // Waiting for bottom_group as well as MainActivity ensures the tab bar is inflated before
        // a caller taps a tab or inspects fragments.
        waitUntil(() -> host.top() instanceof MainActivity && host.find("bottom_group", 1) != null);
        return (MainActivity) host.top();
    }

    private void open(String uri) {
        // Starting from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the start; settle then lets the link be
        // handled.
        host.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
    }

    private void push(String json) {
        // MainActivity reads a push from its "body" extra, so launching it with that extra
        // reproduces an arriving push without any push service.
        host.launch("ui.main.MainActivity", new Intent().putExtra("body", json));
    }

    private String shownId(Activity detail) {
        // Pages opened from a link or a push carry a SearchVideoInfoBean under KEY_DATA, so the id
        // is read from that bean rather than from the link.
        return ((SearchVideoInfoBean) detail.getIntent().getSerializableExtra(XGConstant.KEY_DATA)).getId();
    }

    @Test
    public void privacyConsentGatesTheStartRefusingClosesAndASecondLaunchSkipsIt() {
        host.launch();
        // On a first launch the splash stays on top with the consent popup, and the is_data_exo
        // flag is still false until consent is given.
        host.waitFor(2);
        assertTrue(host.top() instanceof SplashActivity);
        assertFalse(PreferencesUtils.getBoolean(host.app, "is_data_exo", false));
        tap("popu_privacy_policy_no");
        // Refusing closes the app entirely, leaving no activity on top.
        assertNull(host.top());

        // Refusal stores no consent, so the popup appears again and agree() can accept it.
        agree();
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean(SharedPreferencesUtil.KEY_Agree_Privacy_Policy, false));
        assertTrue(PreferencesUtils.getBoolean(host.app, "is_data_exo", false));
        // Consent is now stored, so this launch must reach the tabs without showing the popup.
        host.launch();
        assertNull(host.find("popu_privacy_policy_yes", 1));
        waitUntil(() -> host.top() instanceof MainActivity);
    }

    @Test
    public void theSplashAdCountsDownAndATapOpensItsLinkAndReportsTheClick() throws Exception {
        host.launch();
        tap("popu_privacy_policy_yes");
        waitUntil(() -> host.find("splash_time", 1) != null);
        String first = ((TextView) host.find("splash_time", 1)).getText().toString();
        host.waitFor(1.2);
        // After 1.2 seconds the countdown must show a smaller number, e.g. "3秒" then "2秒".
        assertNotEqualsCountdown(first, ((TextView) host.find("splash_time", 1)).getText().toString());
        tap("splash_image");
        assertTrue(host.top() instanceof MainActivity);
        // Tapping the ad moves on to the tabs and fires a VIEW intent for ad 1's link, which the
        // host records in its report.
        assertTrue(host.report().contains("VIEW " + ServerForTests.url() + "web/ad/1"));
        // The server's ad page shows its click count, so polling it confirms the click was
        // reported and counted.
        waitUntil(() -> page("web/ad/1").contains("点击次数 1"));
        assertTrue(ServerForTests.server().statistics().stream().anyMatch(s -> "1".equals(String.valueOf(s.get("ad_type"))) && "1".equals(String.valueOf(s.get("ad_id")))));
    }

    private static String page(String path) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(ServerForTests.url() + path).openStream(), "UTF-8")) {
            // The "\A" delimiter makes Scanner return the whole stream as one token; any failure
            // yields "", so a waitUntil caller keeps polling instead of throwing.
            return in.useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }

    private static void assertNotEqualsCountdown(String before, String after) {
        // Only the earlier text is checked for the seconds suffix; parseInt throws on non-numeric
        // text, which also fails the test, e.g. "5秒" then "4秒" passes because 4 < 5.
        assertTrue(before + " -> " + after, before.endsWith("秒") && Integer.parseInt(after.replace("秒", "")) < Integer.parseInt(before.replace("秒", "")));
    }

    @Test
    public void theSdkSplashPathsFallBackToTheTabs() {
        for (String mode : new String[]{"2", "3"}) {
            System.setProperty("xg.ad_mode", mode);
            // The first pass has no running app and must accept consent; the second pass finds the
            // app running with consent stored, so a plain launch is enough.
            if (host.top() == null) {
                host.launch();
                tap("popu_privacy_policy_yes");
            } else {
                host.launch();
            }
            host.waitFor(1.5);
            assertTrue("mode " + mode, host.top() instanceof MainActivity);
            // Show_AD_By_Type must record the mode taken from xg.ad_mode, showing the splash
            // followed that path before falling back to the tabs.
            assertEquals(mode, XGConstant.Show_AD_By_Type);
        }
    }

    @Test
    public void theMainTabsEachOpenTheirScreen() {
        MainActivity main = agree();
        // tabs and screens pair by index: each tap must make the fragment with the matching tag
        // visible; a tag that was never added makes findFragmentByTag return null and the test
        // fail.
        String[] tabs = {"bottom_radio_3", "bottom_radio_4", "bottom_radio_video_edit", "bottom_radio_special", "bottom_radio_1"};
        String[] screens = {"DownLoadManagerNewFragment", "PersonalMainFragment", "VideoEditFragment", "VideoSpecialFragment", "NetResourceFragment"};
        for (int i = 0; i < tabs.length; i++) {
            tap(tabs[i]);
            host.waitFor(0.3);
            assertTrue(screens[i], main.getSupportFragmentManager().findFragmentByTag(screens[i]).isVisible());
        }
    }

    @Test
    public void theWelcomeDialogShowsTheDaysPicksAndAPickOpensItsDetailPage() throws Exception {
        agree();
        // The expected pick is taken from the server's own welcome data, item 1 of data.video, so
        // the test follows whatever the server serves.
        JsonElement pick = ServerForTests.call("app/welcome").getAsJsonObject("data").getAsJsonArray("video").get(1);
        View title = host.findText(pick.getAsJsonObject().get("title").getAsString());
        assertNotNull(title);
        assertNull("no update offer while the version is current", host.findText("立即更新"));
        host.tap(title);
        assertTrue(host.top() instanceof VideoInfoActivity);
        // Picks from the welcome dialog carry a VlcVideoBean rather than the SearchVideoInfoBean
        // used by links and pushes.
        VlcVideoBean shown = (VlcVideoBean) host.top().getIntent().getSerializableExtra(XGConstant.KEY_DATA);
        assertEquals(pick.getAsJsonObject().get("id").getAsString(), shown.getVideoId());
    }

    @Test
    public void aViewLinkWithAnIdOpensThatVideosDetailPage() {
        agree();
        open("dradenix://video?id=105");
        waitUntil(() -> host.top() instanceof VideoInfoActivity);
        assertEquals("105", shownId(host.top()));
    }

    @Test
    public void anFtpLinkStartsAP2PDownloadAndPlaysIt() throws Exception {
        agree();
        String ftp = "ftp://127.0.0.1:1/films/clip.mp4";
        // no ftp server here: the engine's finished copy is already in its download folder
        java.io.File local = new java.io.File(FileUtil.P2pDownPathCache, Integer.toHexString(ftp.hashCode()) + "/clip.mp4");
        local.getParentFile().mkdirs();
        java.nio.file.Files.write(local.toPath(), new byte[]{0, 0, 0, 24});
        // Uri.encode keeps the ftp link intact as the value of the id parameter.
        open("dradenix://video?id=" + Uri.encode(ftp));
        host.waitFor(0.5);
        LocalVideoInfo saved = XGUtil.loadList().get(0);
        assertEquals(ftp, saved.getUrl());
        // The saved entry's tid must equal the engine's P2Pdoxadd result for the link's GBK bytes,
        // tying the saved record to the engine's task.
        assertEquals(saved.getTid(), String.valueOf(XGApplication.getp2p().P2Pdoxadd(ftp.getBytes("GBK"))));
        assertTrue(host.top().getClass().getSimpleName(), host.top().getClass().getSimpleName().equals("VlcPlayActivity"));
        assertFalse(host.top().isFinishing());
    }

    @Test
    public void aPushShowsItsRecommendationOkOpensTheDetailAndCancelShares() {
        agree();
        // The test waits until the server's video share text is stored, so the cancel branch later
        // runs with it loaded.
        waitUntil(() -> !SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO").isEmpty());
        push(PUSH);
        assertNotNull(host.findText("2024 / 8.8"));
        tap("ok");
        waitUntil(() -> host.top() instanceof VideoInfoActivity);
        assertEquals("105", shownId(host.top()));
        // Going back returns to the tabs, and a second push must show the recommendation again.
        host.back();
        waitUntil(() -> host.top() instanceof MainActivity);
        push(PUSH);
        tap("cancel");
        assertNotNull(host.findText("我正在看《猫咪侦探》"));
    }

    @Test
    public void theUpdateCheckOffersTheNewerVersionAndDownloadsIt() {
        // A version code of 2 makes the server offer a newer version, so the update button appears
        // after the start.
        System.setProperty("xg.update.versioncode", "2");
        agree();
        waitUntil(() -> host.findText("立即更新") != null);
        host.tap(host.findText("立即更新"));
        StringBuilder seen = new StringBuilder();
        // Other tests call report() to discard earlier entries, so it clears what it returns;
        // accumulating into seen keeps an entry reported during an earlier poll.
        waitUntil(() -> seen.append(host.report()).indexOf("VIEW content://com.dradenix.media.fileprovider/external_files/apk/update_") >= 0);
    }

    @Test
    public void sharingTextsDomainsStatisticsAndTheMessageBadgeComeFromTheServer() throws Exception {
        UserInfo user = ServerForTests.account("13800000012");
        // Sending feedback before launch gives the account server-side content, which the message
        // badge checked at the end depends on.
        ServerForTests.call("app/feedback?type=2&content=hello&token=" + user.getToken());
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        MainActivity main = agree();
        JsonObject writing = ServerForTests.call("app/writing").getAsJsonObject("writing");
        waitUntil(() -> !SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO").isEmpty());
        assertEquals(writing.get("ad").getAsString(), SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_AD"));
        assertEquals(writing.get("video").getAsString(), SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO"));
        assertTrue(SharedPreferencesUtil.getInstance().getString("KEY_Share_Domain_2", "").startsWith(ServerForTests.url()));
        boolean reported = false;
        for (Map<String, Object> s : ServerForTests.server().statistics()) {
            // A record carrying this token and a device_id but no ad_id is the start-up
            // bookkeeping report, as opposed to an ad click report.
            reported |= user.getToken().equals(s.get("token")) && s.containsKey("device_id") && !s.containsKey("ad_id");
        }
        assertTrue(reported);
        waitUntil(() -> main.findViewById(R.id.user_new_msg_ico).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theModuleDecidesTheTabs() {
        // Module 1 shows the play tab and the video-edit tab, and drops the resource, special and
        // bottom_radio_2 tabs.
        System.setProperty("xg.module", "1");
        agree();
        assertEquals(View.VISIBLE, host.find("bottom_radio_play", 1).getVisibility());
        assertNull(host.find("bottom_radio_1", 1));
        assertNull(host.find("bottom_radio_special", 1));
        assertNull(host.find("bottom_radio_2", 1));
        assertNotNull(host.find("bottom_radio_video_edit", 1));
    }

    @Test
    public void inModuleThreeAPickOpensTheWebDetailPage() throws Exception {
        System.setProperty("xg.module", "3");
        agree();
        assertNull(host.find("bottom_radio_play", 1));
        assertNotNull(host.find("bottom_radio_1", 1));
        // Welcome items are tagged with their video id, so the first pick's view is found by the
        // id the server sent for it.
        host.tap(host.find("welcome_dialog_videos_layout", 1).findViewWithTag(String.valueOf(ServerForTests.call("app/welcome")
                .getAsJsonObject("data").getAsJsonArray("video").get(0).getAsJsonObject().get("id").getAsString())));
        assertTrue(host.top() instanceof WebVideoInfoActivity);
    }

    @Test
    public void deepLinkIdsThatAreNotPositiveNumbersOpenNothing() {
        agree();
        // Non-numeric, zero and negative ids must all be ignored; the extra 0.3 second wait
        // catches a detail page that would open late.
        for (String id : new String[]{"abc", "0", "-4"}) {
            open("dradenix://video?id=" + id);
            waitUntil(() -> host.top() instanceof MainActivity);
            host.waitFor(0.3);
            assertTrue(id, host.top() instanceof MainActivity);
            assertNull(XGConstant.urlVideoId);
        }
    }

    @Test
    public void simplifiedChineseFollowsScriptThenCountry() {
        // Consent is stored first, before initSDK runs.
        SharedPreferencesUtil.getInstance().putBoolean(SharedPreferencesUtil.KEY_Agree_Privacy_Policy, true);
        String[][] cases = {{"zh-rCN", "true"}, {"zh-rTW", "false"}, {"b+zh+Hans+HK", "true"}, {"b+zh+Hant+CN", "false"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers("+" + c[0]);
            // Simplified_Chinese is preset to the opposite of the expected value, so a run that
            // changes nothing fails; the cases show that script wins over region, e.g. Hans with
            // HK is simplified and Hant with CN is not.
            XGConstant.Simplified_Chinese = !Boolean.parseBoolean(c[1]);
            ((XGApplication) host.app).initSDK();
            assertEquals(c[0], Boolean.parseBoolean(c[1]), XGConstant.Simplified_Chinese);
        }
    }
}
