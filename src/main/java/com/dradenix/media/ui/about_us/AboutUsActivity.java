/*
 * Shows the about screen: it sets the title bar and the app's version name, then asks the server
 * for the about text and puts it in the content view, showing a toast if the request fails.
 */
package com.dradenix.media.ui.about_us;

import android.os.Bundle;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.ToastUtil;

/**
 * App name and version, and the about text the server gives.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.about_us_title));
        ((TextView) findByID(R.id.about_us_version)).setText(getString(R.string.about_us_version, PackageUtils.getVersionName()));
        // bindUntilEvent(DESTROY) ends the request together with the activity, so no callback
        // touches views after it is gone.
        ApiImp.getInstance().getAboutUsInfo(bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
                // The content view stays empty on failure; only the message is shown.
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> result) {
                ((TextView) findByID(R.id.about_us_content)).setText(result.getData());
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }
}
