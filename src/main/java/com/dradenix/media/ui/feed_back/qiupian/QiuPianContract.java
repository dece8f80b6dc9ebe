/*
 * Pairs the request screen's presenter, which fetches list pages from a string argument, with its
 * view, which receives the resulting lists; QiuPianActivity implements the view and fills only
 * getListData.
 */
package com.dradenix.media.ui.feed_back.qiupian;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.NetResoutVideoInfo;

import java.util.List;

/***
 * 求片
 * */
public interface QiuPianContract {
    interface Presenter extends BasePresenter {
        void getListData(String isFirst);

        void getListDataFragmet(String isFirst);
    }

    interface View extends BaseView<Presenter> {
        void getListData(List<NetResoutVideoInfo> data, boolean isLoadMoreMode, boolean isLoadMore);

        void getListDataFragmet(List<NetResoutVideoInfo> data, boolean isLoadMoreMode, boolean isLoadMore);
    }
}
