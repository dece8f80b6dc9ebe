package com.dradenix.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The download jobs through their screens, with the P2P stand-in fetching the back-end stand-in's clips. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {
    private static final String PLAY_DOWN = "ui.new_download_manage.play_download.PlayDownActivity";
    private Host host;

    @Before
    public void setUp() {
        ServerForTests.server();
        XGApplication.p = null;
        XGApplication.downTaskPositionList.clear();
        XGApplication.isOpenCleanDia = false;
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        XGUtil.savePlaydownList(new ArrayList<>());
        XGUtil.saveCacheList(new ArrayList<>());
        FileUtil.deleteFileInFolder(new File(Environment.getExternalStorageDirectory(), "P2PDownload").getPath());
        host = new Host();
    }

    @After
    public void tearDown() {
        XGUtil.stopAll("", false);
    }

    private void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            host.waitFor(0.1);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String clip(int n) {
        return ServerForTests.url() + "files/clip" + n + ".mp4";
    }

    private static byte[] gbk(String url) throws Exception {
        return url.getBytes("GBK");
    }

    private static byte[] served(int n) throws Exception {
        return Files.readAllBytes(new File("stubs/server/data/files/clip" + n + ".mp4").toPath());
    }

    private String text(String idName, int n) {
        return ((TextView) host.find(idName, n)).getText().toString();
    }

    /** Job 26's screen: types the link and taps "添加". */
    private void addByUrl(String url) {
        host.launch("ui.add_video_by_url.AddDownUrlActivity", null);
        host.type(host.find("add_down_url_edit", 1), url);
        host.tap(host.find("toolbar_right_tv", 1));
    }

    private void downloaded(String url) {
        waitUntil(() -> XGApplication.getp2p().P2Pdoxcheck(url.getBytes(java.nio.charset.Charset.forName("GBK"))) == 1);
    }

    @Test
    public void addByUrlRefusesALinkTheEngineCantTakeAndDownloadsAnHttpOne() throws Exception {
        addByUrl("jianpian://nothing");
        assertEquals("添加下载失败，请检查地址", ShadowToast.getTextOfLatestToast());
        assertTrue(XGUtil.loadPlaydownList().isEmpty());

        addByUrl(clip(1));
        assertEquals("已添加到下载", ShadowToast.getTextOfLatestToast());
        PlayDownLoadInfo group = XGUtil.loadPlaydownList().get(0);
        assertEquals("clip1.mp4", group.getVideoName());
        assertEquals(clip(1), group.getItemVideos().get(0).getUrl());
        downloaded(clip(1));
        assertEquals(served(1).length, XGApplication.getp2p().P2Pgetlocalfilesize(gbk(clip(1))));
    }

    @Test
    public void downloadsTabShowsProgressFromTheServiceAndDeletesAll() throws Exception {
        addByUrl(clip(1));
        addByUrl(clip(2));
        host.launch(PLAY_DOWN, null);
        waitUntil(() -> host.find("item_offline_speed", 2) != null
                && "下载完成".equals(text("item_offline_speed", 1)) && "下载完成".equals(text("item_offline_speed", 2)));
        assertEquals("clip2.mp4", text("item_offline_name", 1));
        assertEquals(0, XGApplication.downTaskPositionList.size());

        host.tap(host.find("play_down_delete_all_btn", 1));
        assertTrue(XGUtil.loadPlaydownList().isEmpty());
        assertEquals(0, XGApplication.getp2p().P2Pgetlocalfilesize(gbk(clip(1))));
    }

    @Test
    public void exportCopiesAFinishedDownloadToTheAlbum() throws Exception {
        addByUrl(clip(3));
        downloaded(clip(3));
        host.launch(PLAY_DOWN, null);
        waitUntil(() -> !XGUtil.loadCacheList().isEmpty());
        Intent intent = new Intent().putExtra(XGConstant.KEY_LIST_DATA, XGUtil.loadCacheList());
        host.launch("ui.download_manage.download_done.export_video.ExportVideoActivity", intent);
        host.tap(host.find("item_export_video_name", 1));
        File exported = new File(FileUtil.DCIM, "clip3.mp4");
        waitUntil(() -> host.findText("导出相册成功") != null);
        assertArrayEquals(served(3), Files.readAllBytes(exported.toPath()));
    }

    @Test
    public void oldVersionHistoryListsFinishedTasks() throws Exception {
        addByUrl(clip(2));
        downloaded(clip(2));
        host.launch(PLAY_DOWN, null);
        waitUntil(() -> !XGUtil.loadCacheList().isEmpty());
        host.launch("ui.download_manage.DownLoadManagerActivity", null);
        assertNotNull(host.findText("此界面为旧版app历史记录"));
        host.tap(host.find("dialog_message_button_ok", 1));
        assertEquals("clip2.mp4", text("item_offline_name_new", 1));
    }

    // ---- rules the jobs rest on

    @Test
    public void exportNeedsVip() throws Exception {
        SharedPreferencesUtil.getInstance().setUserInfo(ServerForTests.account("13800000901"));
        addByUrl(clip(1));
        host.launch(PLAY_DOWN, null);
        waitUntil(() -> host.find("play_down_export", 1) != null);
        host.tap(host.find("play_down_export", 1));
        assertEquals("该功能仅限VIP会员使用", ShadowToast.getTextOfLatestToast());
        assertEquals("PlayDownActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void serviceRunsAtMostDownLoadingMaxTasks() throws Exception {
        List<LocalVideoInfo> started = new ArrayList<>();
        for (int n = 1; n <= XGApplication.downLoadingMax + 1; n++) {
            LocalVideoInfo info = new LocalVideoInfo();
            info.setUrl(ServerForTests.url() + "files/none" + n + ".mp4");
            info.setTid(XGApplication.getp2p().P2Pdoxdownload(gbk(info.getUrl())) + "");
            XGApplication.downTaskPositionList.add(info);
            started.add(info);
        }
        waitUntil(() -> XGApplication.downTaskPositionList.size() <= XGApplication.downLoadingMax);
        assertFalse(XGApplication.downTaskPositionList.contains(started.get(XGApplication.downLoadingMax)));
    }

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
            assertTrue(events.types.contains(3));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
