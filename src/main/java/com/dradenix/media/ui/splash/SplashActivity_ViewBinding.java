/*
 * Assigns SplashActivity's layout, countdown text and image views from a root view into the
 * activity's fields, failing if any id is missing or of another type; unbind nulls them again and
 * can run only once.
 */
package com.dradenix.media.ui.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // The one-argument form searches the activity's window decor view, so the content view has to
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", FrameLayout.class);
    target.splashTime = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'splashTime'", TextView.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashLayout = null;
    target.splashTime = null;
    target.splashImage = null;
  }
}
