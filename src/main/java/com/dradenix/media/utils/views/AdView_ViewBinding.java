/*
 * Fills AdView's six view fields from its inflated layout and clears them again; AdView's
 * constructor reaches this class through ButterKnife.bind. Each lookup by id throws if the view is
 * missing or has the wrong type.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dradenix.media.R;

public class AdView_ViewBinding implements Unbinder {
  private AdView target;

  public AdView_ViewBinding(AdView target) {
    // Looks the views up inside the target view itself.
    this(target, target);
  }

  public AdView_ViewBinding(AdView target, View source) {
    this.target = target;

    target.adViewLayout = Utils.findRequiredViewAsType(source, R.id.ad_view_layout, "field 'adViewLayout'", RelativeLayout.class);
    target.adViewVideoView = Utils.findRequiredViewAsType(source, R.id.ad_view_video_view, "field 'adViewVideoView'", SuperPlayerView.class);
    target.adViewImage = Utils.findRequiredViewAsType(source, R.id.ad_view_image, "field 'adViewImage'", ImageView.class);
    target.adTime = Utils.findRequiredViewAsType(source, R.id.ad_time, "field 'adTime'", TextView.class);
    target.ad_click = Utils.findRequiredView(source, R.id.ad_click, "field 'ad_click'");
    target.adViewSdk = Utils.findRequiredViewAsType(source, R.id.ad_view_sdk, "field 'adViewSdk'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adViewLayout = null;
    target.adViewVideoView = null;
    target.adViewImage = null;
    target.adTime = null;
    target.ad_click = null;
    target.adViewSdk = null;
  }
}
