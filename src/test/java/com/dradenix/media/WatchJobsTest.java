/*
 * Drives the app's watch flows end to end under Robolectric. Each test opens the video detail page
 * or a player screen through Host, taps and types on shown views by id name or text, and checks
 * what appears, what the player fragment plays and what ServerForTests.call reports afterwards.
 * Results of network work are awaited with waitUntil rather than asserted at once. Expected
 * episode URLs are read from the same video/detail data the app loads. Private views of the player
 * and danmaku code are reached through the reflective field helper.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.ui.video_info.m3u8.VideoInfoPlayerFragment2;
import com.dradenix.media.ui.video_info.m3u8.danmuka.DanmuResponse;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The watch jobs through the detail page and the players, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {
    /**
     * Relative to the app package: Host.launch first tries it as a full class name and prefixes
     * the package name when that class is not found.
     */
    private static final String DETAIL = "ui.video_info.VideoInfoActivity";
    private Host host;

    /**
     * Each test starts logged out, with both XGConstant flags reset and a new Host, whose
     * constructor replaces the event bus, destroys the previous Host's services and raises the
     * click debounce flag.
     */
    @Before
    public void setUp() {
        ServerForTests.server();
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        XGConstant.SysytemType = 2;
        XGConstant.Show_AD_By_Type = "0";
        host = new Host();
    }

    /**
     * Host.waitUntil polls up to 150 times in 0.1 s steps, about 15 s; a condition still false
     * then fails with "timed out".
     */
    private void waitUntil(BooleanSupplier done) {
        assertTrue("timed out", host.waitUntil(done));
    }

    /**
     * The n-th (from 1) shown view with this id in the topmost window that has one; when none is
     * shown, getText throws, so waits check find first.
     */
    private String text(String idName, int n) {
        return ((TextView) host.find(idName, n)).getText().toString();
    }

    /**
     * Saves the account ServerForTests returns for this phone number as the user; setUp clears it
     * before the next test.
     */
    private void logIn(String phone) throws Exception {
        SharedPreferencesUtil.getInstance().setUserInfo(ServerForTests.account(phone));
    }

    /** The detail page as a list opens it (KEY_DATA a SearchVideoInfoBean). */
    private void openDetail(int id) {
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(id);
        host.launch(DETAIL, new Intent().putExtra(XGConstant.KEY_DATA, bean));
        // The name fills in only after the detail loads, so the wait is on non-empty text, not on
        // the view alone.
        waitUntil(() -> host.find("video_info_name", 1) != null && !text("video_info_name", 1).isEmpty());
    }

    /**
     * Null while no player fragment sits in the top activity's container, which the locked-video
     * checks rely on.
     */
    private VideoInfoPlayerFragment2 player() {
        return (VideoInfoPlayerFragment2) ((FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentById(host.app.getResources().getIdentifier("video_info_player_layout", "id", host.app.getPackageName()));
    }

    /**
     * Walks up from the object's class and returns the first declared field of that name, so a
     * subclass field hides a same-named one higher up; throws NoSuchFieldException when no class
     * declares it.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Episodes count from 1: episode 8 reads index 7 of data.m3u8_downlist.
     */
    private static String episodeUrl(int video, int episode) throws Exception {
        JsonObject detail = ServerForTests.call("video/detail?id=" + video).getAsJsonObject("data");
        return detail.getAsJsonArray("m3u8_downlist").get(episode - 1).getAsJsonObject().get("url").getAsString();
    }

    @Test
    public void detailPageFromAListShowsTheVideoAndPlaysItsEpisodes() throws Exception {
        openDetail(102);
        assertEquals("长夜追凶", text("video_info_name", 1));
        assertEquals("8.2", text("video_info_simple_score", 1));
        assertEquals("7.5", text("video_info_simple_score_imdb", 1));
        host.tap(host.find("video_info_check_more_inof", 1));
        assertTrue(text("video_info_directors", 1).contains("周默"));
        assertTrue(text("video_info_actors", 1).contains("赵川"));
        assertTrue(text("video_info_msg", 1).startsWith("一桩旧案重启"));
        host.tap(host.find("video_info_new_close", 1));
        // The eighth episode's label must be listed; the first episode then plays without a tap.
        assertNotNull(host.findText("第8集"));
        waitUntil(() -> player() != null && player().playUrl != null);
        assertEquals(episodeUrl(102, 1), player().playUrl);
        waitUntil(() -> host.find("danmaku_container_broadcast", 1) != null && host.find("video_info_danmu_layout", 1) != null);

        // The next button is a private view of the control view: two taps step from episode 1 to 2
        // to 3, and tapping the label jumps to 8.
        host.tap((android.view.View) field(player().vodControlView, "mNextVideo"));
        assertEquals(episodeUrl(102, 2), player().playUrl);
        host.tap((android.view.View) field(player().vodControlView, "mNextVideo"));
        assertEquals(episodeUrl(102, 3), player().playUrl);
        host.tap(host.findText("第8集"));
        assertEquals(episodeUrl(102, 8), player().playUrl);
    }

    @Test
    public void deepLinkIdOfAShareToWatchVideoIsLockedUntilShared() {
        // A VlcVideoBean carries the id as a string; video 109 is locked, so the share prompt
        // shows and tapping play adds no player fragment.
        VlcVideoBean link = new VlcVideoBean();
        link.setVideoId("109");
        host.launch(DETAIL, new Intent().putExtra(XGConstant.KEY_DATA, link));
        waitUntil(() -> host.findText("时间旅人") != null);
        assertEquals("分享给好友即可观看", text("video_check_shareorvip_look_showtxt", 1));
        host.tap(host.find("more_resours_play", 1));
        assertNull(player());

        // An empty bean has no id; launch settles the screen, so the toast is already there.
        host.launch(DETAIL, new Intent().putExtra(XGConstant.KEY_DATA, new VlcVideoBean()));
        assertEquals("视频id不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void danmakuShowsOnItsSecondTogglesAndSendsWhenLoggedIn() throws Exception {
        openDetail(102);
        waitUntil(() -> player() != null && host.find("video_info_danmu_layout", 1) != null);
        // One item at second 3; pending and showing are summed so the count holds whichever list
        // the item is in.
        DanmuResponse.Data at3 = new DanmuResponse.Data();
        at3.setBarrage_content("三秒");
        at3.setBarrage_on_time(3);
        player().myDanmuview.clear();
        player().myDanmuview.setDanmukContent(Collections.singletonList(at3));
        Object danmaku = player().myDanmuview.getDanmaku();
        int before = ((List<?>) field(danmaku, "pending")).size() + ((List<?>) field(danmaku, "showing")).size();
        // At 2999 the count is unchanged and at 3000 it rises by one, so the item is due exactly
        // at 3000.
        player().myDanmuview.setProgress(10000, 2999);
        assertEquals(before, ((List<?>) field(danmaku, "pending")).size() + ((List<?>) field(danmaku, "showing")).size());
        player().myDanmuview.setProgress(10000, 3000);
        assertEquals(before + 1, ((List<?>) field(danmaku, "pending")).size() + ((List<?>) field(danmaku, "showing")).size());

        // Tapped twice, off and on again, so sending below runs with danmaku shown.
        host.tap(host.find("video_info_danmu_switch", 1));
        assertTrue(!player().myDanmuview.isShowDanmuku());
        host.tap(host.find("video_info_danmu_switch", 1));

        host.type(host.find("video_info_danmu_ed", 1), "好看好看");
        host.tap(host.find("video_info_danmu_send_btn", 1));
        // Logged out, sending only toasts; after logIn the same tap sends, and the wait polls
        // danmu/list, counting a failed call as not yet.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn("13900000161");
        host.tap(host.find("video_info_danmu_send_btn", 1));
        waitUntil(() -> {
            try {
                return ServerForTests.call("danmu/list?video_id=102").toString().contains("好看好看");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void commentsListLikeAndWriteWithRefusals() throws Exception {
        logIn("13900000171");
        openDetail(102);
        waitUntil(() -> host.findText("结局没想到！") != null);
        // The first comment's count is kept before the tap so the wait sees it change; it must
        // then parse to exactly one more.
        String likes = text("item_comment_zan", 1);
        host.tap(host.find("item_comment_zan", 1));
        waitUntil(() -> !likes.equals(text("item_comment_zan", 1)));
        assertEquals(Integer.parseInt(likes) + 1, Integer.parseInt(text("item_comment_zan", 1)));

        host.tap(host.find("video_info_star_send_comment", 1));
        assertEquals("WritCommentActivity", host.top().getClass().getSimpleName());
        // Each attempt follows 1.6 s of looper time, 16 steps of 100 ms with real sleeps.
        host.waitFor(1.6);
        host.type(host.find("write_comment_ed", 1), "这是官方消息");
        host.tap(host.find("toolbar_right_tv", 1));
        assertEquals("该评论含有关键词不能发布此评论", ShadowToast.getTextOfLatestToast());
        host.waitFor(1.6);
        host.type(host.find("write_comment_ed", 1), "ab12cd");
        host.tap(host.find("toolbar_right_tv", 1));
        assertEquals("该评论含有关键词不能发布此评论", ShadowToast.getTextOfLatestToast());
        // After the reset the next check proves a new toast, not the earlier refusal still being
        // the latest.
        ShadowToast.reset();
        host.waitFor(1.6);
        host.type(host.find("write_comment_ed", 1), "加我ab12cd");
        host.tap(host.find("toolbar_right_tv", 1));
        assertEquals("该评论含有关键词不能发布此评论", ShadowToast.getTextOfLatestToast());
        host.waitFor(1.6);
        // Three texts were refused with the same toast; this one is posted and shows up on the
        // detail page.
        host.type(host.find("write_comment_ed", 1), "节奏很紧凑");
        host.tap(host.find("toolbar_right_tv", 1));
        waitUntil(() -> host.top().getClass().getSimpleName().equals("VideoInfoActivity") && host.findText("节奏很紧凑") != null);
    }

    @Test
    public void likeAndUnlikeAVideo() throws Exception {
        logIn("13900000181");
        openDetail(101);
        host.tap(host.find("video_info_like_new", 1));
        waitUntil(() -> "已收藏".equals(text("video_info_mylike_txt", 1)));
        host.tap(host.find("video_info_like_new", 1));
        waitUntil(() -> "收藏".equals(text("video_info_mylike_txt", 1)));
    }

    @Test
    public void downloadedCopyPlaysFromDiskInTheLocalPlayer() throws Exception {
        String url = episodeUrl(101, 1);
        // P2pDownPathCache/<hex of the URL's hashCode>/clip1.mp4; a negative hash gives eight hex
        // digits, e.g. -1 becomes ffffffff.
        File copy = new File(new File(FileUtil.P2pDownPathCache, Integer.toHexString(url.hashCode())), "clip1.mp4");
        copy.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/files/clip1.mp4").toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LocalVideoInfo info = new LocalVideoInfo();
        info.setUrl(url);
        info.setTitle("星河远航");
        host.launch("ui.play.VlcPlayActivity", new Intent().putExtra(XGConstant.KEY_DATA, info));
        Activity player = host.top();
        SuperPlayerView view = (SuperPlayerView) field(player, "mView");
        // The player's private mUrl must be the disk copy's file URL.
        assertEquals("file://" + copy.getPath(), field(view.getmVLCVideoView(), "mUrl"));
    }

    @Test
    public void sharingALockedVideoCopiesItsTextAndToWeChatUnlocksItForLaterVisitsAndIsRecorded() throws Exception {
        logIn("13900000192");
        // Registers a package taking plain-text ACTION_SEND; the share intent then goes outside
        // the app and Host only records it.
        host.install("com.tencent.mm");
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(109);
        host.launch(DETAIL, new Intent().putExtra(XGConstant.KEY_DATA, bean));
        waitUntil(() -> host.find("video_check_shareorvip_look_showtxt", 1) != null);
        host.tap(host.find("more_share_show", 1));
        host.tap(host.find("btn_vip_rule", 1));
        host.tap(host.findText("复制文本"));
        ClipboardManager clip = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the share text puts the title on the clipboard but unlocks nothing.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("时间旅人"));
        assertNull(player());
        // Sharing unlocks: a toast, episode 1 plays, and today's share_mov count for this token is
        // 1.
        host.tap(host.findText("微信"));
        waitUntil(() -> player() != null && player().playUrl != null);
        assertEquals("分享成功，已解锁观看", ShadowToast.getTextOfLatestToast());
        assertEquals(episodeUrl(109, 1), player().playUrl);
        String token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        assertEquals(1, ServerForTests.call("task/today?token=" + token).getAsJsonObject("task").getAsJsonObject("share_mov").get("count").getAsInt());
        // Reopened later, the video plays with no lock prompt.
        host.back();
        openDetail(109);
        waitUntil(() -> player() != null && player().playUrl != null);
        assertNull(host.find("video_check_shareorvip_look_showtxt", 1));
    }

    @Test
    public void pausingShowsAnOwnPauseAdWhoseTapOpensItsLinkAndIsReported() throws Exception {
        // The stop_play ads from ad/list go into the preference the app reads, and the flag
        // becomes "1", both before the page opens.
        SharedPreferencesUtil.getInstance().putString("KEY_Stop_Play_Ad_List",
                ServerForTests.call("ad/list").getAsJsonObject("data").get("stop_play").toString());
        XGConstant.Show_AD_By_Type = "1";
        openDetail(102);
        // A missing fragment or failed reflection counts as not yet playing.
        waitUntil(() -> {
            try {
                return player() != null && ((xyz.doikki.videoplayer.player.VideoView) field(player(), "mVideoView")).isPlaying();
            } catch (Exception e) {
                return false;
            }
        });
        // Pausing a playing video shows the ad and its countdown.
        host.tap((android.view.View) field(player().vodControlView, "mPlayButton"));
        assertEquals("8秒", text("ad_time", 1));
        host.tap(host.find("ad_click", 1));
        // Host.settle records an intent no app activity takes, and report prints it as "intent to
        // another app: VIEW <url>".
        assertTrue(host.report().contains("VIEW " + ServerForTests.url() + "web/ad/9"));
        waitUntil(() -> ServerForTests.server().statistics().stream().anyMatch(s -> "9".equals(String.valueOf(s.get("ad_id")))));
    }

    @Test
    public void audioTracksOfTheEpisodeAreListedAndOfferedInTheTrackDialog() {
        openDetail(103);
        waitUntil(() -> host.findText("英语") != null);
        assertEquals("中文", ((TextView) host.findText("中文")).getText().toString());
        host.tap(host.find("video_info_tracks_more", 1));
        // The dialog is the last, topmost, window in host.windows().
        assertTrue(host.texts(host.windows().get(host.windows().size() - 1)).contains("英语"));
    }

    @Test
    public void castFromThePlayerConnectsPlaysPausesAndStops() throws Exception {
        openDetail(101);
        waitUntil(() -> player() != null && player().playUrl != null);
        ((android.view.View) field(field(player(), "titleView"), "mCast")).performClick();
        host.settle();
        assertEquals("MyTouPingActivity", host.top().getClass().getSimpleName());
        waitUntil(() -> host.findText("客厅电视 (模拟)") != null);
        host.tap(host.findText("客厅电视 (模拟)"));
        // Each step waits for the state text; exit returns to the detail page.
        waitUntil(() -> "正在投屏播放".equals(text("superplayer_touping_state", 1)));
        host.tap(host.find("superplayer_touping_play", 1));
        waitUntil(() -> "已暂停".equals(text("superplayer_touping_state", 1)));
        host.tap(host.find("superplayer_touping_volume_up", 1));
        host.tap(host.find("superplayer_touping_exit", 1));
        assertEquals("VideoInfoActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void webDetailModeOpensJumpLinksInTheWebView() {
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(104);
        host.launch("ui.video_info.web.WebVideoInfoActivity", new Intent().putExtra(XGConstant.KEY_DATA, bean));
        waitUntil(() -> host.find("web_video_info_name", 1) != null && "The Little Inn".equals(text("web_video_info_name", 1)));
        host.waitFor(1.6);
        // The review link opens WebViewActivity whose KEY_DATA ends in the title, spaces encoded
        // as %20.
        host.tap(host.findText("影评"));
        assertEquals("WebViewActivity", host.top().getClass().getSimpleName());
        assertTrue(host.top().getIntent().getStringExtra(XGConstant.KEY_DATA).endsWith("The%20Little%20Inn"));
    }
}
