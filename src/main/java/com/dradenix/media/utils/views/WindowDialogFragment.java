/*
 * Base class for this app's fragment dialogs. Subclasses pass the layout, width share and gravity
 * to the constructor. The layout is inflated and bound in onCreateView, the window is sized and
 * placed in onStart, and the bindings are released in onDestroyView. A subclass that overrides
 * onCreateView calls super first to get the bound view.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.utils.tools.ScreenUtils;

/**
 * InputXYPointDialog's window setup for the dialogs written after it: no title, closed by a touch
 * outside, the layout bound by ButterKnife, and a transparent window of the given share of the
 * screen width (0: the whole width) at the given gravity.
 */
public abstract class WindowDialogFragment extends DialogFragment {
    private final int layoutId;
    private final float widthRatio;
    private final int gravity;
    private Unbinder unbinder;

    protected WindowDialogFragment(int layoutId, float widthRatio, int gravity) {
        this.layoutId = layoutId;
        this.widthRatio = widthRatio;
        this.gravity = gravity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features must be requested before content is added, which is why this happens
            // here rather than in onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(layoutId, container, false);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // widthRatio 0.8 on a 1080 px screen gives 864 px; 0 or less gives MATCH_PARENT.
            params.width = widthRatio > 0 ? (int) (ScreenUtils.getScreenWidth(XGApplication.getContext()) * widthRatio)
                    : WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on that method having run.
        unbinder.unbind();
    }
}
