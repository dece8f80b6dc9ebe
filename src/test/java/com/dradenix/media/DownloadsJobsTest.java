/*
 * Drives the download features through their screens while the app's P2P engine, reached through
 * XGApplication.getp2p(), fetches clips from the test server. Results are checked on the engine
 * itself (P2Pdoxcheck, P2Pgetlocalfilesize), in the persisted lists XGUtil loads, in the static
 * running-task list XGApplication.downTaskPositionList, and in toasts. setUp clears the engine
 * field, the static list, both persisted lists and the download folder so no test sees another's
 * tasks or files; tearDown stops every task and restores SysytemType. Tests that need a task that
 * never finishes point it at a local ServerSocket that is opened but never accepts, so the link
 * never answers.
 */
package com.dradenix.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.add_video_by_url.AddDownUrlActivity;
import com.dradenix.media.ui.download_manage.DownLoadManagerActivity;
import com.dradenix.media.ui.new_download_manage.DownLoadManagerNewFragment;
import com.dradenix.media.ui.new_download_manage.play_download.PlayDownActivity;
import com.dradenix.media.ui.personal_setting.PersonalMainFragment;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.p2p.P2PClass;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The download jobs through their screens, with the P2P stand-in fetching the back-end stand-in's clips. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {
    private static final String PLAY_DOWN = PlayDownActivity.class.getName();
    private Host host;

    @Before
    public void setUp() {
        ServerForTests.server();
        // Drops the engine left by an earlier test; lowFreeSpaceStopsEveryDownload puts its own in
        // this field.
        XGApplication.p = null;
        XGApplication.downTaskPositionList.clear();
        XGApplication.isOpenCleanDia = false;
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        XGUtil.savePlaydownList(new ArrayList<>());
        XGUtil.saveCacheList(new ArrayList<>());
        // Removes files downloaded by earlier tests so the size and completion checks start from
        // nothing.
        FileUtil.deleteFileInFolder(new File(Environment.getExternalStorageDirectory(), "P2PDownload").getPath());
        host = new Host();
    }

    @After
    public void tearDown() {
        // mobileDataSwitchOffStopsDownloads sets this static field to 2, so it is put back here.
        // With an empty url no task matches the one to keep, so all tasks stop and none outlives
        // the test.
        XGConstant.SysytemType = 1;
        XGUtil.stopAll("", false);
    }

    private void waitUntil(BooleanSupplier done) {
        assertTrue("timed out", host.waitUntil(done));
    }

    /**
     * The url of clip n on the test server; clip(1) ends in files/clip1.mp4.
     */
    private static String clip(int n) {
        return ServerForTests.url() + "files/clip" + n + ".mp4";
    }

    /**
     * The engine takes urls as GBK bytes, so every engine call converts them first.
     */
    private static byte[] gbk(String url) throws Exception {
        return url.getBytes("GBK");
    }

    /**
     * Reads the same file the server serves, so a download can be compared with it byte for byte.
     */
    private static byte[] served(int n) throws Exception {
        return Files.readAllBytes(new File("stubs/server/data/files/clip" + n + ".mp4").toPath());
    }

    private String text(String idName, int n) {
        return ((TextView) host.find(idName, n)).getText().toString();
    }

    /** Job 26's screen: types the link and taps "添加". */
    private void addByUrl(String url) {
        // The link is typed into the add screen and submitted with the toolbar button.
        host.launch(AddDownUrlActivity.class.getName(), null);
        host.type(host.find("add_down_url_edit", 1), url);
        host.tap(host.find("toolbar_right_tv", 1));
    }

    /** A bottom tab as MainActivity shows it. */
    private void tab(Fragment tab) {
        // The fragment is hosted in a plain activity; commitNow adds it at once, so its views can
        // be found after settling.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.settle();
    }

    private void downloaded(String url) {
        // Waits until the engine's check for the url returns 1, which these tests treat as the
        // download having finished.
        waitUntil(() -> XGApplication.getp2p().P2Pdoxcheck(url.getBytes(java.nio.charset.Charset.forName("GBK"))) == 1);
    }

    /**
     * The server's count of recorded downloads for the user; exceptions are wrapped because this
     * runs inside a wait lambda.
     */
    private static int downloadsRecorded(UserInfo user) {
        try {
            return ServerForTests.call("task/center?token=" + user.getToken())
                    .getAsJsonObject("task").getAsJsonObject("download_mov").get("count").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void episodesFromTheDownloadDialogDownloadAtMostMaxAtOnceAndStartAllOnTheSeriesScreen() throws Exception {
        UserInfo user = ServerForTests.account("13800000902");
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        VlcVideoBean video = new VlcVideoBean();
        video.setVideoId("105");
        host.launch(VideoInfoActivity.class.getName(), new Intent().putExtra(XGConstant.KEY_DATA, video));
        waitUntil(() -> host.find("video_info_download", 1) != null);
        // Opens the download dialog with the episode grid for video 105.
        host.tap(host.find("video_info_download", 1));
        host.waitFor(1.1); // the episode grid ignores a tap within a second of the last click
        // Tapping the second episode adds it alone and shows a toast.
        host.tap(host.find("item_tv_anthology_tx", 2));
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        host.waitFor(0.6);
        // Download all leaves the series as one group of six episodes, with no more running at
        // once than downLoadingMax, and the server must record all six.
        host.tap(host.find("dialog_video_detail_tv_download_all", 1));
        PlayDownLoadInfo group = XGUtil.loadPlaydownList().get(0);
        assertEquals(6, group.getItemVideos().size());
        assertTrue(XGApplication.downTaskPositionList.size() <= XGApplication.downLoadingMax);
        waitUntil(() -> downloadsRecorded(user) == 6);

        host.waitFor(0.6);
        // From the dialog to the downloads list, then into the series screen for the group.
        host.tap(host.find("dialog_video_detail_tv_go_download", 1));
        host.tap(host.find("item_offline_tv_layout", 1));
        assertEquals("PlayDownTvActivity", host.top().getClass().getSimpleName());
        host.waitFor(1.1);
        // Start all must carry every episode of the group to completion, including those queued
        // beyond the running limit.
        host.tap(host.find("play_down_activity_star_all", 1));
        waitUntil(() -> group.getItemVideos().stream().allMatch(e -> XGApplication.getp2p().P2Pdoxcheck(
                e.getUrl().getBytes(java.nio.charset.Charset.forName("GBK"))) == 1));

        // Tapping a finished episode opens the player.
        host.tap(host.find("item_offline_for_tv_item_image_layout", 1));
        assertEquals("VlcPlayActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void addByUrlFromTheDownloadsTabRefusesALinkTheEngineCantTake() throws Exception {
        tab(new DownLoadManagerNewFragment());
        host.waitFor(0.6);
        // The tab shows the free space in GB and a free-space bar above zero.
        assertTrue(text("fragment_download_manage_space_available", 1).endsWith("GB"));
        assertTrue(((ProgressBar) host.find("fragment_download_manage_progress_free", 1)).getProgress() > 0);
        host.tap(host.find("fragment_download_manage_add", 1));
        host.waitFor(0.6);
        host.tap(host.find("popu_download_add", 1));
        // A link with a scheme the engine cannot take is refused with a toast, and nothing is
        // saved.
        host.type(host.find("add_down_url_edit", 1), "jianpian://nothing");
        host.tap(host.find("toolbar_right_tv", 1));
        assertEquals("添加下载失败，请检查地址", ShadowToast.getTextOfLatestToast());
        assertTrue(XGUtil.loadPlaydownList().isEmpty());

        host.type(host.find("add_down_url_edit", 1), clip(1));
        host.tap(host.find("toolbar_right_tv", 1));
        assertEquals("已添加到下载", ShadowToast.getTextOfLatestToast());
        // An accepted link becomes a saved group named after the file, and the finished file has
        // the served file's length.
        PlayDownLoadInfo group = XGUtil.loadPlaydownList().get(0);
        assertEquals("clip1.mp4", group.getVideoName());
        assertEquals(clip(1), group.getItemVideos().get(0).getUrl());
        downloaded(clip(1));
        assertEquals(served(1).length, XGApplication.getp2p().P2Pgetlocalfilesize(gbk(clip(1))));
    }

    @Test
    public void downloadsTabShowsServiceProgressStopsStartsAndDeletes() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            // A link to the silent socket stays unfinished for the whole test; the socket is
            // closed when the try block ends.
            String slow = "http://127.0.0.1:" + silent.getLocalPort() + "/slow.mp4";
            addByUrl(clip(1));
            addByUrl(slow);
            downloaded(clip(1));
            host.launch(PLAY_DOWN, null);
            // The unfinished link, added last, is on row 1 still fetching info, and the finished
            // clip is on row 2 with progress 1000.
            waitUntil(() -> host.find("item_offline_speed", 2) != null
                    && "正在获取视频信息…".equals(text("item_offline_speed", 1)) && "下载完成".equals(text("item_offline_speed", 2)));
            assertEquals("clip1.mp4", text("item_offline_name", 2));
            assertEquals(1000, ((ProgressBar) host.find("item_offline_progress", 2)).getProgress());

            // Tapping a row toggles it: the first tap stops the task and removes it from the
            // running list, the second starts it again.
            host.tap(host.find("item_offline_layout", 1));
            waitUntil(() -> "stopped".equals(XGUtil.loadPlaydownList().get(0).getItemVideos().get(0).getRunning()));
            assertTrue(XGApplication.downTaskPositionList.isEmpty());
            host.tap(host.find("item_offline_layout", 1));
            waitUntil(() -> XGApplication.downTaskPositionList.size() == 1);
            host.tap(host.find("play_down_stop_all_btn", 1));
            assertTrue(XGApplication.downTaskPositionList.isEmpty());

            // Deleting row 2 after confirming removes that group and its file, leaving one group;
            // delete all then empties the list.
            host.tap(host.find("item_offline_delete", 2));
            host.tap(host.find("dialog_message_button_ok", 1));
            waitUntil(() -> XGUtil.loadPlaydownList().size() == 1);
            assertEquals(0, XGApplication.getp2p().P2Pgetlocalfilesize(gbk(clip(1))));
            host.tap(host.find("play_down_delete_all_btn", 1));
            assertTrue(XGUtil.loadPlaydownList().isEmpty());
        }
    }

    @Test
    public void exportCopiesAFinishedDownloadToTheAlbumForAVipUser() throws Exception {
        UserInfo vip = ServerForTests.account("13800000903");
        // An end date 30 days ahead makes the user VIP.
        vip.setVip_end(LocalDate.now().plusDays(30).toString());
        SharedPreferencesUtil.getInstance().setUserInfo(vip);
        addByUrl(clip(3));
        downloaded(clip(3));
        host.launch(PLAY_DOWN, null);
        // Opening the downloads screen moves finished tasks into the cache list, which the export
        // screen uses.
        waitUntil(() -> !XGUtil.loadCacheList().isEmpty());
        host.tap(host.find("play_down_export", 1));
        assertEquals("ExportVideoActivity", host.top().getClass().getSimpleName());
        host.tap(host.find("item_export_video_name", 1));
        waitUntil(() -> host.findText("导出相册成功") != null);
        // The exported file in the album must hold exactly the served bytes.
        assertArrayEquals(served(3), Files.readAllBytes(new File(FileUtil.DCIM, "clip3.mp4").toPath()));
    }

    @Test
    public void oldVersionHistoryListsFinishedTasks() throws Exception {
        addByUrl(clip(2));
        downloaded(clip(2));
        host.launch(PLAY_DOWN, null);
        waitUntil(() -> !XGUtil.loadCacheList().isEmpty());
        // The old history screen first shows a notice dialog, then lists finished tasks from the
        // cache list.
        host.launch(DownLoadManagerActivity.class.getName(), null);
        assertNotNull(host.findText("此界面为旧版app历史记录"));
        host.tap(host.find("dialog_message_button_ok", 1));
        assertEquals("clip2.mp4", text("item_offline_name_new", 1));
    }


    @Test
    public void mobileDataSwitchOffStopsDownloads() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            addByUrl("http://127.0.0.1:" + silent.getLocalPort() + "/slow.mp4");
            // The silent link keeps one task running when the switch is turned off.
            assertEquals(1, XGApplication.downTaskPositionList.size());
            XGConstant.SysytemType = 2;
            tab(new PersonalMainFragment());
            SwitchCompat mobile = (SwitchCompat) host.find("sw_download_set", 1);
            // Whatever its starting state, the switch ends up off: an unchecked switch is first
            // turned on so the next tap turns it off.
            if (!mobile.isChecked()) {
                host.tap(mobile);
            }
            host.tap(mobile);
            assertEquals("已关闭移动网络下载，下载任务已暂停", ShadowToast.getTextOfLatestToast());
            // Turning mobile downloads off shows a toast and stops every running task.
            assertTrue(XGApplication.downTaskPositionList.isEmpty());
        }
    }

    @Test
    public void clearCacheDeletesTasksAndFiles() throws Exception {
        addByUrl(clip(1));
        downloaded(clip(1));
        host.launch(PLAY_DOWN, null);
        // Waiting for the cache list makes the finished task appear there, so clearing must empty
        // both lists.
        waitUntil(() -> !XGUtil.loadCacheList().isEmpty());
        tab(new PersonalMainFragment());
        host.tap(host.findText("清除缓存"));
        host.tap(host.find("dialog_message_button_ok", 1));
        waitUntil(() -> XGUtil.loadPlaydownList().isEmpty());
        assertTrue(XGUtil.loadCacheList().isEmpty());
        // Clearing also deletes the downloaded file, so the engine reports size 0.
        assertEquals(0, XGApplication.getp2p().P2Pgetlocalfilesize(gbk(clip(1))));
    }

    // ---- rules the jobs rest on

    @Test
    public void exportNeedsVip() throws Exception {
        // A logged-in user without a VIP end date.
        SharedPreferencesUtil.getInstance().setUserInfo(ServerForTests.account("13800000901"));
        addByUrl(clip(1));
        host.launch(PLAY_DOWN, null);
        waitUntil(() -> host.find("play_down_export", 1) != null);
        host.tap(host.find("play_down_export", 1));
        // Export is refused with a toast, and the downloads screen stays on top.
        assertEquals("该功能仅限VIP会员使用", ShadowToast.getTextOfLatestToast());
        assertEquals("PlayDownActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void openingTheDownloadsMovesOnlyFinishedTasksToTheCacheList() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            addByUrl(clip(2));
            addByUrl("http://127.0.0.1:" + silent.getLocalPort() + "/slow.mp4");
            downloaded(clip(2));
            // Finished tasks reach the cache list only when the downloads screen opens, not when
            // the download ends.
            assertTrue(XGUtil.loadCacheList().isEmpty());
            host.launch(PLAY_DOWN, null);
            waitUntil(() -> !XGUtil.loadCacheList().isEmpty());
            // Only the finished clip is moved; the unfinished link is left out.
            assertEquals(1, XGUtil.loadCacheList().size());
            assertEquals(clip(2), XGUtil.loadCacheList().get(0).getUrl());
        }
    }

    @Test
    public void serviceRunsAtMostDownLoadingMaxTasks() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) {
            List<LocalVideoInfo> started = new ArrayList<>();
            // Starts downLoadingMax plus one tasks straight on the engine, bypassing the screens;
            // with a limit of 3, tasks 1 to 3 would be missing files and task 4 the silent link.
            for (int n = 1; n <= XGApplication.downLoadingMax + 1; n++) {
                LocalVideoInfo info = new LocalVideoInfo();
                // links the server answers 404, then one that never answers
                info.setUrl(n <= XGApplication.downLoadingMax ? ServerForTests.url() + "files/none" + n + ".mp4" : "http://127.0.0.1:" + silent.getLocalPort() + "/slow.mp4");
                info.setTid(XGApplication.getp2p().P2Pdoxdownload(gbk(info.getUrl())) + "");
                XGApplication.downTaskPositionList.add(info);
                started.add(info);
            }
            // The service trims the running list to the limit and drops the task beyond it, the
            // one that never answers.
            waitUntil(() -> XGApplication.downTaskPositionList.size() <= XGApplication.downLoadingMax);
            assertFalse(XGApplication.downTaskPositionList.contains(started.get(XGApplication.downLoadingMax)));
            // a failed link frees its slot
            waitUntil(() -> XGApplication.downTaskPositionList.isEmpty());
        }
    }

    /**
     * Records the type of each offline-download event posted on the default EventBus; public so
     * EventBus can call its subscriber method.
     */
    public static class StopEvents {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EvenBusEven.OffLineDownEven e) {
            types.add(e.getType());
        }
    }

    @Test
    public void lowFreeSpaceStopsEveryDownload() {
        StopEvents events = new StopEvents();
        // An engine that reports 100 MiB free (100 × 1024 × 1024 bytes), used in place of the real
        // one through XGApplication.p.
        XGApplication.p = new P2PClass() {
            @Override
            public long P2PGetFree() {
                return 100L * 1024 * 1024;
            }
        };
        EventBus.getDefault().register(events);
        try {
            addByUrl(ServerForTests.url() + "files/none.mp4");
            waitUntil(() -> XGApplication.downTaskPositionList.isEmpty());
            // Low free space must stop every task and post a stop event of type 3.
            assertTrue(events.types.contains(3));
        } finally {
            // Unregistering in finally keeps the subscriber from receiving events in later tests
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
