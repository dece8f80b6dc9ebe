/*
 * Holds app-wide settings and shared run-time state as public static fields that other classes
 * read and write directly, plus two reporting helpers. Fixed strings serve as keys, table names
 * and server addresses. Flags, screen sizes, the current user and cached ad and hot-word lists
 * start at defaults and are changed at run time. AddYOuMengs sends a click event through Umeng's
 * MobclickAgent, and addBugly reports a message to Bugly as a caught exception.
 */
package com.dradenix.media.constant;

import android.util.SparseArray;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常量
 */

public class XGConstant {

    /**
     * Each of these starts at 0 and keeps that value until it is assigned at run time, so any size
     * computed from them before then comes out as 0.
     */
    public static int Screen_Height = 0;
    public static int Screen_Width = 0;
    public static int Screen_Status_Height = 0;

    /**
     * A negated character class: it matches any one character that is not an ASCII letter or
     * digit, a CJK ideograph from U+4E00 to U+9FA5, an underscore, whitespace or one of the listed
     * ASCII and full-width punctuation marks. Inside the brackets the dot is literal. For example,
     * "a#b".replaceAll(InputEditexFilter, "") gives "ab".
     */
    public static final String InputEditexFilter="[^a-zA-Z0-9\\u4E00-\\u9FA5_:：，,.。·?？!！\\s]";
    public static boolean hasNewMSg=false;

    /**
     * 广告所需常量
     */
    public static boolean splasgHasAd = false;
    public static boolean videoInfoHasAd = false;
    public static boolean recommendHasAd = false;
    public static boolean SearchHasAd = false;
    /**
     * This is the only ad flag that starts true, so the before-play placement is on by default
     * while the others stay off until set.
     */
    public static boolean playBeforeHasAd = true;
    public static boolean commentHasAd = false;
    public static boolean UserCenterHasAd = false;
    public static boolean StopPlayHasAd=false;
    public static boolean hasMobileNetDownload=false;

    /**
     * BaseUrl is not final, but AdUrl below and SearchUrl are concatenated from it once, when the
     * class initializes. Assigning a new BaseUrl later therefore does not change them.
     */
    public static String BaseUrl = "http://api.mediaservice.example:8088/v2/";
    public static String AdUrl = BaseUrl + "ad.asp";
    public static String userSeeVideoId = "";
    public static String PrivactPolicyUrl="https://www.videosite.example/privacy_policy.html";
    public static String UserPrivactPolicyUrl="https://www.videosite.example/user_agreement.html";

    /**
     * These ad slot IDs are compile-time constants, so the compiler copies their values into every
     * class that uses them; changing one requires recompiling those classes.
     */
    public static final String AD_INSERT_ID="10620";//插屏
    public static final String AD_SPLASH_VIDEO_ID="10619";//开屏视频
    public static final String AD_FULL_VIDEO_ID="10627";//全屏视频
    public static final String AD_REWARD_VIDEO_ID="10624";//激励
    public static final String AD_BANNER_ID="10621";
    public static final String AD_NATIVE_EXPRESS_ID="10623";
    public static final String AD_RECT_IMAGE_ID="10625";
    public static final String AD_RECT_VIDEO_ID="10626";


    public static boolean DarkNightStyle = true;
    public static int NET_Type = 0;


    public static int SysytemType = 1;

    public static boolean Simplified_Chinese = true;
    public static String DB_Table_Video = "videodb.db";
    public static String KEY_MOVE_HTTP = "KEY_MOVE_HTTP";
    public static String KEY_MOVE_LOCLA = "KEY_MOVE_LOCLA";
    public static String KEY_MOVE_NAME = "KEY_MOVE_NAME";
    public static String DB_Table_URL_History = "url_historydb.db";
    public static String DB_Table_URL_Collection = "url_collectionsdb.db";

    /**
     * @模块 main
     */
    public static String Main_Menu_down = "Main_Menu_down";
    public static String Main_Menu_net = "Main_Menu_net";
    public static String Main_Menu_mine = "Main_Menu_mine";
    public static String Main_Menu_play = "Main_Menu_play";
    public static String Main_Menu_video_edit = "Main_Menu_video_edit";
    public static String Main_Menu_video_special = "Main_Menu_video_special";
    public static String Main_Menu_today_up = "Main_Menu_today_up";


    /**
     * @模块 home
     */
    public static String Search_Word = "Search_Word";


    public static String Local_Video = "Local_Video";//本地视频
    public static String User_Info = "User_Info";//个人中心

    public static String App_Updata = "App_Updata";
    public static String Will_Update = "Will_Update";
    public static String App_Clear = "App_Clear";
    public static String Tou_Ping = "Tou_Ping";
    public static boolean Show_Tou_Ping = false;
    public static String quan_screen = "full_screen_play";

    /**
     * @模块 浏览器
     */
    public static String Browserpage = "Browserpage";
    public static String Browserpage_Searchs = "Browserpage_Searchs";
    public static String Browserpage_MainPages = "Browserpage_MainPages";
    public static String Browserpage_Backs = "Browserpage_Backs";
    public static String Browserpage_Forwards = "Browserpage_Forwards";
    public static String Browserpage_Collections = "Browserpage_Collections";
    public static String Browserpage_Collections_CleanAlls = "Browserpage_Collections_CleanAlls";
    public static String Browserpage_Historys = "Browserpage_Historys";
    public static String Browserpage_Historys_CleanAlls = "Browserpage_Historys_CleanAlls";
    public static String Browserpage_Channel_Ref = "Browserpage_Channel_Ref";


    /**
     * The search word is appended straight after "word=" with no encoding here, so it has to be
     * percent-encoded first or spaces and symbols end up in the raw URL.
     */
    public static String SearchUrl = BaseUrl + "search.asp?word=";

    public static String URLTEXT = "http://res.mediahost.example:22588/";
    public static final String URL_BAIUD = "http://m.baidu.com/s?word=";


    public static String URL_icon_tests = "http://res.mediahost.example:22588";
    public static String Check_ID_Movie18 = "1";
    public static String Check_ID_TV36 = "2";


    public static int Check_ID_Movie = 1;
    public static int Check_ID_TV = 2;
    public static int Check_ID_MovieAndTv = 88;
    public static String Check_Is_FirstComeing = "Check_Is_FirstComeing";

    public static String Check_Is_FirstComeingVideo = "Check_Is_FirstComeingVideo";


    /**
     * Sort_Default and Sort_Update hold the same "update" value, so the default order is the
     * update order and an equality check cannot tell them apart.
     */
    public static String Sort_Default = "update";
    public static String Sort_Hot = "hot";
    public static String Sort_Ratiing = "rating";
    public static String Sort_Update = "update";

    public static boolean Check_TuiJian = false;

    public static String ShowGuideEvent = "ShowGuideEvent";
    public static String CheckUpdateSize = "CheckUpdateSize";



    public static String QiuPian_ActivityUPdate = "QiuPian_ActivityUPdate";
    public static String QiuPian_FragmentUPdate = "QiuPian_FragmentUPdate";

    public static boolean Show_AD_By_SDK = true;

    /**
     * Show_AD_By_Type is a String, not an int, so compare it with equals("1") and similar; a
     * numeric comparison will not compile.
     */
    public static String Show_AD_By_Type = "0";//0没有广告  1 展示自有广告 2、展示sdk


    public static String Key_Title_Name = "Key_Title_Name";
    public static String Key_Id = "Key_Id";
    public static String KEY_TYPE = "Key_Type";

    /**
     * Stays null until assigned, like the cached ad lists and commentColor below, so readers must
     * check for null before iterating.
     */
    public static List<String> hotWords=null;

    public static String KEY_STATUS = "KEY_STATUS";
    public static String KEY_LIST_DATA = "KEY_LIST_DATA";
    public static String KEY_DATA = "KEY_DATA";
    public static String KEY_DATA_2 = "KEY_DATA_2";
    public static String KEY_DATA_3 = "KEY_DATA_3";

    public static boolean hasChangeDownloadLsitData=false;//下载视频列表,是否有更新

    public static boolean hasChangeUserSave;

    /**
     * Starts at -1 rather than 0, so the initial state can be told apart from a real count of
     * zero.
     */
    public static int userUnReadMsgNum=-1;//未读消息数量

    public static boolean hasPlayShowBaidu=false;//百度展示标识位

    public static boolean hasShield=false;

    /**
     * Every click goes out under the single event id "Umen_Click" and is told apart by a one-entry
     * map whose key and value are both the argument. For example, AddYOuMengs("Tou_Ping") sends
     * {"Tou_Ping": "Tou_Ping"}.
     */
    public static void AddYOuMengs(String getaddStrs) {
        Map<String, Object> map = new HashMap<>();
        map.put(getaddStrs, getaddStrs);
        MobclickAgent.onEventObject(XGApplication.getContext(), "Umen_Click", map);
    }

    /**
     * Wraps msg in a Throwable that is never thrown and posts it as a caught exception. Its stack
     * trace is filled in at construction, so it starts in addBugly and shows the caller.
     */
    public static void addBugly(String msg){
        CrashReport.postCatchedException(new Throwable(msg));
    }

    public static boolean hasInitP2p=false;//是否已初始化p2p服务

    public static boolean HasNewVersion=false;//是否有新的版本

    public static boolean showSDSizeByUserClear=false;//用户点击清理列表时,计算当前sdcard空间大小

    public static UserInfo userInfo;// 个人信息

    public static int u_video_id =0;

    public static List<NewAdResponse.Info> SearchAd=null;//搜索界面广告

    public static List<NewAdResponse.Info> videoInfoAd=null;//视频详情广告

    public static List<NewAdResponse.Info> recommendAd=null;//推荐广告

    public static String prepayId;//微信预支付订单号

    public static String Default_SERVICE_QQ="1234567890";

    public static String urlVideoId;

    public static SparseArray<String> commentColor=null;
}
