/*
 * Plays one searched video, with an episode grid in the control bar and a danmaku bar, inside a
 * host that must be a VideoInfoActivity because several paths cast to it. onMyCreateView reads the
 * video info, an optional you-get response and an m3u8 URL from the arguments, builds the
 * controller, registers this fragment as state listener and calls one of two refreshVideoUrl
 * overloads. Each overload sets the cover and title, rebuilds the episode adapter, wires the
 * next-episode button, loads a single URL or concatenated segments, and either starts playback or
 * hands off to the activity's ad. Episode taps go to the activity's playEpisode, and reaching the
 * prepared state fetches danmaku and applies any pending seek.
 */
package com.dradenix.media.ui.video_info.m3u8;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.AddDanmuRequest;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.YouGetUrlResponse;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.m3u8.bean2.VideoInfoMsgBean;
import com.dradenix.media.ui.video_info.m3u8.danmuka.DanmuResponse;
import com.dradenix.media.ui.video_info.m3u8.player.ExoVideoView;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class VideoInfoPlayerFragment2 extends BasePlayerFragment<ExoVideoView> implements VideoInfoPlayerFragment2Adapter.AdapterListen, VideoView.OnStateChangeListener {

    /**
     * You-get 方式获取的数据
     */
    private YouGetUrlResponse youGetUrlResponse;

    /**
     * Replaced on every refreshVideoUrl call, and the next-episode handler reads the current
     * instance when it is clicked.
     */
    public VideoInfoPlayerFragment2Adapter netResouceItemAdapter;
    private SearchVideoInfoBean videoInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_info_player2;
    }

    /**
     * Pending resume position in milliseconds, stored by setSeektoPosion and applied once at
     * STATE_PREPARED, then reset to 0 so later prepares do not jump.
     */
    private long seekTime = 0;

    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        // Without arguments nothing is set up, so mVideoView stays null and the null-checked
        // helpers below do nothing.
        if (getArguments() == null) return;

        videoInfo = (SearchVideoInfoBean) getArguments().getSerializable(XGConstant.KEY_DATA);//搜索到的视频信息

        youGetUrlResponse = (YouGetUrlResponse) getArguments().getSerializable(XGConstant.KEY_DATA_3);//you-get解析的视频地址

        String m3u8_url = getArguments().getString(XGConstant.KEY_DATA_2, "");//视频播放地址

        // Playback needs the video info plus at least one source, either an m3u8 URL or a you-get
        // response.
        if (videoInfo == null || (TextUtils.isEmpty(m3u8_url) && youGetUrlResponse == null)) return;

        // mVideoView must be assigned here, before initViewVideo, which uses it directly.
        mVideoView = rootView.findViewById(R.id.dk_video_view);

        //加载这个窗口的控件
        initViewVideo();

        if (myDanmuview.isShowDanmuku()) {
            videoInfoDanmuSwitch.setImageResource(R.drawable.ic_danmuku_off);
        } else {
            videoInfoDanmuSwitch.setImageResource(R.drawable.ic_danmuku_on);
        }

        //播放视频
        mVideoView.addOnStateChangeListener(this);

        if (youGetUrlResponse != null) {
            refreshVideoUrl(videoInfo, youGetUrlResponse);
        } else {
            refreshVideoUrl(videoInfo, m3u8_url);
        }

    }

    /**
     * 显示弹幕
     *
     * @param danmu
     */
    public void setDatmuk(List<DanmuResponse.Data> danmu) {
        // Old danmaku are cleared first, so a null or empty list leaves the screen empty instead
        // of showing the previous video's danmaku.
        myDanmuview.clear();
        if (danmu != null && danmu.size() > 0) {
            if (myDanmuview != null) {
                myDanmuview.setDanmukContent(danmu);
            }

        }
    }

    /**
     * 使用 m3u8地址刷新视频流地址
     */
    public void refreshVideoUrl(SearchVideoInfoBean videoInfo, String video_url) {
        // Glide.with(thumb) ties the image load to the cover view taken from the prepare view.
        Glide.with(thumb).load(videoInfo.getThumbnail()).into(thumb);

        titleView.setTitle(videoInfo.getTitle());
        // The episode list and its adapter are rebuilt on every call; the activity then selects
        // the played episode.
        List<VideoInfoMsgBean.DataBean.VodPlayUrlBean> showData = new ArrayList<>();

        // Each m3u8 download entry is copied into a VodPlayUrlBean with its title, URL and id,
        // keeping the list order as the episode index.
        for (SearchVideoInfoBean.Torrents torrents : videoInfo.getM3u8_downlist()) {
            VideoInfoMsgBean.DataBean.VodPlayUrlBean dataBean = new VideoInfoMsgBean.DataBean.VodPlayUrlBean();
            dataBean.setTitle(torrents.getTitle());
            dataBean.setUrl(torrents.getUrl());
            dataBean.setId(torrents.getId());
            showData.add(dataBean);
        }


        // A new adapter starts with mSelect at 0, and context is cast to BaseActivity for it.
        netResouceItemAdapter = new VideoInfoPlayerFragment2Adapter(showData, this, (BaseActivity) context);
        vodControlView.setAllVidesAdapter(new GridLayoutManager(context, 3), netResouceItemAdapter);

        vodControlView.setNextVideListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netResouceItemAdapter == null || netResouceItemAdapter.getDatas().size() <= 0) {
                    return;
                }

                // Next is the entry after the highlighted one; for example, with 5 episodes and
                // mSelect 4, tagId1 is 5, which fails the size check and shows the last-episode
                // toast.
                int tagId1 = netResouceItemAdapter.mSelect + 1;

                if (tagId1 > -1 && tagId1 < netResouceItemAdapter.getDatas().size()) {//有效在执行
                    // Going through itemClickListen makes the next button take the same path as
                    // tapping an episode.
                    itemClickListen(netResouceItemAdapter.getDatas().get(tagId1), tagId1);
                } else {
                    ToastUtil.showToastShort("已经是最后一集了");

                }

            }
        });

        //播放视频
        mVideoView.release();
        // Recorded so the cast handler can send this URL.
        playUrl = video_url;
        mVideoView.setUrl(video_url);

        // With SDK ads on and a non-VIP user, the player is not started here; the activity's
        // showPlayingAd runs instead, and starPlay is the public way to start the player
        // afterwards.
        if (XGConstant.Show_AD_By_SDK && !LoginInfoManager.getInstance().isVip()) {
            ((VideoInfoActivity) getActivity()).showPlayingAd("YOUR_PLAYING_AD_ID");
        } else {
            mVideoView.start();

        }

        // The cast handler is reinstalled on every refresh and reads playUrl only when tapped.
        showToupView();
    }

    /**
     * Null-safe start, callable from outside once the fragment has built its player.
     */
    public void starPlay() {
        if (mVideoView != null) {
            mVideoView.start();


        }

    }

    public void pausePlay() {
        if (mVideoView != null) {
            mVideoView.pause();


        }

    }


    /**
     * 使用 you-get地址刷新视频流地址
     */
    public void refreshVideoUrl(SearchVideoInfoBean videoInfo, YouGetUrlResponse youGetUrlResponse) {
        Glide.with(thumb).load(videoInfo.getThumbnail()).into(thumb);

        titleView.setTitle(videoInfo.getTitle());
        List<VideoInfoMsgBean.DataBean.VodPlayUrlBean> showData = new ArrayList<>();

        // Same episode-building loop as the m3u8 overload, but fed from the you-get list.
        for (SearchVideoInfoBean.Torrents torrents : videoInfo.getYou_get_url()) {
            VideoInfoMsgBean.DataBean.VodPlayUrlBean dataBean = new VideoInfoMsgBean.DataBean.VodPlayUrlBean();
            dataBean.setTitle(torrents.getTitle());
            dataBean.setUrl(torrents.getUrl());
            dataBean.setId(torrents.getId());
            showData.add(dataBean);
        }


        netResouceItemAdapter = new VideoInfoPlayerFragment2Adapter(showData, this, (BaseActivity) context);
        vodControlView.setAllVidesAdapter(new GridLayoutManager(context, 3), netResouceItemAdapter);

        vodControlView.setNextVideListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (netResouceItemAdapter == null || netResouceItemAdapter.getDatas().size() <= 0) {
                    return;
                }

                int tagId1 = netResouceItemAdapter.mSelect + 1;

                if (tagId1 > -1 && tagId1 < netResouceItemAdapter.getDatas().size()) {//有效在执行
                    itemClickListen(netResouceItemAdapter.getDatas().get(tagId1), tagId1);
                } else {
                    ToastUtil.showToastShort("已经是最后一集了");

                }

            }
        });

        //播放视频
        mVideoView.release();

        // Each segment URL becomes a MediaSource, and concatenating them makes the player run the
        // segments back to back as one item.
        ExoMediaSourceHelper mediaSourceHelper = ExoMediaSourceHelper.getInstance(context);

        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        // Reset so the first non-empty segment becomes playUrl; with no usable segment it stays
        // null and casting reports the video as unsupported.
        playUrl = null;

        for (String url : youGetUrlResponse.getStreams().getSrc()) {// 创建 ConcatenatingMediaSource 播放分段链接视频
            // Only the first segment is recorded for casting.
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = url;
            }

            MediaSource mediaSource = mediaSourceHelper.getMediaSource(url);
            concatenatingMediaSource.addMediaSource(mediaSource);

        }

        // A media source is set here instead of setUrl, because the segments cannot be expressed
        // as one URL.
        mVideoView.setMediaSource(concatenatingMediaSource);

        if (XGConstant.Show_AD_By_SDK && !LoginInfoManager.getInstance().isVip()) {
            ((VideoInfoActivity) getActivity()).showPlayingAd("YOUR_PLAYING_AD_ID");
        } else {
            mVideoView.start();

        }

        showToupView();

    }

    private void showToupView() {
        titleView.setmTouPing(new TitleView.TouPing() {
            @Override
            public void touPing() {
                // An empty or null playUrl means there is nothing to cast, so only a toast is
                // shown.
                if (TextUtils.isEmpty(playUrl)) {
                    ToastUtil.showToastShort("当前视频暂不支持投屏");
                } else {
                    // Repeated fast taps are ignored so the cast request is not sent twice.
                    if (ClickTooQucik.isFastClick()) return;

                    XGConstant.AddYOuMengs(XGConstant.Tou_Ping);

                    if (getActivity() instanceof VideoInfoActivity) {
                        if (videoInfo != null) {
                            ((VideoInfoActivity) getActivity()).playOnTouPing(videoInfo.getOriginal_name(),
                                    videoInfo.getId(), "", 10000L,
                                    mVideoView.getDuration(), playUrl, mVideoView.getCurrentPosition(), false);
                        } else {
                            ToastUtil.showToastLong("当前视频暂不支持投屏");
                        }


                    }

                }

            }
        });
    }

    @Override
    public void itemClickListen(VideoInfoMsgBean.DataBean.VodPlayUrlBean item, int pisiton) {
        ((VideoInfoActivity) getActivity()).playEpisode(pisiton);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:

                break;
            case VideoView.STATE_PREPARING:

                break;
            // Every prepare asks the activity for danmaku, and the pending seek is applied here,
            // once the media is ready, and then cleared so it runs only once.
            case VideoView.STATE_PREPARED:
                if (getActivity() != null) {
                    ((VideoInfoActivity) getActivity()).getDanmuByM3u8YouGet();
                }

                if (seekTime > 0) {
                    mVideoView.seekTo(seekTime);
                    seekTime = 0;
                    ToastUtil.showToastShort("已为您跳转到上次播放的位置");
                }

                break;
            case VideoView.STATE_PLAYING:
                // Logs the decoded video width and height.
                int[] videoSize = mVideoView.getVideoSize();
                L.d("视频宽：" + videoSize[0]);
                L.d("视频高：" + videoSize[1]);
                // The danmaku input bar appears at the first playing state, and nothing in this
                // fragment hides it again.
                if (videoInfoDanmuLayout != null) {
                    if (videoInfoDanmuLayout.getVisibility() != View.VISIBLE) {
                        videoInfoDanmuLayout.setVisibility(View.VISIBLE);

                    }

                }

                break;

            case VideoView.STATE_PAUSED:
                // Every pause, whatever caused it, asks the activity to show the pause ad.
                if (getActivity() != null) {
                    ((VideoInfoActivity) getActivity()).showPlayingAd("YOUR_PAUSE_AD_ID");

                }

                break;

            case VideoView.STATE_BUFFERING:

                break;
            case VideoView.STATE_BUFFERED:

                break;
            case VideoView.STATE_START_ABORT:

                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:

                break;

            case VideoView.STATE_ERROR:

                break;
        }

    }

    @BindView(R.id.video_info_danmu_switch)
    ImageView videoInfoDanmuSwitch;
    @BindView(R.id.video_info_danmu_ed)
    EditText videoInfoDanmuEd;
    @BindView(R.id.video_info_danmu_send_btn)
    TextView videoInfoDanmuSendBtn;
    @BindView(R.id.video_info_danmu_layout)
    LinearLayout videoInfoDanmuLayout;

    private boolean show = true;


    @OnClick({R.id.video_info_danmu_switch, R.id.video_info_danmu_send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_info_danmu_switch:
                // Tapping flips the danmaku visibility and swaps the switch icon to match.
                if (myDanmuview.isShowDanmuku()) {
                    videoInfoDanmuSwitch.setImageResource(R.drawable.ic_danmuku_off);
                    myDanmuview.swithDanmuku(false);
                } else {
                    videoInfoDanmuSwitch.setImageResource(R.drawable.ic_danmuku_on);
                    myDanmuview.swithDanmuku(true);
                }

                break;
            case R.id.video_info_danmu_send_btn:


                // Users who are not logged in get a toast, and nothing is shown or sent.
                if (!LoginInfoManager.getInstance().isLogin()) {
                    ToastUtil.showToastShort("请先登录");
                    return;
                }

                // Input is trimmed, so text made only of spaces is ignored.
                String input = videoInfoDanmuEd.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    //发射一条弹幕
                    myDanmuview.sendDanmukContent(input, true);
                    videoInfoDanmuEd.setText("");

                    if (!LoginInfoManager.getInstance().isLogin()) {
                        ToastUtil.showToastShort("请先登录");
                        return;
                    }

                    AddDanmuRequest addDanmuRequest = new AddDanmuRequest();
                    addDanmuRequest.setContent(input);
                    // The time is sent in whole seconds; for example, a position of 83500 ms is
                    // sent as 83.
                    addDanmuRequest.setTime(mVideoView.getCurrentPosition() / 1000);

                    if (getActivity() != null) {
                        //添加这条弹幕到服务器
                        ((VideoInfoActivity) getActivity()).inputDanmuByFullScreenPlay(addDanmuRequest);

                    }

                }

                break;
        }
    }

    /**
     * Returns the current position unless the video is within 3 seconds of its end; for example,
     * with a duration of 600000, a position of 598500 is not below 597000, so 0 is returned and
     * the next play starts from the beginning.
     */
    public long gtePlayPosition() {
        if (mVideoView == null) {
            return 0;
        }

        if (mVideoView.getCurrentPosition() < mVideoView.getDuration() - 3000) {
            return mVideoView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Only stores the value, which takes effect at the next STATE_PREPARED, so it must be called
     * before the new source finishes preparing.
     */
    public void setSeektoPosion(long seekTo) {

        seekTime = seekTo;
    }


}
