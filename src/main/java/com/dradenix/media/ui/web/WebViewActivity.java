/*
 * Shows a web page whose address arrives in the launching bundle under XGConstant.KEY_DATA, and
 * keeps the toolbar title in step with loading. A WebViewClient keeps link navigation inside this
 * WebView. It shows a loading string while a link opens and the page title once a page finishes.
 * When the address is one of the two policy URLs, a row of two labels acts as tabs, with the
 * matching one highlighted, and clicking a label switches to the other document. Any other address
 * hides that row.
 */
package com.dradenix.media.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.utils.tools.ToastUtil;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView             webView;
    @BindView(R.id.toolbar)
    Toolbar             toolbar;
    @BindView(R.id.toolbar_left_tv)
    TextView            toolbarLeftTv;
    @BindView(R.id.title_name)
    TextView            titleName;
    @BindView(R.id.toolbar_right_tv)
    TextView            toolbarRightTv;
    @BindView(R.id.toolbar_status_bg)
    View                toolbarStatusBg;
    @BindView(R.id.web_view_privacy_policy_title)
    TextView            webViewPrivacyPolicyTitle;
    @BindView(R.id.web_view_user_agreement_title)
    TextView            webViewUserAgreementTitle;

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The empty default makes a missing extra follow the same path as an empty one.
        String url = getBundle().getString(XGConstant.KEY_DATA, "");
        // With no address only a long toast is shown: the toolbar is not set up and nothing is
        // loaded.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastLong("网址失效，请换个网址");
        } else {
            initToolBar("", "");
            // The client is installed before the first loadUrl below, so the first page's
            // onPageFinished already updates the title.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    titleName.setText(getStringByResId(R.string.loading));
                    // Loading the request here and returning true keeps every followed link in
                    // this WebView rather than handing it to another app.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    titleName.setText(view.getTitle());
                }
            });
            // The match is exact string equality, so an address that differs by a query or a
            // trailing slash falls through to the else branch.
            if (XGConstant.UserPrivactPolicyUrl.equals(url)) {
                webViewUserAgreementTitle.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                webViewPrivacyPolicyTitle.setTextColor(XGApplication.getColorByResId(R.color.black));
            } else if (XGConstant.PrivactPolicyUrl.equals(url)) {
                webViewUserAgreementTitle.setTextColor(XGApplication.getColorByResId(R.color.black));
                webViewPrivacyPolicyTitle.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            } else {
                ((LinearLayout) webViewPrivacyPolicyTitle.getParent()).setVisibility(View.GONE);
            }
            webView.loadUrl(url);
        }

    }

    /**
     * The clicked label gets colorPrimaryDark and the other black, the same pairing
     * createdViewByBase uses, so the colors always match the loaded policy. Clicking the current
     * tab reloads it.
     */
    @OnClick({R.id.web_view_privacy_policy_title, R.id.web_view_user_agreement_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_view_privacy_policy_title: {
                webViewUserAgreementTitle.setTextColor(XGApplication.getColorByResId(R.color.black));
                webViewPrivacyPolicyTitle.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                webView.loadUrl(XGConstant.PrivactPolicyUrl);
            }
            break;
            case R.id.web_view_user_agreement_title: {
                webViewUserAgreementTitle.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                webViewPrivacyPolicyTitle.setTextColor(XGApplication.getColorByResId(R.color.black));
                webView.loadUrl(XGConstant.UserPrivactPolicyUrl);
            }
            break;
        }
    }
}
