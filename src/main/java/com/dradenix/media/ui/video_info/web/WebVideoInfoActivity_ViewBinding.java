/*
 * Connects WebVideoInfoActivity's view fields to the views of its layout and its back icon to
 * onViewClicked, then undoes both in unbind. The one-argument constructor searches the window's
 * decor view; the two-argument one looks up each id in the given source, casts it to the field's
 * type and stores it on the target. unbind may run once: it clears every field and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.dradenix.media.ui.video_info.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class WebVideoInfoActivity_ViewBinding implements Unbinder {
  private WebVideoInfoActivity target;

  /**
   * view7f09054b keeps the back view so unbind can remove its click listener after the target's
   * field is cleared.
   */
  private View view7f09054b;

  @UiThread
  public WebVideoInfoActivity_ViewBinding(WebVideoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoInfoActivity_ViewBinding(final WebVideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted string names the field in that error.
    target.webVideoInfoImage = Utils.findRequiredViewAsType(source, R.id.web_video_info_image, "field 'webVideoInfoImage'", ImageView.class);
    target.webVideoInfoName = Utils.findRequiredViewAsType(source, R.id.web_video_info_name, "field 'webVideoInfoName'", TextView.class);
    target.webVideoInfoDetail = Utils.findRequiredViewAsType(source, R.id.web_video_info_detail, "field 'webVideoInfoDetail'", TextView.class);
    target.webVideoInfoScore = Utils.findRequiredViewAsType(source, R.id.web_video_info_score, "field 'webVideoInfoScore'", TextView.class);
    target.webVideoInfoRatingbar = Utils.findRequiredViewAsType(source, R.id.web_video_info_ratingbar, "field 'webVideoInfoRatingbar'", RatingBar.class);
    target.webVideoInfoScoreImdb = Utils.findRequiredViewAsType(source, R.id.web_video_info_score_imdb, "field 'webVideoInfoScoreImdb'", TextView.class);
    target.webVideoInfoRatingbarImdb = Utils.findRequiredViewAsType(source, R.id.web_video_info_ratingbar_imdb, "field 'webVideoInfoRatingbarImdb'", RatingBar.class);
    target.webVideoInfoUrlRv = Utils.findRequiredViewAsType(source, R.id.web_video_info_url_rv, "field 'webVideoInfoUrlRv'", RecyclerView.class);
    // The back view is looked up once and then used both as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.web_video_info_back, "field 'webVideoInfoBack' and method 'onViewClicked'");
    target.webVideoInfoBack = Utils.castView(view, R.id.web_video_info_back, "field 'webVideoInfoBack'", ImageView.class);
    view7f09054b = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebVideoInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call ends in IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webVideoInfoImage = null;
    target.webVideoInfoName = null;
    target.webVideoInfoDetail = null;
    target.webVideoInfoScore = null;
    target.webVideoInfoRatingbar = null;
    target.webVideoInfoScoreImdb = null;
    target.webVideoInfoRatingbarImdb = null;
    target.webVideoInfoUrlRv = null;
    target.webVideoInfoBack = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    view7f09054b.setOnClickListener(null);
    view7f09054b = null;
  }
}
