/*
 * Gives every screen the same frame and helpers. onCreate wraps the subclass layout in a vertical
 * LinearLayout with a toolbar on top, binds views, wires the back view and then hands over to
 * createdViewByBase. One loading dialog is created on first use and reused by both
 * showLoadingDialog overloads; it is hidden on API errors and dismissed in onDestroy. The toolbar
 * setters look views up by id on each call, so they work only after onCreate has set the content
 * view and only with a toolbar that has those ids.
 */
package com.dradenix.media.base.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.dradenix.media.R;
import com.dradenix.media.base.mvp.BaseActivityView;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.utils.upapp.CheckAppVersionUtil;

/**
 * Base of every activity: inflates getContentViewByBase() under a toolbar (base_toolbar, added
 * hidden when the layout has none, shown by initToolBar), binds the views with ButterKnife, then
 * calls createdViewByBase(). isActive is true between onResume and onPause.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseActivityView {

    protected boolean isActive;
    /**
     * Created by the first showLoadingDialog(true, ...) call and kept for the activity's life, so
     * later calls reuse one window instead of stacking dialogs.
     */
    private Dialog loadingDialog;

    public abstract int getContentViewByBase(Bundle savedInstanceState);

    public abstract void createdViewByBase(Bundle savedInstanceState);

    protected abstract void onClickTitleBack();

    protected void onClickRightBtn() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this comes before
        // setContentView below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true the layout becomes a child of root; the subclass chooses the
        // layout here and may read savedInstanceState to do so.
        getLayoutInflater().inflate(getContentViewByBase(savedInstanceState), root, true);
        // A layout that brings its own toolbar keeps it. Otherwise a hidden default toolbar is
        // added so that the id lookups in initToolBar and the setters still find views.
        if (root.findViewById(R.id.toolbar) == null) {
            View toolbar = getLayoutInflater().inflate(R.layout.base_toolbar, root, false);
            toolbar.setVisibility(View.GONE);
            // Index 0 puts the toolbar above the content in the vertical root.
            root.addView(toolbar, 0);
        }
        setContentView(root);
        // Runs after setContentView because ButterKnife finds the annotated views in the installed
        // hierarchy.
        ButterKnife.bind(this);
        View left = findViewById(R.id.toolbar_left_tv);
        if (left != null) {
            // Whichever left view is found, from the layout or from the hidden default toolbar,
            // sends its taps to onClickTitleBack.
            left.setOnClickListener(v -> onClickTitleBack());
        }
        // Runs last, so subclasses see bound views and a wired back view.
        createdViewByBase(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // CheckAppVersionUtil is given this activity on resume and cleared with null on pause.
        CheckAppVersionUtil.setResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        CheckAppVersionUtil.setResumed(null);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids Android's leaked-window error for a dialog
        // still attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void showLoadingDialog(boolean show) {
        showLoadingDialog(show, getString(R.string.base_loading));
    }

    @Override
    public void showLoadingDialog(boolean show, String content) {
        // Hiding is handled first and goes ahead even while the activity is finishing.
        if (!show) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }
        // A dialog shown on a finishing activity may fail to attach its window, so the request to
        // show is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.base_loading_dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) loadingDialog.findViewById(R.id.base_loading_text)).setText(content);
        // The text is set before this check, so calling again while the dialog is showing only
        // changes the message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void catchApiSubscriberError(ErrorResponse e) {
        // Presenters hide the dialog in onCompleted only, which a failed request never reaches.
        showLoadingDialog(false);
        Log.e(getClass().getSimpleName(), "api error: " + e.getMessage());
    }

    public void initToolBar(String leftText, String title) {
        // Short form: the back view is shown and the right text gets no listener.
        initToolBar(leftText, title, true, false);
    }

    /**
     * showBack shows the left (back) view, whose text leftText replaces when not empty.
     * rightClick routes taps on the right text to onClickRightBtn; otherwise the activity may bind
     * its own listener to toolbar_right_tv.
     */
    public void initToolBar(String leftText, String title, boolean showBack, boolean rightClick) {
        ((View) findViewById(R.id.toolbar).getParent()).setVisibility(View.VISIBLE);
        TextView left = findViewById(R.id.toolbar_left_tv);
        if (!TextUtils.isEmpty(leftText)) {
            left.setText(leftText);
        }
        // INVISIBLE, unlike GONE, keeps the back view's space in the toolbar row.
        left.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        setTitleName(title);
        // Without rightClick no listener is set here, so any listener set earlier stays in place.
        if (rightClick) {
            findViewById(R.id.toolbar_right_tv).setOnClickListener(v -> onClickRightBtn());
        }
    }

    public void setTitleName(String title) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
    }

    public void setToolBarRightView(String text) {
        TextView right = findViewById(R.id.toolbar_right_tv);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a color value. setToolBarTitleColor and setToolBarStatusBgColor instead take a color
     * resource and resolve it through ContextCompat.
     */
    public void setToolBarRightTextColor(int color) {
        ((TextView) findViewById(R.id.toolbar_right_tv)).setTextColor(color);
    }

    /**
     * The other three sides get 0, which means no drawable, so any top, right or bottom drawable
     * on the view is cleared.
     */
    public void setToolBarLeftView(int drawableRes) {
        ((TextView) findViewById(R.id.toolbar_left_tv)).setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setToolBarBottomLineVisibility(boolean visible) {
        findViewById(R.id.toolbar_split_line).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolBarBackground(int resId) {
        findViewById(R.id.toolbar).setBackgroundResource(resId);
    }

    public void setToolBarStatusBgColor(int colorRes) {
        findViewById(R.id.toolbar_status_bg).setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setToolBarTitleColor(int colorRes) {
        ((TextView) findViewById(R.id.title_name)).setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public String getStringByResId(int resId) {
        return getString(resId);
    }

    public <T extends View> T findByID(int id) {
        return findViewById(id);
    }

    public Bundle getBundle() {
        Bundle extras = getIntent().getExtras();
        // Never null. The empty Bundle is new and not attached to the intent, so writing to it
        // does not change the intent's extras.
        return extras != null ? extras : new Bundle();
    }

    public void redirectActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void redirectActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void goBackByQuick() {
        finish();
        // Zero resources, called right after finish, turn off the exit animation; goBackBySlowly
        // keeps the default one.
        overridePendingTransition(0, 0);
    }

    public void goBackBySlowly() {
        finish();
    }
}
