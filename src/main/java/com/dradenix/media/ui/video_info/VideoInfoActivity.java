/*
 * Drives the video detail screen through VideoInfoContract. createdViewByBase checks the id and
 * builds the presenter; initView wires the lists, comment paging and two RxBus listeners and asks
 * for details, comments, comment colour and saved state, and the presenter's callbacks such as
 * getVideoInfo, getVideoComment, getDanmu and checkUserSave fill the page. Playback runs in a
 * VideoInfoPlayerFragment2 created on the first playEpisode and reused afterwards, and it calls
 * back into the public methods here for danmaku, ads and casting. Downloads go into
 * PlayDownLoadInfo groups saved through XGUtil and are started or queued through the P2P engine in
 * XGApplication.
 */
package com.dradenix.media.ui.video_info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.view.TCDanmuView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseShareActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.AddDanmuRequest;
import com.dradenix.media.net.bean.AddVideoCommentRequest;
import com.dradenix.media.net.bean.GetVideoCommentRequest;
import com.dradenix.media.net.bean.GetVideoCommentResponse;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.PlayDownLoadInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UserSaveVideoRequest;
import com.dradenix.media.net.bean.YouGetUrlResponse;
import com.dradenix.media.rxbus.RxBus;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.ui.video_info.adpater.AdapterTrackBean;
import com.dradenix.media.ui.video_info.adpater.CommentAdapter;
import com.dradenix.media.ui.video_info.adpater.TrackAdapter;
import com.dradenix.media.ui.video_info.adpater.TracksDialog;
import com.dradenix.media.ui.video_info.download.VideoDetailDownloadTvAdapter;
import com.dradenix.media.ui.video_info.download.VideoDetailDownloadTvDialog;
import com.dradenix.media.ui.video_info.m3u8.VideoInfoPlayerFragment2;
import com.dradenix.media.ui.video_info.m3u8.danmuka.DanmuResponse;
import com.dradenix.media.ui.video_info.m3u8.player.ExoVideoView;
import com.dradenix.media.ui.video_info.touping.MyTouPingActivity;
import com.dradenix.media.ui.video_info.touping.MyTouPingBean;
import com.dradenix.media.ui.video_info.writ_comment.WritCommentActivity;
import com.dradenix.media.ui.web.WebViewActivity;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.AdView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Video detail page: the video's data, its episodes played in VideoInfoPlayerFragment2, the jump
 * links, comments, danmaku, like, download, share and casting. A video marked "share to watch" or
 * "VIP" plays for a VIP only, or after the user has shared it. KEY_DATA is a SearchVideoInfoBean or
 * a VlcVideoBean carrying the video id.
 */
public class VideoInfoActivity extends BaseShareActivity implements VideoInfoContract.View, AdView.AdListen,
        CommentAdapter.AdapterListen, VideoInfoNewAdapter.AdapterNewListen, VideoDetailDownloadTvAdapter.AdapterLsiten,
        TrackAdapter.AdapterListen {

    /**
     * Request code for WritCommentActivity; onActivityResult reloads comments from page 1 when
     * that screen returns AddCommentSuccessCode.
     */
    private static final int REQUEST_COMMENT = 100;
    /**
     * Position ids the player passes to showPlayingAd; only a match with PAUSE_AD_ID marks a pause
     * ad, any other value counts as the ad before playback.
     */
    private static final String PLAYING_AD_ID = "YOUR_PLAYING_AD_ID";
    private static final String PAUSE_AD_ID = "YOUR_PAUSE_AD_ID";

    TextView videoInfoName;
    TextView videoInfoNameNew;
    TextView videoInfoNameNewRead;
    TextView videoInfoSimpleScore;
    TextView videoInfoSimpleScoreIMDb;
    RatingBar videoInfoRatingBar;
    RatingBar videoInfoRatingBarIMDb;
    TextView videoInfoSimple;
    TextView videoInfoBlurd;
    TextView videoInfoCheckMoreInof;
    TextView videoInfoMsg;
    TextView videoInfoDirectors;
    TextView videoInfoActors;
    LinearLayout videoInfoManyResousLayout;
    TextView videoInfoDownload;
    RecyclerView videoInfoResoursTabAddRecy;
    ImageView video_info_img_ad;
    FrameLayout video_info_img_ad_sdk;
    RecyclerView videoInfoResoursRv;
    LinearLayout VideoInfoResoursLL;
    LinearLayout cardLay;
    LinearLayout VideoInfoCloseNew;
    LinearLayout VideoInfoResoursRead;
    TextView VideoInfoResoursTextRead;
    LinearLayout VideoInfoCloseRead;
    RelativeLayout videoInfoResoursTabNewReasoursRl;
    TextView videoInfoAboutTab;
    TextView videoInfoResoursTabAddNew;
    TextView videoInfoResoursTab;
    SuperPlayerView mView;
    TextView bufferInfo;
    RelativeLayout bufferInfoLayout;
    ImageView bufferInfoAd;
    ViewStub toupingVs;
    NestedScrollView infoLayout;
    ImageView playerViewErrorImage;
    RelativeLayout playerViewErrorLayout;
    ImageView moreResoursImage;
    RelativeLayout moreResoursLayout;
    FrameLayout moreCheckShareFrame;
    ImageView moreResoursPlay;
    LinearLayout moreCheckShare;
    TextView moreResoursPlayPosition;
    TextView videoInfoTracksTitle;
    TextView videoInfoTracksMore;
    RecyclerView videoInfoTracksRecyler;
    RelativeLayout videoInfoTracksLayout;
    LinearLayout VideoLikeAndDown;
    LinearLayout VideoShareNew;
    LinearLayout VideoLikeNew;
    LinearLayout VideoDownNew;
    ImageView VideoLikeImg;
    ImageView VideoNewDownImg;
    TextView videoInfoDownTxt;
    TextView videoInfoMylikeTxt;
    ImageView videoInfoStarSendComment;
    TextView video_info_video_comment_count;
    RecyclerView videoCommentRv;
    LinearLayout videoInfoShare;
    TextView checkshareOrfirstSeeTxt;
    AdView videoInfoAd;
    FrameLayout video_info_sdk_ad_layout;
    EditText videoInfoDanmuEd;
    LinearLayout videoInfoDanmuLayout;
    ImageView videoInfoDanmuSwitch;

    private VideoInfoContract.Presenter mPresenter;
    /**
     * Holds the two RxBus subscriptions made in initView; cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Checked to be digits only in createdViewByBase before any other method uses it, which is
     * what the Integer.parseInt calls elsewhere rely on.
     */
    private String videoId;
    /**
     * Null until getVideoInfo runs; playEpisode, download and share do nothing while it is null,
     * and catchApiSubscriberError uses it to tell a failed detail load from later errors.
     */
    private SearchVideoInfoBean videoInfo;
    /**
     * episodeAdapter holds the playable episodes from m3u8_downlist and jumpAdapter the jump
     * links; itemClick tells them apart by which list contains the clicked item.
     */
    private VideoInfoNewAdapter episodeAdapter;
    private VideoInfoNewAdapter jumpAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Maps the ad row inserted on comment page 1 to the ad it shows, so commentAdClick can find
     * it; cleared each time page 1 loads.
     */
    private final Map<GetVideoCommentResponse, NewAdResponse.Info> commentAds = new HashMap<>();
    /**
     * Next comment page to ask for; starts at 1, grows by one after every reply and is reset to 1
     * after a new comment is written.
     */
    private int commentPage = 1;
    /**
     * True while a comment page request is out, so the scroll listener does not send a second one.
     */
    private boolean commentLoading;
    /**
     * Index of the episode last played, or the one marked while locked; also given to the download
     * dialog and attached to a new comment.
     */
    private int episodeIndex;
    /**
     * Saved state last reported through checkUserSave; toggleLike uses it to choose between
     * removing and saving.
     */
    private boolean isSave;
    /**
     * Set by showPlayingAd; adTimeOver reads this field to decide whether playback should start.
     */
    private boolean isPauseAd;
    /**
     * While true playEpisode never starts the player and shows the share overlay instead; set in
     * getVideoInfo and cleared by the unlock listener.
     */
    private boolean isLocked;
    /**
     * The current video's danmaku in the player's form; getDanmu replaces the content and
     * sendDanmu appends one.
     */
    private final List<DanmuResponse.Data> danmus = new ArrayList<>();
    private VideoInfoPlayerFragment2 playerFragment;
    private VideoDetailDownloadTvDialog downloadDialog;
    /**
     * Audio tracks last reported by the player, rebuilt on each showTracks; trackIndex is the
     * selected one.
     */
    private List<AdapterTrackBean> tracks = new ArrayList<>();
    private int trackIndex;
    private TracksDialog tracksDialog;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_video_info;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // VlcVideoBean is tested first because it is also a SearchVideoInfoBean, so the second
        // branch would catch it and read getId instead of getVideoId.
        Serializable data = getBundle().getSerializable(XGConstant.KEY_DATA);
        if (data instanceof VlcVideoBean) {
            videoId = ((VlcVideoBean) data).getVideoId();
        } else if (data instanceof SearchVideoInfoBean) {
            videoId = ((SearchVideoInfoBean) data).getId();
        }
        // A missing, empty or non-numeric id ends the screen before the presenter exists.
        if (TextUtils.isEmpty(videoId) || !TextUtils.isDigitsOnly(videoId)) {
            ToastUtil.showToastShort("视频id不能为空");
            finish();
            return;
        }
        // mPresenter is assigned only in setPresenter, so the presenter's constructor has to call
        // it before start() on the next line.
        new VideoInfoPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void setPresenter(VideoInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        videoInfoDanmuLayout.setVisibility(View.GONE);
        videoInfoAd.setAdListen(this);
        // Episodes show as a four-column grid, jump links and audio tracks as horizontal rows;
        // nested scrolling is off on the grid and comment list so the outer NestedScrollView
        // scrolls the page as one.
        videoInfoResoursRv.setLayoutManager(new GridLayoutManager(this, 4));
        videoInfoResoursRv.setNestedScrollingEnabled(false);
        videoInfoResoursTabAddRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoCommentRv.setLayoutManager(new LinearLayoutManager(this));
        videoInfoTracksRecyler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoCommentRv.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(new ArrayList<>(), this);
        videoCommentRv.setAdapter(commentAdapter);
        // Reaching the bottom of the page loads the next comment page: canScrollVertically(1)
        // false means the end is reached, and the two flags stop repeated or useless requests.
        infoLayout.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            if (!v.canScrollVertically(1) && !commentLoading && !commentAdapter.isNoMoreData()) {
                loadComments();
            }
        });
        // A reported share while locked calls checkVideoIsShare with this video's id, and an
        // unlock result is handled by the msg_event_check_video listener below; when not locked
        // the share is only reported through the presenter. A false value is ignored.
        disposables.add(RxBus.getInstance().register("msg_event_share_ok", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    if (!ok) {
                        return;
                    }
                    if (isLocked) {
                        checkVideoIsShare(Integer.parseInt(videoId), this);
                    } else {
                        mPresenter.requestShareOkToServer();
                    }
                }));
        disposables.add(RxBus.getInstance().register("msg_event_check_video", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    // isLocked is cleared before playEpisode, otherwise playEpisode would show the
                    // overlay again instead of playing.
                    if (ok) {
                        ToastUtil.showToastShort("分享成功，已解锁观看");
                        isLocked = false;
                        moreCheckShareFrame.setVisibility(View.GONE);
                        playEpisode(episodeIndex);
                    } else {
                        ToastUtil.showToastShort("分享未完成，暂不能观看");
                    }
                }));
        // These requests start together, so comments may arrive before the details; the saved
        // state is asked for only when a user is logged in.
        mPresenter.getVideoInfo(videoId);
        mPresenter.getCommentColor();
        loadComments();
        if (LoginInfoManager.getInstance().isLogin()) {
            mPresenter.checkUserSave(Integer.parseInt(videoId));
        }
    }

    private void loadComments() {
        // Set before the request is sent and cleared in getVideoComment.
        commentLoading = true;
        GetVideoCommentRequest request = new GetVideoCommentRequest();
        request.setVideo_id(videoId);
        request.setPage(commentPage);
        mPresenter.getVideoComment(request);
    }

    @Override
    public void getVideoInfo(SearchVideoInfoBean bean) {
        // Kept first so every later method sees the loaded details.
        videoInfo = bean;
        // A successful load hides the error screen catchApiSubscriberError may have shown.
        playerViewErrorLayout.setVisibility(View.GONE);
        videoInfoName.setText(bean.getTitle());
        videoInfoNameNew.setText(bean.getTitle());
        videoInfoNameNewRead.setText(bean.getTitle());
        showScore(bean.getDoubanscore(), videoInfoSimpleScore, videoInfoRatingBar);
        showScore(bean.getImdbscore(), videoInfoSimpleScoreIMDb, videoInfoRatingBarIMDb);
        // The summary joins year, area and each type with a dot: year 2020, area A and types X and
        // Y give 2020·A·X·Y. Without a year the text starts at the dot before the area.
        StringBuilder simple = new StringBuilder();
        if (bean.getYear() != null) {
            simple.append(bean.getYear().getTitle());
        }
        if (bean.getAreas() != null && !TextUtils.isEmpty(bean.getAreas().getTitle())) {
            simple.append("·").append(bean.getAreas().getTitle());
        }
        if (bean.getTypes() != null) {
            for (SearchVideoInfoBean.Type type : bean.getTypes()) {
                simple.append("·").append(type.getName());
            }
        }
        videoInfoSimple.setText(simple.toString());
        videoInfoBlurd.setText(bean.getMask());
        videoInfoDirectors.setText("导演：" + nonNull(bean.getDirectors()));
        videoInfoActors.setText("主演：" + nonNull(bean.getActors()));
        videoInfoMsg.setText(nonNull(bean.getDescription()));
        VideoInfoResoursTextRead.setText(nonNull(bean.getDescription()));
        GlideApp.with(this).load(ImageUrlUtil.getHeadImageUrl(bean.getThumbnail()))
                .placeholder(R.mipmap.bg_video_plact_horizontal).into(moreResoursImage);

        // Null lists become empty ones so the adapters and checks below need no null tests; with
        // no episodes the resource block and download button hide.
        List<SearchVideoInfoBean.Torrents> episodes = bean.getM3u8_downlist() == null ? new ArrayList<>() : bean.getM3u8_downlist();
        episodeAdapter = new VideoInfoNewAdapter(episodes, this);
        videoInfoResoursRv.setAdapter(episodeAdapter);
        VideoInfoResoursLL.setVisibility(episodes.isEmpty() ? View.GONE : View.VISIBLE);
        videoInfoDownload.setVisibility(episodes.isEmpty() ? View.GONE : View.VISIBLE);

        List<SearchVideoInfoBean.Torrents> jumps = bean.getJump_downlist() == null ? new ArrayList<>() : bean.getJump_downlist();
        jumpAdapter = new VideoInfoNewAdapter(jumps, this);
        videoInfoResoursTabAddRecy.setAdapter(jumpAdapter);
        videoInfoManyResousLayout.setVisibility(jumps.isEmpty() ? View.GONE : View.VISIBLE);
        // The detail ad is picked whether or not there are episodes to play.
        showDetailAd();

        // Nothing plays without episodes, and isLocked is not updated on this path.
        if (episodes.isEmpty()) {
            ToastUtil.showToastShort("当前视频暂无播放资源");
            return;
        }
        // A VIP is never locked; for everyone else needShareOrVip decides.
        isLocked = needShareOrVip(bean) && !LoginInfoManager.getInstance().isVip();
        if (isLocked) {
            moreResoursLayout.setVisibility(View.VISIBLE);
            moreResoursPlayPosition.setVisibility(View.GONE);
            moreCheckShareFrame.setVisibility(View.VISIBLE);
            // shared == 1 offers sharing only; the is_look case offers sharing or VIP. Episode 0
            // is marked so the overlay's play button has a target.
            checkshareOrfirstSeeTxt.setText(bean.getShared() == 1 ? "分享给好友即可观看" : "分享给好友或开通VIP即可观看");
            episodeAdapter.changeItemColor(0);
        } else {
            playEpisode(0);
        }
    }

    /**
     * A video must be shared first (shared == 1) or is for VIPs until standbytime (is_look == 1).
     */
    private static boolean needShareOrVip(SearchVideoInfoBean bean) {
        // standbytime is compared in seconds with the clock: with is_look 1 and standbytime 1000,
        // a clock of 999000 ms gives 999 and locks, while 1000000 ms gives 1000 and unlocks.
        return bean.getShared() == 1
                || (bean.getIs_look() == 1 && bean.getStandbytime() > System.currentTimeMillis() / 1000);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The score text is shown as given; a null or non-numeric score sets the rating bar to 0.
     */
    private static void showScore(String score, TextView text, RatingBar ratingBar) {
        text.setText(score);
        try {
            ratingBar.setRating(Float.parseFloat(score));
        } catch (NumberFormatException | NullPointerException e) {
            ratingBar.setRating(0);
        }
    }

    /**
     * Plays the episode at index; also called by the player's episode list and next button.
     */
    public void playEpisode(int index) {
        // Calls before the details arrive, or with an index past the end of the list, do nothing.
        if (videoInfo == null || episodeAdapter == null || index >= episodeAdapter.getDatas().size()) {
            return;
        }
        // A locked video never reaches the player; the share overlay is shown again.
        if (isLocked) {
            moreResoursLayout.setVisibility(View.VISIBLE);
            moreCheckShareFrame.setVisibility(View.VISIBLE);
            return;
        }
        episodeIndex = index;
        episodeAdapter.changeItemColor(index);
        moreResoursLayout.setVisibility(View.GONE);
        SearchVideoInfoBean.Torrents episode = episodeAdapter.getDatas().get(index);
        // The first play creates the fragment with the video and episode url as arguments and
        // commits it at once, so dk_video_view can be found right after; later plays only swap the
        // url in the existing fragment.
        if (playerFragment == null) {
            playerFragment = new VideoInfoPlayerFragment2();
            Bundle args = new Bundle();
            args.putSerializable(XGConstant.KEY_DATA, videoInfo);
            args.putString(XGConstant.KEY_DATA_2, episode.getUrl());
            playerFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.video_info_player_layout, playerFragment).commitNowAllowingStateLoss();
            ((ExoVideoView) findViewById(R.id.dk_video_view)).setOnAudioTracksListener(this::showTracks);
        } else {
            playerFragment.refreshVideoUrl(videoInfo, episode.getUrl());
        }
        // Marks the same episode in the player's own episode list.
        playerFragment.netResouceItemAdapter.selectItem(index);
        // Every play records the title as watched and updates history with the index and a
        // VlcVideoBean for this episode.
        mPresenter.saveUserLook(videoInfo.getTitle());
        mPresenter.updateHistory(index, videoBean(episode));
    }

    /**
     * The title joins video and episode titles with a space, e.g. Show and E01 give Show E01;
     * setVideoId also sets the numeric id because videoId is all digits.
     */
    private VlcVideoBean videoBean(SearchVideoInfoBean.Torrents episode) {
        VlcVideoBean bean = new VlcVideoBean();
        bean.setVideoId(videoId);
        bean.setUrl(episode.getUrl());
        bean.setTitle(videoInfo.getTitle() + " " + episode.getTitle());
        return bean;
    }

    private void showDetailAd() {
        // The list in XGConstant.videoInfoAd wins when set, else the cached KEY_Detail_Ad_List;
        // nothing shows unless Show_AD_By_Type is 1 and the list has an entry, and then one ad is
        // picked at random and kept as the image's tag.
        List<NewAdResponse.Info> infos = XGConstant.videoInfoAd != null ? XGConstant.videoInfoAd : cachedAds("KEY_Detail_Ad_List");
        if (!"1".equals(XGConstant.Show_AD_By_Type) || infos.isEmpty()) {
            return;
        }
        NewAdResponse.Info info = infos.get(new Random().nextInt(infos.size()));
        video_info_img_ad.setTag(info);
        video_info_img_ad.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(ImageUrlUtil.getHeadImageUrl(info.getPath())).into(video_info_img_ad);
    }

    private static List<NewAdResponse.Info> cachedAds(String key) {
        String json = SharedPreferencesUtil.getInstance().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The JSON is parsed with GsonUtil into a list; a null result becomes an empty list, so
        // callers only test isEmpty.
        List<NewAdResponse.Info> infos = (List<NewAdResponse.Info>) GsonUtil.toClass(json,
                new TypeToken<List<NewAdResponse.Info>>() {
                }.getType());
        return infos == null ? new ArrayList<>() : infos;
    }

    @Override
    public void getVideoComment(List<GetVideoCommentResponse> response, int number) {
        // Clears the loading flag and shows the total count even when the page is empty.
        commentLoading = false;
        video_info_video_comment_count.setText("(" + number + ")");
        // Page 1 replaces the list and, with ads on and at least one comment, inserts one random
        // cached ad row at a random index from 0 to the end inclusive: with 10 comments
        // nextInt(11) can place it after the last one. The received list itself is changed. Later
        // pages append without ads.
        if (commentPage == 1) {
            commentAds.clear();
            List<NewAdResponse.Info> ads = "1".equals(XGConstant.Show_AD_By_Type) ? cachedAds("KEY_Comment_Ad_List") : new ArrayList<>();
            if (!ads.isEmpty() && !response.isEmpty()) {
                NewAdResponse.Info info = ads.get(new Random().nextInt(ads.size()));
                GetVideoCommentResponse adRow = new GetVideoCommentResponse();
                adRow.setAd(true);
                adRow.setNickname(info.getName());
                adRow.setAvatar(info.getPath());
                commentAds.put(adRow, info);
                response.add(new Random().nextInt(response.size() + 1), adRow);
            }
            commentAdapter.setDatas(response);
        } else {
            commentAdapter.addDatas(response);
        }
        // The page advances after every reply, empty or not; further loads stop once
        // commentAdapter reports isNoMoreData.
        commentPage++;
    }

    @Override
    public void zanComment(boolean isSuccess, int position) {
        // Only a confirmed like updates the row, and a position past the current list is ignored.
        // The count goes up by one locally rather than from the server.
        if (!isSuccess || position >= commentAdapter.getDatas().size()) {
            return;
        }
        GetVideoCommentResponse comment = commentAdapter.getDatas().get(position);
        comment.setHave_thumbed(true);
        comment.setThumb_num(comment.getThumb_num() + 1);
        commentAdapter.notifyItemChanged(position);
    }

    @Override
    public void commentZan(GetVideoCommentResponse commentResponse, int index) {
        // A guest sends nothing.
        if (!LoginInfoManager.getInstance().checkLogin(this)) {
            return;
        }
        mPresenter.zanComment(commentResponse.getId(), index);
    }

    @Override
    public void commentAdClick(GetVideoCommentResponse commentResponse) {
        // Only the ad row from page 1 is in the map; any other row gives null and nothing happens.
        NewAdResponse.Info info = commentAds.get(commentResponse);
        if (info != null) {
            // 5 is the place id sent for comment-row ads; openAd gets 2 from the player ad and 4
            // from the page image.
            openAd(info, 5);
        }
    }

    /**
     * Plays a you-get stream list (episodes given as page urls).
     */
    @Override
    public void getYouGetVideoUrl(YouGetUrlResponse bean) {
        // Ignored until the player fragment exists.
        if (playerFragment != null && bean != null) {
            playerFragment.refreshVideoUrl(videoInfo, bean);
        }
    }

    @Override
    public void getDanmu(List<TCDanmuView.DanMuBean> danmu) {
        // Replaces the whole list, converting each DanMuBean; the fragment receives the list only
        // if it already exists.
        danmus.clear();
        for (TCDanmuView.DanMuBean bean : danmu) {
            danmus.add(danmuData(bean));
        }
        if (playerFragment != null) {
            playerFragment.setDatmuk(danmus);
        }
    }

    private static DanmuResponse.Data danmuData(TCDanmuView.DanMuBean bean) {
        DanmuResponse.Data data = new DanmuResponse.Data();
        data.setBarrage_content(bean.getContent());
        data.setBarrage_on_time(bean.getTime());
        data.setMe(bean.isMe());
        return data;
    }

    /**
     * A sent danmaku joins the list, so it shows again when that second is replayed.
     */
    @Override
    public void sendDanmu(TCDanmuView.DanMuBean danmu) {
        danmus.add(danmuData(danmu));
    }

    @Override
    public void checkUserSave(boolean isSave) {
        this.isSave = isSave;
        // Icon and label both follow the saved state.
        VideoLikeImg.setImageResource(isSave ? R.mipmap.icon_goold : R.mipmap.icon_goold_n);
        videoInfoMylikeTxt.setText(isSave ? "已收藏" : "收藏");
    }

    /**
     * Called by the player when a video is ready: loads its danmaku.
     */
    public void getDanmuByM3u8YouGet() {
        mPresenter.getDanmu(videoId);
    }

    /**
     * Called by the player with a danmaku the user typed (content and second already set).
     */
    public void inputDanmuByFullScreenPlay(AddDanmuRequest request) {
        // The video id is filled in here, so the player only sets content and time.
        request.setVideo_id(videoId);
        mPresenter.sendDanmu(request);
    }

    /**
     * Called by the player before it plays (PLAYING_AD_ID) and when paused (PAUSE_AD_ID). A VIP
     * sees no ad; otherwise the ad shows and playback starts when a playing ad ends.
     */
    public void showPlayingAd(String adPosId) {
        // Show_AD_By_Type picks the source: a VIP or 0 goes straight to adTimeOver, 1 shows one
        // random cached ad from the pause or playing list, and any other value hands adPosId to
        // the ad view's SDK display.
        isPauseAd = PAUSE_AD_ID.equals(adPosId);
        if (LoginInfoManager.getInstance().isVip() || "0".equals(XGConstant.Show_AD_By_Type)) {
            adTimeOver(isPauseAd);
            return;
        }
        if ("1".equals(XGConstant.Show_AD_By_Type)) {
            List<NewAdResponse.Info> infos = cachedAds(isPauseAd ? "KEY_Stop_Play_Ad_List" : "KEY_Detail_Play_Ad_List");
            if (infos.isEmpty()) {
                adTimeOver(isPauseAd);
                return;
            }
            NewAdResponse.Info info = infos.get(new Random().nextInt(infos.size()));
            List<NewAdResponse.Info> one = new ArrayList<>();
            one.add(info);
            videoInfoAd.setVisibility(View.VISIBLE);
            videoInfoAd.setAdData(one);
            // starShowAD is called only when the ad's path does not contain .mp4 in any case, so
            // AD.MP4 is not started here either.
            if (!info.getPath().toLowerCase().contains(".mp4")) {
                videoInfoAd.starShowAD();
            }
        } else {
            videoInfoAd.setVisibility(View.VISIBLE);
            videoInfoAd.showSDKAd(adPosId);
        }
    }

    @Override
    public void adTimeOver(boolean isPausAd) {
        // Closes and hides the ad view, then starts playback only after a non-pause ad and only if
        // the player fragment exists.
        videoInfoAd.close();
        videoInfoAd.setVisibility(View.GONE);
        if (!isPauseAd && playerFragment != null) {
            playerFragment.starPlay();
        }
    }

    @Override
    public void adClick(NewAdResponse.Info info) {
        // Place id 2 marks a click on the ad shown in the player area.
        openAd(info, 2);
    }

    @Override
    public void showPlayingAdAgain() {
        showPlayingAd(PLAYING_AD_ID);
    }

    private void openAd(NewAdResponse.Info info, int placeId) {
        // The click is always reported to the server; the ad's home link is opened with
        // ACTION_VIEW only when it is set.
        mPresenter.adClickToSercice(info.getAd_id(), info.getName(), placeId);
        if (!TextUtils.isEmpty(info.getHome())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getHome())));
        }
    }

    /**
     * Called by the player's cast button: pauses here and opens the cast panel from the position.
     */
    public void playOnTouPing(String name, String vid, String creator, long size, long duration, String url,
                              long position, boolean isNewUrl) {
        // Pauses local playback first; the position travels in MyTouPingBean so the cast screen
        // can continue from it.
        if (playerFragment != null) {
            playerFragment.pausePlay();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, new MyTouPingBean(name, vid, creator, size, duration, url, position, isNewUrl));
        redirectActivity(MyTouPingActivity.class, bundle);
    }

    @Override
    public void itemClick(SearchVideoInfoBean.Torrents resource, int selectPosition, int oldCheckPosition) {
        // An item of the episode list plays in place; any other item, a jump link, opens
        // WebViewActivity with the link url followed directly by the video title as one string.
        if (episodeAdapter != null && episodeAdapter.getDatas().contains(resource)) {
            playEpisode(selectPosition);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(XGConstant.KEY_DATA, resource.getUrl() + videoInfo.getTitle());
            redirectActivity(WebViewActivity.class, bundle);
        }
    }

    @Override
    public void onTvAnthologyItemClick(SearchVideoInfoBean.Torrents bean, int position, boolean isDownload) {
        // An episode already downloaded only gets a toast.
        if (isDownload) {
            ToastUtil.showToastShort("已经下载过了");
            return;
        }
        List<SearchVideoInfoBean.Torrents> one = new ArrayList<>();
        one.add(bean);
        if (download(one)) {
            ToastUtil.showToastShort("已加入下载列表");
        }
    }

    @Override
    public void downLoadAll(List<SearchVideoInfoBean.Torrents> downLoadList) {
        // The dialog is told whether anything new was added.
        boolean added = download(downLoadList);
        if (downloadDialog != null) {
            downloadDialog.downloadAllOver(added);
        }
    }

    /**
     * Adds the episodes to this video's group of the download list and starts them while fewer
     * than XGApplication.downLoadingMax tasks run. Returns whether any was added.
     */
    private boolean download(List<SearchVideoInfoBean.Torrents> episodes) {
        // Finds this video's group by id or creates one at the front of the list; each episode not
        // already in the group is registered with the P2P engine, started or queued, and added.
        if (videoInfo == null || episodes.isEmpty()) {
            return false;
        }
        int vid = Integer.parseInt(videoId);
        List<PlayDownLoadInfo> groups = XGUtil.loadPlaydownList();
        PlayDownLoadInfo group = null;
        for (PlayDownLoadInfo info : groups) {
            if (info.getVideoId() == vid) {
                group = info;
                break;
            }
        }
        if (group == null) {
            group = new PlayDownLoadInfo();
            group.setVideoId(vid);
            group.setVideoName(videoInfo.getTitle());
            group.setVideoImage(videoInfo.getThumbnail());
            // The group is marked as a series when the video has more than one episode.
            group.setTvVideo(episodeAdapter.getDatas().size() > 1);
            group.setItemVideos(new ArrayList<>());
            groups.add(0, group);
        }
        boolean added = false;
        for (SearchVideoInfoBean.Torrents episode : episodes) {
            LocalVideoInfo item = new LocalVideoInfo();
            item.setUrl(episode.getUrl());
            // The duplicate test builds a LocalVideoInfo with only the url set, so it depends on
            // LocalVideoInfo's equals.
            if (group.getItemVideos().contains(item)) {
                continue;
            }
            item.setTitle(videoInfo.getTitle() + " " + episode.getTitle());
            item.setVod_id(videoId);
            item.setVideoImage(videoInfo.getThumbnail());
            item.setPercent("0");
            item.setSpeed_info("--KB");
            item.setIfDown(true);
            try {
                // The engine receives the url as GBK bytes; an encoding failure skips the episode.
                byte[] url = episode.getUrl().getBytes("GBK");
                int tid;
                // Starts at once while fewer tasks run than downLoadingMax, else the task is only
                // added and marked stopped; e.g. with a maximum of 3 and 3 running, the new one is
                // queued. Only started items join downTaskPositionList.
                boolean started = XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax;
                if (started) {
                    tid = XGApplication.getp2p().P2Pdoxdownload(url);
                    item.setRunning("started");
                } else {
                    tid = XGApplication.getp2p().P2Pdoxadd(url);
                    item.setRunning("stopped");
                }
                // A task id of -1 skips the episode with a toast, so it is not added to the group.
                if (tid == -1) {
                    ToastUtil.showToastShort("暂不支持下载该资源");
                    continue;
                }
                item.setTid(String.valueOf(tid));
                if (started) {
                    XGApplication.downTaskPositionList.add(item);
                }
            } catch (UnsupportedEncodingException e) {
                continue;
            }
            group.getItemVideos().add(item);
            mPresenter.saveUserDownload(item.getTitle());
            mPresenter.downLoadVideo(videoBean(episode));
            added = true;
        }
        // Storage and listeners are touched only when something was added: both lists are saved,
        // the change flag set and OffLineDownEven(1) posted.
        if (added) {
            XGUtil.savePlaydownList(groups);
            XGUtil.saveDownList(XGApplication.downTaskPositionList);
            XGConstant.hasChangeDownloadLsitData = true;
            EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(1));
        }
        return added;
    }

    private void showDownloadDialog() {
        if (episodeAdapter == null || episodeAdapter.getDatas().isEmpty()) {
            ToastUtil.showToastShort("当前视频暂无可下载资源");
            return;
        }
        // The dialog gets a copy of the episode list, the int video id, half the screen height and
        // the current episode index.
        downloadDialog = new VideoDetailDownloadTvDialog();
        Bundle args = new Bundle();
        args.putSerializable(XGConstant.KEY_LIST_DATA, new ArrayList<>(episodeAdapter.getDatas()));
        args.putInt(XGConstant.KEY_DATA, Integer.parseInt(videoId));
        args.putInt(XGConstant.KEY_DATA_2, ScreenUtils.getScreenHeight(this) / 2);
        args.putInt(XGConstant.KEY_DATA_3, episodeIndex);
        downloadDialog.setArguments(args);
        downloadDialog.setAdapterLsiten(this);
        downloadDialog.show(getSupportFragmentManager(), "VideoDetailDownloadTvDialog");
    }

    private void toggleLike() {
        if (!LoginInfoManager.getInstance().checkLogin(this)) {
            return;
        }
        UserSaveVideoRequest request = new UserSaveVideoRequest();
        request.setId(Integer.parseInt(videoId));
        request.setTag(1);
        // One callback serves both calls: on success the saved state flips locally, the server's
        // message is shown, and the change is flagged and posted for other screens.
        IApiSubscriberCallBack<BaseApiResultData<String>> callBack = new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
                checkUserSave(!isSave);
                ToastUtil.showToastShort(data.getMessage());
                XGConstant.hasChangeUserSave = true;
                EventBus.getDefault().post(new EvenBusEven.PlayLikeEven());
            }
        };
        // isSave chooses removal or saving; both requests are bound to the activity's DESTROY
        // event.
        if (isSave) {
            ApiImp.getInstance().userDeleteSaveVideo(request, bindUntilEvent(ActivityEvent.DESTROY), this, callBack);
        } else {
            ApiImp.getInstance().userSaveVideo(request, bindUntilEvent(ActivityEvent.DESTROY), this, callBack);
        }
    }

    private void share() {
        if (videoInfo == null) {
            return;
        }
        // A stored share template has the marker 影片名称 replaced by the title; with no template the
        // title alone is shared.
        String content = SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO");
        if (TextUtils.isEmpty(content)) {
            content = videoInfo.getTitle();
        } else {
            content = content.replace("影片名称", videoInfo.getTitle());
        }
        showDialogMenu(content, false);
    }

    private void sendDanmuFromBar() {
        if (!LoginInfoManager.getInstance().isLogin()) {
            ToastUtil.showToastShort("请先登录");
            return;
        }
        String input = videoInfoDanmuEd.getText().toString().trim();
        if (TextUtils.isEmpty(input) || playerFragment == null) {
            return;
        }
        // The danmaku appears on screen at once, then is sent with the player position in whole
        // seconds, e.g. 65432 ms gives 65.
        playerFragment.myDanmuview.sendDanmukContent(input, true);
        videoInfoDanmuEd.setText("");
        AddDanmuRequest request = new AddDanmuRequest();
        request.setContent(input);
        request.setTime(playerFragment.gtePlayPosition() / 1000);
        inputDanmuByFullScreenPlay(request);
    }

    /**
     * The player's audio tracks: listed under the episodes when there is more than one, the playing
     * one checked.
     */
    private void showTracks(List<String> names, int selected) {
        // A negative selected index is raised to 0, so the first track is checked.
        trackIndex = Math.max(selected, 0);
        tracks = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            tracks.add(new AdapterTrackBean(names.get(i), i, i == trackIndex));
        }
        // The track row shows only with two or more tracks, and an open track dialog is moved to
        // the new selection.
        videoInfoTracksLayout.setVisibility(tracks.size() > 1 ? View.VISIBLE : View.GONE);
        videoInfoTracksRecyler.setAdapter(new TrackAdapter(tracks, this, trackIndex));
        if (tracksDialog != null && tracks.size() > 1) {
            tracksDialog.trackChanged(trackIndex);
        }
    }

    /**
     * The track id goes straight to the player's ExoVideoView.
     */
    @Override
    public void itemTrackClick(int trackId, int index) {
        ((ExoVideoView) findViewById(R.id.dk_video_view)).selectAudioTrack(trackId);
    }

    @Override
    protected void OnSharePlatformClick(SnsPlatform snsPlatform, String event_code) {
        // Any share platform chosen from the base share menu sends the message.
        sendMessage(snsPlatform);
    }

    /**
     * Single click handler for the page's buttons, switched by view id; several ids share a
     * branch, e.g. both download buttons open the dialog and the three share buttons call share().
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_info_check_more_inof:
                VideoInfoCloseNew.setVisibility(View.VISIBLE);
                break;
            case R.id.video_info_new_close:
                VideoInfoCloseNew.setVisibility(View.GONE);
                break;
            case R.id.video_info_about_tab:
                VideoInfoResoursRead.setVisibility(View.VISIBLE);
                break;
            case R.id.video_info_new_close_read:
                VideoInfoResoursRead.setVisibility(View.GONE);
                break;
            // The tabs close both overlays before scrolling the page to their section's top.
            case R.id.video_info_resours_tab:
                VideoInfoResoursRead.setVisibility(View.GONE);
                VideoInfoCloseNew.setVisibility(View.GONE);
                infoLayout.smoothScrollTo(0, VideoInfoResoursLL.getTop());
                break;
            case R.id.video_info_resours_tab_addnew:
                VideoInfoResoursRead.setVisibility(View.GONE);
                VideoInfoCloseNew.setVisibility(View.GONE);
                infoLayout.smoothScrollTo(0, videoInfoManyResousLayout.getTop());
                break;
            case R.id.video_info_download:
            case R.id.video_info_down_new:
                showDownloadDialog();
                break;
            case R.id.video_info_like_new:
                toggleLike();
                break;
            case R.id.video_info_share:
            case R.id.video_info_share_new:
            case R.id.more_share_show:
                share();
                break;
            case R.id.video_info_img_share:
                if (view.getTag() instanceof NewAdResponse.Info) {
                    openAd((NewAdResponse.Info) view.getTag(), 4);
                }
                break;
            case R.id.video_info_tracks_more:
                if (tracks.size() < 2) {
                    ToastUtil.showToastShort("当前视频没有其他音轨");
                    break;
                }
                tracksDialog = new TracksDialog();
                tracksDialog.setData(tracks, trackIndex, this);
                tracksDialog.show(getSupportFragmentManager(), "TracksDialog");
                break;
            case R.id.video_info_star_send_comment:
                if (LoginInfoManager.getInstance().checkLogin(this)) {
                    AddVideoCommentRequest request = new AddVideoCommentRequest();
                    request.setVideo_id(videoId);
                    // The comment carries the current episode's id only when the index is inside
                    // the episode list.
                    if (episodeAdapter != null && episodeIndex < episodeAdapter.getDatas().size()) {
                        request.setUrl_id(episodeAdapter.getDatas().get(episodeIndex).getId());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(XGConstant.KEY_DATA, request);
                    startActivityForResult(new Intent(this, WritCommentActivity.class).putExtras(bundle), REQUEST_COMMENT);
                }
                break;
            // Tapping the overlay retries the current episode; while locked playEpisode only shows
            // the overlay again.
            case R.id.more_resours_layout:
            case R.id.more_resours_play:
            case R.id.more_resours_play_position:
                playEpisode(episodeIndex);
                break;
            case R.id.video_info_danmu_switch:
                if (playerFragment != null) {
                    // Flips danmaku display in the player and changes the switch icon to match.
                    boolean show = !playerFragment.myDanmuview.isShowDanmuku();
                    playerFragment.myDanmuview.swithDanmuku(show);
                    videoInfoDanmuSwitch.setImageResource(show ? R.drawable.ic_danmuku_off : R.drawable.ic_danmuku_on);
                }
                break;
            case R.id.video_info_danmu_send_btn:
                sendDanmuFromBar();
                break;
            case R.id.more_resours_back_share:
            case R.id.more_resours_back:
            case R.id.player_view_error_back:
                onClickTitleBack();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful new comment resets to page 1 and reloads, which replaces the list and
        // picks the comment ad again.
        if (requestCode == REQUEST_COMMENT && resultCode == WritCommentActivity.AddCommentSuccessCode) {
            commentPage = 1;
            loadComments();
        }
    }

    @Override
    public void catchApiSubscriberError(ErrorResponse e) {
        // The error screen appears only while no details have loaded; later failures get only the
        // base handling.
        super.catchApiSubscriberError(e);
        if (videoInfo == null) {
            playerViewErrorLayout.setVisibility(View.VISIBLE);
            ToastUtil.showToastShort(e.getMessage());
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared and the ad view closed before the base class's destroy work.
        disposables.clear();
        if (videoInfoAd != null) {
            videoInfoAd.close();
        }
        super.onDestroy();
    }
}
