/*
 * Looks up the ToupingView for MyTouPingActivity and clears it again on unbind, which fails if
 * called a second time.
 */
package com.dradenix.media.ui.video_info.touping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.view.touping.ToupingView;
import com.dradenix.media.R;

public class MyTouPingActivity_ViewBinding implements Unbinder {
  private MyTouPingActivity target;

  public MyTouPingActivity_ViewBinding(MyTouPingActivity target) {
    // With no root given, the window's decor view is searched, and it holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyTouPingActivity_ViewBinding(MyTouPingActivity target, View source) {
    this.target = target;

    // Throws if my_touping is missing or is not a ToupingView.
    target.myTouping = Utils.findRequiredViewAsType(source, R.id.my_touping, "field 'myTouping'", ToupingView.class);
  }

  @Override
  public void unbind() {
    MyTouPingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTouping = null;
  }
}
