/*
 * Looks up the activity's views by id from its decor view into its fields and routes clicks on the
 * two title views to onViewClicked. unbind reverses this for a single use: it nulls the fields and
 * drops the listeners. A second call throws.
 */
package com.dradenix.media.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View view7f0905a1;

  private View view7f0905a2;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Without an explicit root, views are searched from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // A view missing or of another type throws, and the quoted text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.toolbarStatusBg = Utils.findRequiredView(source, R.id.toolbar_status_bg, "field 'toolbarStatusBg'");
    // One lookup serves both the field and the click wiring.
    view = Utils.findRequiredView(source, R.id.web_view_privacy_policy_title, "field 'webViewPrivacyPolicyTitle' and method 'onViewClicked'");
    target.webViewPrivacyPolicyTitle = Utils.castView(view, R.id.web_view_privacy_policy_title, "field 'webViewPrivacyPolicyTitle'", TextView.class);
    view7f0905a1 = view;
    // The debouncing listener drops repeat clicks that arrive too quickly, so onViewClicked is not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_view_user_agreement_title, "field 'webViewUserAgreementTitle' and method 'onViewClicked'");
    target.webViewUserAgreementTitle = Utils.castView(view, R.id.web_view_user_agreement_title, "field 'webViewUserAgreementTitle'", TextView.class);
    view7f0905a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Reading the target first and then nulling it makes a second unbind fail fast rather than
    // clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.toolbarLeftTv = null;
    target.titleName = null;
    target.toolbarRightTv = null;
    target.toolbarStatusBg = null;
    target.webViewPrivacyPolicyTitle = null;
    target.webViewUserAgreementTitle = null;

    // Clearing the listeners breaks the reference from the views to the anonymous listeners that
    // capture the activity.
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f0905a2.setOnClickListener(null);
    view7f0905a2 = null;
  }
}
