// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: a vertical
// layout holding its content child and a footer; when the content can't scroll further down it
// asks the OnLoadMoreListener for more and shows the footer until finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Unlike the library, which drags its header and footer into view, this stub stacks content and
 * footer in a LinearLayout, has no header or pull-down refresh, and takes only the first inflated
 * child as content.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshFooter footer;
    private View content;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean scrollContentWhenLoaded = true;
    private boolean noMoreData;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        footer.getView().setVisibility(GONE);
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (enableAutoLoadMore) {
                        checkLoadMore();
                    }
                }
            });
        }
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A drag upwards while the content is at its end asks for more, also when auto load is off. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            checkLoadMore();
        }
        // Always returns false, so the content keeps every touch and the footer is never dragged
        // into view as in the library.
        return false;
    }

    private void checkLoadMore() {
        if (!enableLoadMore || noMoreData || loading || loadMoreListener == null || content == null
                || content.canScrollVertically(1)) {
            return;
        }
        loading = true;
        footer.setNoMoreData(false);
        footer.getView().setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Pull-down refresh is not part of this stand-in: the app turns it off and sets no refresh listener. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            loading = false;
            footer.setNoMoreData(true);
            footer.getView().setVisibility(VISIBLE);
        } else if (!loading) {
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loading || noMoreData) {
                    return;
                }
                loading = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loading || noMoreData) {
                            return;
                        }
                        View footerView = footer.getView();
                        int height = footerView.getHeight();
                        footerView.setVisibility(GONE);
                        if (scrollContentWhenLoaded && content != null && content.canScrollVertically(1)) {
                            content.scrollBy(0, height);
                        }
                    }
                }, footer.onFinish(true));
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return this;
    }
}
