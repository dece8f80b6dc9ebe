/*
 * Shows the details of one video: the id from the launch bundle is sent to the web video-detail
 * endpoint, and the returned bean fills the poster, title, a year·area·type line, two score texts
 * with rating bars, and a horizontal list of entries. createdViewByBase starts the request and its
 * onNext hands the data to showVideoInfo. Tapping an entry combines that entry's url with the
 * displayed title and opens the result in WebViewActivity. The back icon and the title-bar back
 * both leave through goBackByQuick.
 */
package com.dradenix.media.ui.video_info.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.video_info.VideoInfoNewAdapter;
import com.dradenix.media.ui.web.WebViewActivity;
import com.dradenix.media.utils.tools.ToastUtil;

public class WebVideoInfoActivity extends BaseActivity implements VideoInfoNewAdapter.AdapterNewListen {


    @BindView(R.id.web_video_info_image)
    ImageView webVideoInfoImage;
    @BindView(R.id.web_video_info_name)
    TextView webVideoInfoName;
    @BindView(R.id.web_video_info_detail)
    TextView webVideoInfoDetail;
    @BindView(R.id.web_video_info_score)
    TextView webVideoInfoScore;
    @BindView(R.id.web_video_info_ratingbar)
    RatingBar webVideoInfoRatingbar;
    @BindView(R.id.web_video_info_score_imdb)
    TextView webVideoInfoScoreImdb;
    @BindView(R.id.web_video_info_ratingbar_imdb)
    RatingBar webVideoInfoRatingbarImdb;
    @BindView(R.id.web_video_info_url_rv)
    RecyclerView webVideoInfoUrlRv;
    @BindView(R.id.web_video_info_back)
    ImageView webVideoInfoBack;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        // The launch bundle must carry a SearchVideoInfoBean under KEY_DATA; only its id is used
        // here, and the rest of the screen comes from the server reply.
        SearchVideoInfoBean infoBean = (SearchVideoInfoBean) getBundle().get(XGConstant.KEY_DATA);
        // A missing bean or an empty id skips the request and only shows a toast, so the views
        // keep their layout defaults.
        if (infoBean != null && !TextUtils.isEmpty(infoBean.getId())) {
            getVideoInfo(infoBean.getId());
        } else {
            ToastUtil.showToastShort("视频id不能为空");
        }

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    private void getVideoInfo(String videoId) {
        // The request is tied to the DESTROY lifecycle event, so RxLifecycle disposes it if the
        // activity is destroyed first and neither callback then runs; an error only raises a toast
        // with its message.
        ApiImp.getInstance().getVideoDetailForWeb(videoId, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<SearchVideoInfoBean>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<SearchVideoInfoBean> searchVideoInfoBeanBaseApiResultData) {

                showVideoInfo(searchVideoInfoBeanBaseApiResultData.getData());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Fills the views from the bean in one pass; it is called only from onNext, so it runs once
     * per successful reply.
     */
    private void showVideoInfo(SearchVideoInfoBean searchVideoInfoBean) {
        GlideApp.with(webVideoInfoImage).load(searchVideoInfoBean.getThumbnail()).placeholder(R.mipmap.bg_video_plact_vertical).into(webVideoInfoImage);
//        视频标题
        webVideoInfoName.setText(searchVideoInfoBean.getOriginal_name());
//        视频详情数据
        StringBuilder videoDetail = new StringBuilder();
        // Builds the detail line joined by a middle dot, e.g. year 2019, area US and types Drama
        // and Crime give 2019·US·Drama·Crime; with null or empty types only year·area remains.
        videoDetail.append(searchVideoInfoBean.getYear().getTitle()).append("·").append(searchVideoInfoBean.getAreas().getTitle());
        if (searchVideoInfoBean.getTypes() != null && searchVideoInfoBean.getTypes().size() > 0) {
            for (SearchVideoInfoBean.Type type : searchVideoInfoBean.getTypes()
            ) {
                videoDetail.append("·").append(type.getName());
            }
        }
        webVideoInfoDetail.setText(videoDetail.toString());
//        评分数据
        webVideoInfoScore.setText(searchVideoInfoBean.getDoubanscore());
        // The raw score string goes to the text view unchanged, while parseScore turns it into the
        // rating value, so unparsable text still shows but leaves the bar at 0.
        webVideoInfoRatingbar.setRating(parseScore(searchVideoInfoBean.getDoubanscore()));

        webVideoInfoScoreImdb.setText(searchVideoInfoBean.getImdbscore());
        webVideoInfoRatingbarImdb.setRating(parseScore(searchVideoInfoBean.getImdbscore()));

        //        资源列表
        for (SearchVideoInfoBean.Torrents torrents : searchVideoInfoBean.getJump_downlist()
        ) {
            // Each entry's title is overwritten with its id before the list goes to the adapter,
            // so the adapter receives ids in the title field.
            torrents.setTitle(torrents.getId());
        }
        VideoInfoNewAdapter infoNewAdapter = new VideoInfoNewAdapter(searchVideoInfoBean.getJump_downlist(), this);
        // Entries scroll horizontally, and a new adapter and layout manager are set each time data
        // is shown.
        webVideoInfoUrlRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        webVideoInfoUrlRv.setAdapter(infoNewAdapter);
    }

    /**
     * Converts a score text to a float without throwing: null or empty gives 0, " 8.1 " is trimmed
     * and gives 8.1, and text such as N/A fails parsing and also gives 0.
     */
    private static float parseScore(String score) {
        try {
            return TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Called by VideoInfoNewAdapter when an entry is tapped; position and oldPosition are not used
     * here.
     */
    @Override
    public void itemClick(SearchVideoInfoBean.Torrents item, int position, int oldPosition) {
        // The trimmed title currently on screen is URL-encoded and appended to the entry url. The result
        // goes to WebViewActivity under KEY_DATA.
        String url = item.getUrl() + Uri.encode(webVideoInfoName.getText().toString().trim());
        Bundle bundle = new Bundle();
        bundle.putString(XGConstant.KEY_DATA, url);
        redirectActivity(WebViewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the back icon to onViewClicked
        // through WebVideoInfoActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_video_info_web;
    }


    /**
     * The back icon takes the same path as the title-bar back.
     */
    @OnClick(R.id.web_video_info_back)
    public void onViewClicked() {
        onClickTitleBack();
    }
}
