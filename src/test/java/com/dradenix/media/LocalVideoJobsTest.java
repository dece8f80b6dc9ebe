/*
 * Drives the app's local-video, edit and download screens end to end under Robolectric with native
 * graphics. Each test writes real video files with an external ffmpeg process and launches
 * MainActivity through Host. It then taps and types into views found by id name, and checks list
 * texts, toasts, opened activities, the stored play history and the files on disk. setUp starts
 * the shared test server and empties the play history and the edit, DCIM and Movies folders, so
 * each test sees only the files it makes.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.ui.local_video.LocalVideosActivity;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The local-video and editing jobs on real files in the device's storage, listed by the host's media provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalVideoJobsTest {
    /**
     * A fresh Host is made per test in setUp; all finding, tapping, typing and waiting goes
     * through it.
     */
    private Host host;

    /** Hosts a tab fragment in a BaseActivity, as MainActivity does (DiscoverJobsTest uses it). */
    public static class TabActivity extends BaseActivity {
        /**
         * Static so a test can set the fragment before the activity exists; createdViewByBase
         * reads it, so it must be assigned before launch.
         */
        static BaseFragment tab;

        @Override
        public int getContentViewByBase(Bundle savedInstanceState) {
            return R.layout.base_toolbar;
        }

        @Override
        public void createdViewByBase(Bundle savedInstanceState) {
            // commitNow adds the fragment synchronously, so its views exist as soon as creation
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        }

        @Override
        protected void onClickTitleBack() {
        }
    }

    @Before
    public void setUp() {
        ServerForTests.server();
        // Overwrites the stored local play history so entries from an earlier test cannot appear
        // in the history list.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.KEY_History_play_local_video, "");
        host = new Host();
        String movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();
        for (String dir : new String[]{FileUtil.VideoEdit, FileUtil.DCIM, movies}) {
            File[] left = new File(dir).listFiles();
            // listFiles returns null for a missing folder; the loop condition then skips it
            // instead of throwing.
            for (int i = 0; left != null && i < left.length; i++) {
                left[i].delete();
            }
        }
    }

    /**
     * Runs ffmpeg from the PATH with -y (overwrite) and error-only logging, output going to the
     * test console; waitFor blocks, and a non-zero exit or a missing binary fails the test.
     */
    static void ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(List.of(args));
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** A 2 s 640x480 test video (a file under 10 KB lists as "error" and is left out). */
    static File testVideo(File f) throws Exception {
        f.getParentFile().mkdirs();
        // The lavfi testsrc source generates the frames itself: 2 seconds at 10 frames per second
        // gives 20 frames of 640x480.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=640x480:rate=10", "-pix_fmt", "yuv420p", f.getPath());
        return f;
    }

    /** A video copied into the device's Movies folder, modified at the given second. */
    private File video(String name, long modified) throws Exception {
        File f = testVideo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name));
        // setLastModified takes milliseconds, so second 1000 becomes 1,000,000 ms; the assert
        // fails if the file system refuses the time.
        assertTrue(f.setLastModified(modified * 1000));
        return f;
    }

    private void waitUntil(BooleanSupplier done) {
        // Host.waitUntil returns false on timeout; wrapping it turns that into a failure with the
        // message "timed out".
        assertTrue("timed out", host.waitUntil(done));
    }

    private List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        // Collects the text of every view with this id name by 1-based index, stopping at the
        // first index that finds nothing.
        for (int n = 1; host.find(idName, n) != null; n++) {
            out.add(((TextView) host.find(idName, n)).getText().toString());
        }
        return out;
    }

    /** The media-store cursor behind a shown row (LocalVideoList's). */
    private static Cursor scanCursor(ImageView thumb) throws Exception {
        // Reflection reaches the private mCursor field of the container behind the row's tag, so a
        // test can later check that the cursor was closed; renaming that field breaks this helper.
        Object videos = ((LocalVideosActivity.VideoWorkItem) thumb.getTag()).object.getContainer();
        java.lang.reflect.Field cursor = videos.getClass().getDeclaredField("mCursor");
        cursor.setAccessible(true);
        return (Cursor) cursor.get(videos);
    }

    /** The file the in-app player was opened on; the player is then closed. */
    private String played() {
        android.app.Activity player = host.top();
        assertEquals("VlcPlayActivity", player.getClass().getSimpleName());
        player.finish();
        // Settling after finish lets the player leave before the next step; its intent is still
        // readable afterwards.
        host.settle();
        return ((LocalVideoInfo) player.getIntent().getSerializableExtra(XGConstant.KEY_DATA)).getUrl();
    }

    @Test
    public void browsesDeviceVideosSortedWithThumbnailsAndPlaysOne() throws Exception {
        File older = video("a_older.mp4", 1000);
        video("b_newer.mp4", 2000);
        main();
        // goto_bottom opens the device-video list from the local tab.
        host.tap(host.find("goto_bottom", 1));
        waitUntil(() -> texts("item_local_video_name").size() == 2);
        // The default order is newest modified first: b_newer at second 2000 comes before a_older
        // at second 1000, and names are shown without the extension.
        assertEquals(List.of("b_newer", "a_older"), texts("item_local_video_name"));
        ImageView thumb = (ImageView) host.find("item_local_video_thumbnail", 1);
        // The wait ends only once the first row's bitmap is 96 pixels wide, i.e. the generated
        // thumbnail has been set.
        waitUntil(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 96);
        // The cursor of the first scan is kept so the test can check that a re-sort closes it.
        Cursor firstScan = scanCursor(thumb);

        host.tap(host.find("toolbar_right_tv", 1));
        // Sorting by name puts a_older first and runs a new scan, whose arrival replaces the first
        // cursor.
        host.tap(host.findText("按名称排序"));
        waitUntil(() -> texts("item_local_video_name").get(0).equals("a_older"));
        assertTrue("a replaced scan's cursor is closed", firstScan.isClosed());
        host.tap(host.find("toolbar_right_tv", 1));
        host.tap(host.findText("按时间排序"));
        waitUntil(() -> texts("item_local_video_name").get(0).equals("b_newer"));

        ListView list = (ListView) host.find("local_videos_ls", 1);
        // Back in time order, position 1 is the second row, a_older, so the player and the stored
        // history must both name the older file.
        list.performItemClick(list.getChildAt(1), 1, 1);
        host.settle();
        assertEquals("file://" + older.getPath(), played());
        assertTrue(SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.KEY_History_play_local_video, "").contains(older.getPath()));
    }

    @Test
    public void localHistoryMovesThePlayedVideoToTheTopAndDeletes() throws Exception {
        File a = video("a.mp4", 1000);
        File b = video("b.mp4", 2000);
        // The history is seeded as a JSON array with b first, so the history blocks show b then a.
        SharedPreferencesUtil.getInstance().putString(SharedPreferencesUtil.KEY_History_play_local_video,
                "[{\"name\":\"b\",\"datapath\":\"" + b + "\"},{\"name\":\"a\",\"datapath\":\"" + a + "\"}]");
        main();
        assertEquals(List.of("b", "a"), texts("item_album_block_name"));

        // Playing block 2 (a) moves it to the front: the order becomes a, b.
        host.tap(host.find("item_album_list_block", 2));
        assertEquals("file://" + a.getPath(), played());
        assertEquals(List.of("a", "b"), texts("item_album_block_name"));

        // After that move, delete button 2 belongs to b; it must leave both the list and the
        // stored JSON.
        host.tap(host.find("item_local_video_by_album_delete", 2));
        assertEquals(List.of("a"), texts("item_album_block_name"));
        String stored = SharedPreferencesUtil.getInstance().getString(SharedPreferencesUtil.KEY_History_play_local_video, "");
        assertTrue(stored.contains(a.getPath()) && !stored.contains(b.getPath()));
    }

    /** The app's main screen, which opens on the local tab (4). */
    private void main() {
        host.launch("ui.main.MainActivity", null);
    }

    /** The edit tab (5) and one of its sub-tabs. */
    private void editTab(String radio) {
        main();
        host.tap(host.find("bottom_radio_video_edit", 1));
        // The pause lets the tab switch settle before the sub-tab radio button is looked up.
        host.waitFor(0.6);
        host.tap(host.find(radio, 1));
    }

    private void tapMenu(String item) {
        // Always opens the first row's menu, so menu tests act on the first listed video only.
        host.tap(host.find("item_local_video_more", 1));
        host.tap(host.find(item, 1));
    }

    private int mediaRows(String path) {
        // Counts MediaStore video rows whose _data column equals the path: 1 means the file was
        // registered once, 0 that it was never registered; try-with-resources closes the cursor.
        try (Cursor c = host.app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data=?", new String[]{path}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void editsADeviceVideoIntoMyEdits() throws Exception {
        video("clip.mp4", 1000);
        editTab("fragment_video_edit_rb_local_video");
        waitUntil(() -> texts("item_local_video_name").equals(List.of("clip")));
        ListView list = (ListView) host.find("video_edit_videos_ls", 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        host.settle();
        // Equal start and end (1 and 1) are rejected by toast: the end must be strictly greater
        // than the start.
        host.type(host.find("video_edit_start_ed", 1), "1");
        host.type(host.find("video_edit_end_ed", 1), "1");
        host.tap(host.find("video_edit_export", 1));
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());

        // Start 0.5 with the earlier end of 1 passes the check; export then runs until the screen
        // returns to MainActivity.
        host.type(host.find("video_edit_start_ed", 1), "0.5");
        host.tap(host.find("video_edit_export", 1));
        waitUntil(() -> host.top().getClass().getSimpleName().equals("MainActivity"));
        assertEquals("剪辑完成，已保存到我的剪辑", ShadowToast.getTextOfLatestToast());
        host.waitFor(0.6);
        host.tap(host.find("fragment_video_edit_rb_my", 1));
        String name = texts("item_video_edit_name").get(0);
        // The cut is named from its source, "clip" plus a fixed infix, and must be a non-empty
        // file in the edit folder.
        assertTrue(name.startsWith("clip_剪辑_") && new File(FileUtil.VideoEdit, name).length() > 0);
    }

    @Test
    public void myEditsPlayCopyToAlbumAndDelete() throws Exception {
        // A file placed straight in the edit folder is listed under My edits with its extension.
        File clip = testVideo(new File(FileUtil.VideoEdit, "mine.mp4"));
        editTab("fragment_video_edit_rb_my");
        assertEquals(List.of("mine.mp4"), texts("item_video_edit_name"));
        host.tap(host.find("item_video_edit_content_layout", 1));
        assertEquals("file://" + clip.getPath(), played());

        // Push copies the file into DCIM at the same length and registers exactly one media row
        // for the copy.
        host.tap(host.find("item_video_edit_push", 1));
        assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
        File album = new File(FileUtil.DCIM, "mine.mp4");
        assertEquals(clip.length(), album.length());
        assertEquals(1, mediaRows(album.getPath()));

        host.tap(host.find("item_video_edit_delete", 1));
        assertFalse(clip.exists());
        assertTrue(texts("item_video_edit_name").isEmpty());
    }

    @Test
    public void deviceVideoMenuRenamesShowsInfoSharesOpensCastsAndDeletes() throws Exception {
        File clip = video("clip.mp4", 1000);
        editTab("fragment_video_edit_rb_local_video");
        waitUntil(() -> host.find("item_local_video_more", 1) != null);

        tapMenu("local_video_menu_dialog_rename");
        // OK with empty text gives the core_input_empty toast; the rename then keeps the
        // extension, so "renamed" becomes renamed.mp4 in the same folder.
        host.tap(host.find("dialog_edit_text_ok", 1));
        assertEquals(host.app.getString(R.string.core_input_empty), ShadowToast.getTextOfLatestToast());
        host.type(host.find("dialog_edit_text_ed", 1), "renamed");
        host.tap(host.find("dialog_edit_text_ok", 1));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        File renamed = new File(clip.getParent(), "renamed.mp4");
        assertTrue(renamed.exists() && !clip.exists());
        assertEquals(List.of("renamed.mp4"), texts("item_local_video_name"));

        tapMenu("local_video_menu_dialog_info");
        // The info dialog is the last window; one of its texts is the path label joined directly
        // to the new path.
        assertTrue(host.texts(host.windows().get(host.windows().size() - 1)).contains("文件路径" + renamed.getPath()));
        host.tap(host.find("dialog_message_button_ok", 1));

        tapMenu("local_video_menu_dialog_share");
        assertTrue(host.texts(host.windows().get(host.windows().size() - 1)).contains("快来一起看吧~"));
        // Back closes the share window before the next menu is opened.
        host.back();

        tapMenu("local_video_menu_dialog_open");
        assertEquals("file://" + renamed.getPath(), played());

        tapMenu("local_video_menu_dialog_touping");
        // The cast screen gets the URL as a plain string extra, unlike the player's
        // LocalVideoInfo.
        assertEquals("file://" + renamed.getPath(), host.top().getIntent().getStringExtra(XGConstant.KEY_DATA));
        assertEquals("LeboActivity", host.top().getClass().getSimpleName());
        // Device discovery is asynchronous, so the test waits for the listed device before tapping
        // it.
        waitUntil(() -> host.findText("客厅电视 (模拟)") != null);
        host.tap(host.findText("客厅电视 (模拟)"));
        host.tap(host.find("btn_play", 1));
        // After play starts, the max-time label must read 10:00.
        waitUntil(() -> "10:00".equals(((TextView) host.find("touping_text_play_max_time", 1)).getText().toString()));
        host.tap(host.find("btn_stop", 1));
        // Stop disconnects from the device, announced by a toast that starts with its name.
        assertEquals("客厅电视 (模拟)连接断开", ShadowToast.getTextOfLatestToast());

        tapMenu("local_video_menu_dialog_delete");
        // Delete needs the confirmation dialog; after OK the file is gone and the list is empty.
        host.tap(host.find("dialog_message_button_ok", 1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(renamed.exists());
        assertTrue(texts("item_local_video_name").isEmpty());
    }

    /**
     * Fills all four fields and confirms; empty or non-numeric strings are allowed so the
     * validation toasts can be tested.
     */
    private void removeWatermark(String x, String y, String w, String h) {
        host.type(host.find("dialog_remove_watermark_x_ed", 1), x);
        host.type(host.find("dialog_remove_watermark_y_ed", 1), y);
        host.type(host.find("dialog_remove_watermark_W_ed", 1), w);
        host.type(host.find("dialog_remove_watermark_h_ed", 1), h);
        host.tap(host.find("dialog_remove_watermark_ok", 1));
    }

    @Test
    public void watermarkRemovalTakesARectangleInTheFrameAndWritesTheClearedCopy() throws Exception {
        testVideo(new File(FileUtil.VideoEdit, "mark.mp4"));
        File out = new File(FileUtil.DCIM, "mark_清除水印.mp4");
        editTab("fragment_video_edit_rb_my");
        host.tap(host.find("item_video_edit_push_no_watermark", 1));
        // Each bad input triggers its own toast: an empty field, then a non-integer, then 0 below
        // the lower bound, then 1001 above the upper bound of 1000.
        removeWatermark("", "1", "1", "1");
        assertEquals("x,y,w,h必填哦！", ShadowToast.getTextOfLatestToast());
        removeWatermark("1.5", "1", "1", "1");
        assertEquals("x,y,w,h必须为整数", ShadowToast.getTextOfLatestToast());
        removeWatermark("1", "1", "1", "0");
        assertEquals("x,y,w,h必须大于1", ShadowToast.getTextOfLatestToast());
        removeWatermark("1", "1", "1001", "1");
        assertEquals("x,y,w,h范围为1-1000", ShadowToast.getTextOfLatestToast());
        // 630+40 exceeds the 640 width and 470+40 the 480 height, so ffmpeg fails, its exit toast
        // shows, and no media row is added for the output.
        removeWatermark("630", "470", "40", "40");
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("ffmpeg exited with"));
        assertEquals(0, mediaRows(out.getPath()));

        host.tap(host.find("item_video_edit_push_no_watermark", 1));
        // 10+100=110 fits in 640 and 10+40=50 in 480, so the export succeeds, writes a non-empty
        // file and registers it once.
        removeWatermark("10", "10", "100", "40");
        waitUntil(() -> "导出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(out.length() > 0);
        assertEquals(1, mediaRows(out.getPath()));
    }

    @Test
    public void downloadedTabKeepsItsVipGate() {
        // Builds one finished download group pointing at the test server and saves it as the
        // download list.
        LocalVideoInfo done = new LocalVideoInfo();
        done.setUrl(ServerForTests.url() + "files/clip1.mp4");
        done.setTitle("clip1");
        done.setRunning("finished");
        done.setDone(true);
        PlayDownLoadInfo group = new PlayDownLoadInfo();
        group.setVideoName("clip1");
        group.setItemVideos(new ArrayList<>(List.of(done)));
        XGUtil.savePlaydownList(new ArrayList<>(List.of(group)));
        // With no user info stored, tapping the download shows the bind_vip toast and copies
        // nothing into DCIM.
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        editTab("fragment_video_edit_rb_download");
        host.waitFor(0.6);
        host.tap(host.find("item_offline_name_new", 1));
        assertEquals(host.app.getString(R.string.bind_vip), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtil.DCIM, "clip1.mp4").exists());
    }
}
