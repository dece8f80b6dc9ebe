// Stands in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.footer.ClassicsFooter:
// a text footer with a small progress icon.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A single TextView with a fixed icon stands in for the library's footer, which is a layout whose
 * text changes with each pull state; here it shows the loading text until onFinish or no-more-data
 * changes it.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private final Drawable progress;
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * density));
        setTextSize(14);
        setTextColor(Color.GRAY);
        setCompoundDrawablePadding((int) (10 * density));
        progress = context.getResources().getDrawable(android.R.drawable.ic_popup_sync, null);
        setDrawableSize(20);
        setNoMoreData(false);
    }

    public ClassicsFooter setDrawableSize(float dp) {
        int size = (int) (dp * getResources().getDisplayMetrics().density);
        progress.setBounds(0, 0, size, size);
        if (getCompoundDrawables()[0] != null) {
            setCompoundDrawables(progress, null, null, null);
        }
        return this;
    }

    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
        setCompoundDrawables(noMoreData ? null : progress, null, null, null);
    }

    @Override
    public int onFinish(boolean success) {
        setText(success ? "加载完成" : "加载失败");
        setCompoundDrawables(null, null, null, null);
        return finishDuration;
    }
}
