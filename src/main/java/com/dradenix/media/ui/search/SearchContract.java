/*
 * Defines the two sides of the search screen. The presenter takes query strings for full, quick
 * and fragment searches plus a hot-word request, and the view receives video lists and hot-word
 * strings. SearchActivty implements the view and calls search, quicklysearch and getHotWords on
 * its presenter.
 */
package com.dradenix.media.ui.search;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.SearchVideoInfoBean;

import java.util.List;

public interface SearchContract {
    interface View extends BaseView<Presenter> {
        void search(List<SearchVideoInfoBean> videoInfos);

        void quicklysearch(List<SearchVideoInfoBean> videoInfos);

        void searchFragment(List<SearchVideoInfoBean> videoInfos);

        void quicklysearchFragment(List<SearchVideoInfoBean> videoInfos);

        void getHotWords(List<String> words);
    }

    interface Presenter extends BasePresenter {
        void search(String searchKey);

        void quicklysearch(String searchKey);

        void searchFragment(String searchKey);

        void quicklysearchFragment(String searchKey);

        void getHotWords();
    }
}
