/*
 * Finds the play activity's player view, buffer-info text and layout, and screen-cast ViewStub by
 * id and assigns them to the activity's fields; unbind nulls them once and throws if called again.
 */
package com.dradenix.media.ui.play;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dradenix.media.R;

public class VlcPlayActivity_ViewBinding implements Unbinder {
  private VlcPlayActivity target;

  public VlcPlayActivity_ViewBinding(VlcPlayActivity target) {
    // An activity has no separate root view, so the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public VlcPlayActivity_ViewBinding(VlcPlayActivity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", SuperPlayerView.class);
    target.bufferInfo = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_info, "field 'bufferInfo'", TextView.class);
    target.bufferInfoLayout = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_info_layout, "field 'bufferInfoLayout'", RelativeLayout.class);
    // The stub is bound as a ViewStub; nothing here inflates it.
    target.toupingVs = Utils.findRequiredViewAsType(source, R.id.touping_vs, "field 'toupingVs'", ViewStub.class);
  }

  @Override
  public void unbind() {
    VlcPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.bufferInfo = null;
    target.bufferInfoLayout = null;
    target.toupingVs = null;
  }
}
