// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows the loading state, or the "no more data" state when noMoreData is true. */
    void setNoMoreData(boolean noMoreData);

    /** Shows the finished state; returns how many ms it stays before the footer hides. */
    int onFinish(boolean success);
}
