/*
 * Drives the discover features through their screens against the test server: home rows and the
 * carousel for a guest or for a user's saved tags, tag editing, big tabs with sub-tab sorting,
 * category filters, search with hot words, suggestions, paging and history, specials, and film
 * requests with voting. Most checks read what the screens show, collecting text by id name with
 * texts, reading the pager's current page with page, or counting a list adapter's data with
 * adapterSize, and waiting until it matches. setUp resets the shared server, logs out and resets
 * static XGConstant fields that other test classes can leave changed. Server-side results such as
 * saved tags and like counts are read back with ServerForTests.call.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dradenix.media.LocalVideoJobsTest.TabActivity;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.host.Host;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.feed_back.qiupian.QiuPianActivity;
import com.dradenix.media.ui.net_resource.NetResourceFragment;
import com.dradenix.media.ui.search.SearchActivty;
import com.dradenix.media.ui.search.SearchManageActivity;
import com.dradenix.media.ui.video_special.fragment.VideoSpecialFragment;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The discover jobs (home rows and tags, big tabs, filters, search, specials, film requests) through their screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {
    /**
     * Compared with the simple class name of the top activity after a title is tapped.
     */
    private static final String DETAIL = "VideoInfoActivity";
    private Host host;

    @Before
    public void setUp() {
        ServerForTests.server();
        host = new Host();
        SharedPreferencesUtil.getInstance().setUserInfo(null);
        // These XGConstant fields are static, so a value set in another test would otherwise carry
        // over into this one.
        XGConstant.SysytemType = 2;
        XGConstant.Sort_Default = XGConstant.Sort_Update;
        XGConstant.SearchHasAd = false; // static: a splash run in another test class leaves the search ad on
        XGConstant.SearchAd = null;
    }

    private void waitUntil(BooleanSupplier done) {
        assertTrue("timed out", host.waitUntil(done));
    }

    /**
     * Asks for the first, second and later views with the id name until find returns null, so the
     * list follows find's numbering.
     */
    private List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        for (int n = 1; host.find(idName, n) != null; n++) {
            out.add(((TextView) host.find(idName, n)).getText().toString());
        }
        return out;
    }

    private void tapText(String text) {
        tap(host.findText(text));
    }

    /**
     * Each tap through this helper first lets 0.6 s of host time pass, before the tap itself.
     */
    private void tap(View v) {
        host.waitFor(0.6);
        host.tap(v);
    }

    /** The titles on the sub tab page the home pager shows. */
    private List<String> page() {
        // Reads the fragment on the pager's current item and only the rows currently laid out in
        // its list, so items scrolled out of view are not counted.
        ViewPager pager = (ViewPager) host.find("net_resource_viewPage", 1);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        List<String> out = new ArrayList<>();
        RecyclerView list = shown.getView().findViewById(R.id.net_resource_item_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_net_resource_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /**
     * Going back afterwards leaves the test on the screen it started from, ready for the next
     * step.
     */
    private void opensDetail(String title) {
        tapText(title);
        assertEquals(DETAIL, host.top().getClass().getSimpleName());
        host.back();
    }

    private static UserInfo loggedIn(String phone) throws Exception {
        UserInfo user = ServerForTests.account(phone);
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        return user;
    }

    private void home() {
        // TabActivity shows whichever fragment is put in this static field, so it must be set
        // before launch.
        TabActivity.tab = new NetResourceFragment();
        host.launch(TabActivity.class.getName(), null);
        // Three row titles mean the home rows have loaded.
        waitUntil(() -> texts("item_recommend_fragment_title").size() >= 3);
    }

    @Test
    public void homeShowsTheCarouselAndTheRowsOfAGuestOrOfTheUsersTags() throws Exception {
        home();
        // A guest sees the default rows and the carousel.
        assertEquals(List.of("小编推荐", "高分佳作", "追剧时间"), texts("item_recommend_fragment_title"));
        assertTrue(texts("item_recommend_xbanner_name").contains("星河远航"));
        opensDetail("雾港迷踪");

        UserInfo user = loggedIn("13800000101");
        // Tags 2 and 5 are saved for the user on the server, then the row fragment is refreshed by
        // calling its refresh listener directly instead of swiping; the first two rows stay and
        // the third follows the saved tags.
        ServerForTests.call("tags/save?ids=2,5&token=" + user.getToken());
        Fragment rows = TabActivity.tab.getChildFragmentManager().findFragmentByTag("recommendFragment");
        ((SwipeRefreshLayout.OnRefreshListener) rows).onRefresh();
        waitUntil(() -> texts("item_recommend_fragment_title").contains("合家欢"));
        assertEquals(List.of("小编推荐", "高分佳作", "合家欢"), texts("item_recommend_fragment_title"));
    }

    @Test
    public void chosenTagsAreSavedAndTheHomeShowsThem() throws Exception {
        UserInfo user = loggedIn("13800000102");
        home();
        // This tap opens the tag chooser, which starts with three chosen tags.
        tap(host.find("net_resource_search", 1));
        assertEquals("UserSelectTabActivity", host.top().getClass().getSimpleName());
        waitUntil(() -> texts("item_select_tab_delete_name").size() == 3);
        tapText("编辑");
        // In edit mode a tap toggles a tag, so one is added and one removed before saving; the
        // server must then hold the first and not the second.
        tapText("悬疑烧脑");
        tapText("追剧时间");
        tapText("保存");
        // The toolbar shows the edit label again once saving is done.
        waitUntil(() -> texts("toolbar_right_tv").contains("编辑"));
        String saved = ServerForTests.call("tags/user?token=" + user.getToken()).get("data").toString();
        assertTrue(saved, saved.contains("悬疑烧脑") && !saved.contains("追剧时间"));

        host.back();
        // Going back to home must show rows for the newly saved tags.
        waitUntil(() -> texts("item_recommend_fragment_title").contains("悬疑烧脑"));
        assertFalse(texts("item_recommend_fragment_title").contains("追剧时间"));
    }

    @Test
    public void bigTabsPageTheirSubTabsInTheChosenOrder() {
        home();
        tapText("电视剧");
        // The TV tab has three items and shows the end-of-list text, so there is no further page.
        waitUntil(() -> page().size() == 3);
        assertEquals(List.of("长夜追凶", "山海小馆", "时间旅人"), page());
        assertTrue(host.findText("没有更多了") != null);

        tapText("电影");
        waitUntil(() -> page().size() == 6);
        // Each sort choice reorders the same six films; the waits check where a known title lands
        // before comparing the first three.
        tap(host.find("net_resource_sort", 1));
        tapText("最热");
        waitUntil(() -> page().indexOf("功夫面馆") == 1);
        assertEquals(List.of("星河远航", "功夫面馆", "雾港迷踪"), page().subList(0, 3));
        tap(host.find("net_resource_sort", 1));
        tapText("评分");
        waitUntil(() -> page().get(0).equals("北境雪原"));
        assertEquals(List.of("北境雪原", "星河远航", "深海回声"), page().subList(0, 3));
        opensDetail("深海回声");
    }

    @Test
    public void categoryFiltersNarrowTheGridAndSortIt() {
        host.launch(SearchManageActivity.class.getName(), null);
        // Twelve items unfiltered; each further filter narrows the previous result, so category,
        // region and year combine while the rating sort stays applied.
        waitUntil(() -> texts("item_net_resource_name").size() == 12);
        tapText("电影");
        waitUntil(() -> texts("item_net_resource_name").size() == 6);
        assertEquals("星河远航", texts("item_net_resource_name").get(0));
        tapText("评分");
        waitUntil(() -> texts("item_net_resource_name").get(0).equals("北境雪原"));
        tapText("大陆");
        waitUntil(() -> texts("item_net_resource_name").equals(List.of("北境雪原", "星河远航")));
        tapText("2021");
        waitUntil(() -> texts("item_net_resource_name").equals(List.of("北境雪原")));
        opensDetail("北境雪原");
    }

    @Test
    public void searchShowsHotWordsSuggestsAndFindsAPagedList() {
        host.launch(SearchActivty.class.getName(), null);
        waitUntil(() -> host.findText("山海小馆") != null);
        EditText input = (EditText) host.find("search_ed", 1);
        input.requestFocus();
        // Typing into the focused field fetches suggestions, which show matching titles.
        host.type(input, "深海");
        waitUntil(() -> host.findText("深海回声") != null);

        // An empty query is refused with a toast before any request.
        host.type(input, "");
        tapText("搜索");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        host.type(input, "he");
        tapText("搜索");
        // Counts the adapter's data rather than laid-out rows, so all seven results count even if
        // not all are on screen.
        waitUntil(() -> adapterSize("search_result_rv") == 7);
        opensDetail("深海回声");
    }

    @Test
    public void specialsListTheirVideosAndTheRankingOpensDetails() {
        // The specials fragment shows the ranking first and the specials list under its own tab.
        TabActivity.tab = new VideoSpecialFragment();
        host.launch(TabActivity.class.getName(), null);
        waitUntil(() -> host.findText("猫咪侦探") != null);
        opensDetail("猫咪侦探");

        tapText("专题");
        waitUntil(() -> host.findText("深夜悬疑档") != null);
        tapText("深夜悬疑档");
        assertEquals("VideoSpecialVideoActivity", host.top().getClass().getSimpleName());
        waitUntil(() -> host.findText("长夜追凶") != null);
        opensDetail("长夜追凶");
    }

    @Test
    public void filmRequestsPageOnAndAVoteCountsOnceAcrossRuns() throws Exception {
        // Forty requests are added on the server so the first page is full and scrolling must load
        // a second one.
        for (int i = 0; i < 40; i++) {
            ServerForTests.call("app/feedback?type=1&content=" + "%E7%89%87" + i);
        }
        try {
            voteOnceAcrossRuns();
        } finally {
            ServerForTests.offline(() -> { }); // a fresh server: the requests added here stay out of other tests
        }
    }

    private void voteOnceAcrossRuns() throws Exception {
        loggedIn("13800000107");
        host.launch(QiuPianActivity.class.getName(), null);
        // Forty entries mean the first page is loaded.
        waitUntil(() -> adapterSize("recommend_more_rv") == 40);
        RecyclerView list = (RecyclerView) host.find("recommend_more_rv", 1);
        // Scrolling to the last entry of the first page makes the list ask for the next page.
        list.smoothScrollToPosition(39);
        waitUntil(() -> adapterSize("recommend_more_rv") > 40);

        // Likes are read from the server, so the check sees what was recorded there, not what the
        // list shows.
        int before = likes("长夜追凶");
        list.scrollToPosition(0);
        host.waitFor(0.2);
        // The first row's like button; the vote is also saved locally with the video id, which the
        // next line reads back.
        tap(host.find("qiupian_item_zan", 1));
        waitUntil(() -> likes("长夜追凶") == before + 1);
        assertEquals(102, XGUtil.loadZanDefault().get(0).getVideoId());

        host.top().finish();
        host.settle();
        // A new screen must still refuse a second vote, because the earlier vote was saved and not
        // kept only in the old screen.
        host.launch(QiuPianActivity.class.getName(), null);
        waitUntil(() -> adapterSize("recommend_more_rv") >= 40);
        tap(host.find("qiupian_item_zan", 1));
        assertEquals("你已经点过赞了哦～", ShadowToast.getTextOfLatestToast());
        host.waitFor(0.5);
        // The refused tap must not reach the server, so the like count stays one above the
        // starting value.
        assertEquals(before + 1, likes("长夜追凶"));
    }

    @Test
    public void searchHistoryKeepsTheLastEightAndTheInputRefusesWhatTheFilterForbids() {
        host.launch(SearchActivty.class.getName(), null);
        EditText input = (EditText) host.find("search_ed", 1);
        host.type(input, "星河");
        // The appended emoji is refused by the input filter with a toast, and the text stays as
        // before.
        input.append("😀");
        host.settle();
        assertEquals("星河", input.getText().toString());
        assertEquals("不支持输入表情符号", ShadowToast.getTextOfLatestToast());
        host.type(input, "a");
        tapText("搜索");
        // A one-character query is refused before searching.
        assertEquals("搜索内容至少两个字", ShadowToast.getTextOfLatestToast());
        // Nine searches are made; history keeps the newest eight, newest first, so the first word
        // is dropped.
        for (int i = 1; i <= 9; i++) {
            host.type(input, "词" + i);
            tapText("搜索");
        }
        // The saved history is read only after the screen has finished and time has passed.
        host.top().finish();
        host.waitFor(0.2);
        assertEquals("[\"词9\",\"词8\",\"词7\",\"词6\",\"词5\",\"词4\",\"词3\",\"词2\"]",
                SharedPreferencesUtil.getInstance().getString("KEY_SEARCH_HISTORY", ""));
    }

    private int adapterSize(String idName) {
        RecyclerView list = (RecyclerView) host.find(idName, 1);
        // Returns 0 when the list or its adapter is not there yet, so waits keep polling instead
        // of failing with an exception.
        return list == null || list.getAdapter() == null ? 0 : ((BaseRVListAdapter<?>) list.getAdapter()).getDatas().size();
    }

    /**
     * Looks through up to 100 requests and returns -1 when the title is absent. Checked exceptions
     * are wrapped because this runs inside BooleanSupplier lambdas, which cannot throw them.
     */
    private static int likes(String title) {
        try {
            for (JsonElement e : ServerForTests.call("request/list?limit=100").getAsJsonArray("data")) {
                if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                    return e.getAsJsonObject().get("likes").getAsInt();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return -1;
    }
}
