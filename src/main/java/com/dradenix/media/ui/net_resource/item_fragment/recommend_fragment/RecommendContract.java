/*
 * Declares the MVP contract for the recommend screen. Presenter methods start loads of tag films,
 * user-selected tags, server-chosen tags and saved videos, and also report ad clicks and refresh.
 * The view methods of matching names receive the loaded lists.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.GetRecommendTagRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.NewAdResponseXbanner;
import com.dradenix.media.net.bean.UserSelctTabResponse;

import java.util.List;

public interface RecommendContract {
    interface View extends BaseView<Presenter> {
        /**
         * The request is handed back together with its films, so the view sees which request the
         * list answers.
         */
        void getTagFilmsList(List<NetResoutVideoInfo> data,GetRecommendTagRequest request);

        void getUserSelectTag(List<UserSelctTabResponse> data);

        void getServiceHandTag(List<NetResoutVideoInfo> data );

        /**
         * Receives banner entries for the server-chosen tag section.
         */
        void getServiceHandTagShowBanner(List<NewAdResponseXbanner> adResponseXBannerList);

        void getUserSave(List<GetUserSaveVideosResponse> getUserSaveVideosResponses);

    }

    interface Presenter extends BasePresenter {
        void getTagFilmsList(GetRecommendTagRequest request);

        void getUserSelectTag();

        void getServiceHandTag();

        void adClickToSercice(int bannersTag, String playUrl);

        void refreshData();

        void getUserSave(GetUserSaveVideosRequest request);

    }
}
