/*
 * Pairs a view and a presenter for the item screen: the presenter accepts a video request, a tab
 * id or an ad click id and type, and the view receives a video list with two display flags, or a
 * list of tab selection responses.
 */
package com.dradenix.media.ui.net_resource.item_fragment;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.GetVideosRequest;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.UserSelctTabResponse;

import java.util.List;

public interface NetResouceItemContract {
    interface View extends BaseView<Presenter> {
        void getListData(List<NetResoutVideoInfo> videoListInfo,boolean isShowLoading,boolean isNeedClear);
        void getCommentVideo(List<UserSelctTabResponse> userSelectTabList);
    }

    interface Presenter extends BasePresenter {
        void getListData(GetVideosRequest getVideosRequest);
        void getCommentVideo(int tabId);
        void adClickToSercice(int id,String type);
    }
}
