/*
 * Binds the views of VideoInfoPlayerFragment2 from a root view and later releases them. The
 * constructor looks up four views by id and writes them into the fragment's fields. It also gives
 * the switch image and the send text a click listener that forwards to the fragment's
 * onViewClicked. Those two views are kept in this object's own fields so that unbind can detach
 * the listeners, and unbind may run only once per binding.
 */
package com.dradenix.media.ui.video_info.m3u8;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class VideoInfoPlayerFragment2_ViewBinding implements Unbinder {
  private VideoInfoPlayerFragment2 target;

  private View view7f0904b4;

  private View view7f0904b3;

  public VideoInfoPlayerFragment2_ViewBinding(final VideoInfoPlayerFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from source or the
    // view is not of the requested type, so a layout change fails here at bind time.
    target.videoInfoDanmuEd = Utils.findRequiredViewAsType(source, R.id.video_info_danmu_ed, "field 'videoInfoDanmuEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.video_info_danmu_switch, "field 'videoInfoDanmuSwitch' and method 'onViewClicked'");
    target.videoInfoDanmuSwitch = Utils.castView(view, R.id.video_info_danmu_switch, "field 'videoInfoDanmuSwitch'", ImageView.class);
    view7f0904b4 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_danmu_send_btn, "field 'videoInfoDanmuSendBtn' and method 'onViewClicked'");
    target.videoInfoDanmuSendBtn = Utils.castView(view, R.id.video_info_danmu_send_btn, "field 'videoInfoDanmuSendBtn'", TextView.class);
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoDanmuLayout = Utils.findRequiredViewAsType(source, R.id.video_info_danmu_layout, "field 'videoInfoDanmuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoInfoPlayerFragment2 target = this.target;
    // A null target means this binding was already released, so a second unbind call fails at once
    // instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoInfoDanmuEd = null;
    target.videoInfoDanmuSwitch = null;
    target.videoInfoDanmuSendBtn = null;
    target.videoInfoDanmuLayout = null;

    // Each anonymous listener keeps the final target, so removing the listeners here drops those
    // references to the fragment.
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
  }
}
