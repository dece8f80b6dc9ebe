/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. It is a ButterKnife Unbinder.
 */
package com.dradenix.media.ui.video_special.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public class VideoSpecialFragment_ViewBinding implements Unbinder {
  private VideoSpecialFragment target;

  public VideoSpecialFragment_ViewBinding(VideoSpecialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or has a different
    // type, so the layout must contain all five views.
    target.videoSpecialTabLayout = Utils.findRequiredViewAsType(source, R.id.video_special_tabLayout, "field 'videoSpecialTabLayout'", TabLayout.class);
    target.videoSpecialRv = Utils.findRequiredViewAsType(source, R.id.video_special_rv, "field 'videoSpecialRv'", RecyclerView.class);
    target.videoSpecialRvFragmentTop = Utils.findRequiredViewAsType(source, R.id.video_special_rv_fragment_top, "field 'videoSpecialRvFragmentTop'", FrameLayout.class);
    target.videoSpecialRvFragment = Utils.findRequiredViewAsType(source, R.id.video_special_rv_fragment, "field 'videoSpecialRvFragment'", FrameLayout.class);
    target.loading_lay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loading_lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoSpecialFragment target = this.target;
    // A second unbind call throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoSpecialTabLayout = null;
    target.videoSpecialRv = null;
    target.videoSpecialRvFragmentTop = null;
    target.videoSpecialRvFragment = null;
    target.loading_lay = null;
  }
}
