/*
 * Declares the View and Presenter pair for the video info screen, covering video details,
 * comments, comment likes, danmu, play URLs, history, downloads, shares, ad clicks and saved
 * status. Most Presenter methods take an id, URL or request object and have a View method of the
 * same name that takes the result. Presenter methods with no View counterpart only report or store
 * user actions, as far as this contract shows.
 */
package com.dradenix.media.ui.video_info;

import com.tencent.liteav.demo.play.view.TCDanmuView;
import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.AddDanmuRequest;
import com.dradenix.media.net.bean.GetVideoCommentRequest;
import com.dradenix.media.net.bean.GetVideoCommentResponse;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.YouGetUrlResponse;
import com.dradenix.media.ui.play.VlcVideoBean;

import java.util.List;

public interface VideoInfoContract {

    interface View extends BaseView<Presenter> {

        void getVideoInfo(SearchVideoInfoBean bean);
        void getVideoComment(List<GetVideoCommentResponse> response,int number);
        /**
         * Like results come back with the position given to Presenter.zanComment, so the view can
         * match each result to its comment row.
         */
        void zanComment(boolean isSuccess, int position);
        void getYouGetVideoUrl(YouGetUrlResponse bean);
        void getDanmu(List<TCDanmuView.DanMuBean> danmu);
        void sendDanmu(TCDanmuView.DanMuBean danmu);
        /**
         * The Presenter version takes the numeric video id, and the result arrives here as a
         * single saved or not-saved flag.
         */
        void checkUserSave(boolean isSave);
    }

    interface Presenter extends BasePresenter {

        void getVideoInfo(String id);
        void getVideoComment(GetVideoCommentRequest request);
        void zanComment(String activeCommentId, int position);
        void getYouGetVideoUrl(String url);
        void getDanmu(String videoId);
        void sendDanmu(AddDanmuRequest request);
        void saveUserLook(String movieName);
        void saveUserDownload(String videoName);
        void updateHistory(int position,VlcVideoBean vlcVideoBean);
        void adClickToSercice(int position, String url, int place_id);
        void onVideoShareSuccess(String text);
        void requestShareOkToServer();
        void checkUserSave(int videoId);
        void getCommentColor();
        void downLoadVideo(VlcVideoBean vlcVideoBean);
    }

}
