/*
 * Declares the MVP pair for this screen: the presenter requests video info by id, and the view
 * receives the resulting SearchVideoInfoBean.
 */
package com.dradenix.media.ui.video_info.m3u8;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.SearchVideoInfoBean;

public interface VideoInfoPlayerFragment2Contract {
    interface View extends BaseView<Presenter> {

        void getVideoInfo(SearchVideoInfoBean videoInfoBean);
    }


    interface Presenter extends BasePresenter {

        void getVideoInfo(String videoId);
    }
}
