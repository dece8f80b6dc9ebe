/*
 * Pairs a category-list presenter with its view: the presenter fetches filtered lists and reports
 * ad clicks, and the view receives each page of results.
 */
package com.dradenix.media.ui.category_sort;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.CateGoryItemBean;

import java.util.List;

public interface CateGoryContract {
    interface Presenter extends BasePresenter {

        void getListData(int tab, int area, int type, int year, String sort);
        void adClickToSercice(int id, String type);
    }

    interface View extends BaseView<CateGoryContract.Presenter> {
        /**
         * The fragment that implements this treats erroy as a failed load that offers a retry, and
         * display as a request to replace the items rather than append them.
         */
        void getListData(List<CateGoryItemBean> datas, boolean erroy, boolean display);

    }
}
