/*
 * Defines the presenter and view pair for the network-resource screen: the presenter exposes
 * requests for big tabs, small tabs, hot search and a version check, and the view has a callback
 * for each result.
 */
package com.dradenix.media.ui.net_resource;

import com.dradenix.media.base.mvp.BasePresenter;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.net.bean.TabBean;

import java.util.List;

public interface NetResourceContract {

    interface Presenter extends BasePresenter {

        void getSmallTab(List<TabBean.Sub> tabBeans);

        void getHotSearch();

        void getBigTab();

        void checkAppVersion();
    }

    interface View extends BaseView<Presenter> {

        void getSmallTab(List<TabBean.Sub> tabBeans);

        void getBigTab(List<TabBean> tabBeanList);

        void getHotSearch(List<String> listBeen);

        void checkAppVersion(boolean update, String updateDescription);
    }
}
