/*
 * Binds the single track-name TextView onto a TrackAdapter.MyHolder and nulls it again in
 * unbind(), which may be called once.
 */
package com.dradenix.media.ui.video_info.adpater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class TrackAdapter$MyHolder_ViewBinding implements Unbinder {
  private TrackAdapter.MyHolder target;
  
  @UiThread
  public TrackAdapter$MyHolder_ViewBinding(TrackAdapter.MyHolder target, View source) {
    this.target = target;
    
    target.itemTrackName = Utils.findRequiredViewAsType(source, R.id.item_track_name, "field 'itemTrackName'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    TrackAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind() throw instead of running again.
    this.target = null;
    
    target.itemTrackName = null;
  }
}
