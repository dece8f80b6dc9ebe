/*
 * Declares the view and presenter of the special screen's MVP pair. The presenter fetches the
 * tabs, the specials of a tab and the videos of a tab by id and page. The view receives each
 * result list through the matching callback.
 */
package com.dradenix.media.ui.video_special.fragment;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.ui.video_special.bean.VideoSpecialBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialTabBean;
import com.dradenix.media.ui.video_special.bean.VideoSpecialVideoBean;

import java.util.List;

public interface VideoSpecialContract {

    interface View extends BaseView<Presenter> {

        void getTabList(List<VideoSpecialTabBean> data);

        void getVideoSpecialByTabId(List<VideoSpecialBean> data);
        /**
         * The tab id is passed back with the videos so the view can tell which tab the list
         * belongs to.
         */
        void getVideosByTabId(String tabId, List<VideoSpecialVideoBean> data);

    }

    interface Presenter extends BasePresenter {
        void getTabList();

        void getVideoSpecialByTabId(String id, int page);
        void getVideosByTabId(String id, int page);
    }
}
