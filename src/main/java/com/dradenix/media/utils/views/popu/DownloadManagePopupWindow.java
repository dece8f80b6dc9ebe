/*
 * Shows a wrap-content popup with two entries and forwards the clicked entry's view id to a Listen
 * callback set through setListen. The public constructor chains to the three-argument one, which
 * inflates the layout and registers this window as the click listener of both entries. The
 * callback may be set before or after construction; clicks are dropped while it is null or when
 * ClickTooQucik reports a fast click.
 */
package com.dradenix.media.utils.views.popu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.ClickTooQucik;

public class DownloadManagePopupWindow extends PopupWindow implements View.OnClickListener {
    private Listen  listen;

    public void setListen(Listen listen) {
        this.listen = listen;
    }

    public DownloadManagePopupWindow(Context context) {
        this(context, null);
    }

    private DownloadManagePopupWindow(Context context, AttributeSet attrs) {
        // A defStyleAttr of -1 is passed on to PopupWindow as the style attribute.
        this(context, attrs, -1);
    }

    private DownloadManagePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the content, or the back key,
        // dismiss the window.
        setOutsideTouchable(true);
        setFocusable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.popu_download_manager, null);
        setContentView(view);
        view.findViewById(R.id.popu_download_local).setOnClickListener(this);
        view.findViewById(R.id.popu_download_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The rapid-click guard runs first, so a fast second tap is dropped even when a listener
        // is set.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        if (null == listen) {
            return;
        }
        listen.popuItemClick(view.getId());
    }

    /**
     * WRAP_CONTENT maps to UNSPECIFIED mode and any other value to EXACTLY; for example, 300
     * becomes an EXACTLY spec of size 300.
     */
    public int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }

        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    public interface Listen {
        void popuItemClick(int id);
    }
}
