/*
 * Base for the app's fragments. It builds the view from the subclass layout and tracks visibility
 * from both pager hints and show/hide calls. It borrows the host activity's loading dialog when
 * the host is a BaseActivity. It also offers navigation helpers, a login prompt started for result
 * on this fragment, and a statistics report sent through ApiImp with this fragment as the error
 * view.
 */
package com.dradenix.media.base.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BaseFragmentView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.StatisticsRequest;
import com.dradenix.media.ui.personal_setting.LoginRegisterActivity;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;

import io.reactivex.Observable;

/**
 * Base of every fragment: inflates getLayoutId(), binds it with ButterKnife and calls
 * onMyCreateView(). isVisible follows the pager hint / hidden state (hosts may also set it before
 * adding) and drives onVisible() -> lazyLoad() and onInvisible().
 */
public abstract class BaseFragment extends RxFragment implements BaseFragmentView {

    public boolean isVisible;
    /**
     * Set in onAttach and used by the navigation, color and dialog helpers; it is null before the
     * first attach.
     */
    protected Context context;

    /**
     * Returns 0 unless overridden, and inflating resource 0 throws, so every subclass has to
     * supply a layout.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected abstract void onMyCreateView(View root, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Bound before onMyCreateView so the annotated fields are ready there.
        ButterKnife.bind(this, root);
        onMyCreateView(root, savedInstanceState);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can send this hint before onCreateView, so onVisible and lazyLoad may run while
        // the view does not exist yet.
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    /**
     * Repeated values are not filtered out. Every change to visible calls onVisible, so lazyLoad
     * runs each time the fragment is shown, not once.
     */
    private void changeVisible(boolean visible) {
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
    }

    protected void onInvisible() {
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // Forwarded to the host's single dialog. With no host, or a host that is not a
        // BaseActivity, nothing happens.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(show);
        }
    }

    @Override
    public void showLoadingDialog(boolean show, String content) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog(show, content);
        }
    }

    @Override
    public void catchApiSubscriberError(ErrorResponse e) {
        // Goes through this class's showLoadingDialog, so it reaches a dialog only when the host
        // is a BaseActivity.
        showLoadingDialog(false);
        Log.e(getClass().getSimpleName(), "api error: " + e.getMessage());
    }

    public void redirectActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void redirectActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void redirectActivity(Intent intent) {
        startActivity(intent);
    }

    public void redirectActivityForResult(Intent intent, int requestCode) {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    public String getStringByRes(int resId) {
        return getString(resId);
    }

    public int getColorByRes(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Asks the user to log in; "go" opens the login tab with request code 101, the code the
     * fragments treat as "logged in, refresh".
     */
    public void LoginDialog() {
        // Built on the stored context, so this needs the fragment to have been attached.
        new AlertDialog.Builder(context)
                .setMessage(R.string.base_login_hint)
                .setPositiveButton(R.string.base_login_go, (dialog, which) -> {
                    Intent intent = new Intent(context, LoginRegisterActivity.class);
                    intent.putExtra(LoginRegisterActivity.TAG_DEFAULT_INDEX, 0);
                    redirectActivityForResult(intent, 101);
                })
                .setNegativeButton(R.string.base_cancel, null)
                .show();
    }

    /**
     * Reports this device and user to the statistics endpoint. The request outlives the fragment
     * (callers run it right after finishing the activity), so it is not bound to a lifecycle.
     */
    public void statistics() {
        StatisticsRequest request = new StatisticsRequest();
        request.setChannel(XGApplication.ChannelName);
        request.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        // Brand and model are joined by one space, e.g. brand B and model M give "B M".
        request.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        // The token is set only when a user is stored. ApiImp's interceptor also adds the stored
        // token to any request URL that lacks one.
        if (SharedPreferencesUtil.getInstance().getUserInfo() != null) {
            request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        }
        request.setVersion(PackageUtils.getVersionName());
        // Observable.never() never emits, so this transformer never ends the request. Passing this
        // as the view still sends failures to catchApiSubscriberError, which hides the host dialog
        // and logs.
        ApiImp.getInstance().upStatistics(request, RxLifecycle.bind(Observable.never()), this,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    // All three callbacks are empty, so the reply and any error are ignored apart
                    // from the logging above.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse e) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                    }
                });
    }
}
