/*
 * Connects a FeedBackActivity to its views and click handlers. The constructor finds each required
 * view under the source root, casts it and stores it in the activity's field. Clickable views also
 * get a listener: the toolbar's right text calls onViewClicked(), while the QQ number, the four
 * radio buttons, their four rows and the new-video link call onViewClicked2 with the clicked view.
 * Each clickable view is also kept in a field here, so unbind can detach its listener after
 * nulling the activity's sixteen fields; unbind may run only once.
 */
package com.dradenix.media.ui.feed_back;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and treats null as already unbound.
   */
  private FeedBackActivity target;

  /**
   * Holds the toolbar's right text for unbind; each View field below likewise holds one clickable
   * view, eleven in all.
   */
  private View view7f09044f;

  private View view7f090165;

  private View view7f090168;

  private View view7f09016e;

  private View view7f090169;

  private View view7f09016f;

  private View view7f09016a;

  private View view7f090170;

  private View view7f09016b;

  private View view7f090171;

  private View view7f090167;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing under source, ButterKnife throws an
    // IllegalStateException whose message includes this description.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    // castView fails in the same way when the found view is not a TextView.
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    view7f09044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The toolbar handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // Views without a click handler are bound straight to their field with findRequiredViewAsType
    // and need no saved reference here.
    target.feedBackEd = Utils.findRequiredViewAsType(source, R.id.feed_back_ed, "field 'feedBackEd'", EditText.class);
    target.feedBackTitleEd = Utils.findRequiredViewAsType(source, R.id.feed_back_title_ed, "field 'feedBackTitleEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feed_back_qq, "field 'feedBbackQQ' and method 'onViewClicked2'");
    target.feedBbackQQ = Utils.castView(view, R.id.feed_back_qq, "field 'feedBbackQQ'", TextView.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked2 branch on its id, since ten views share that one
        // handler.
        target.onViewClicked2(p0);
      }
    });
    target.topicItemQuestion = Utils.findRequiredViewAsType(source, R.id.topic_item_question, "field 'topicItemQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_rb1, "field 'feedRb1' and method 'onViewClicked2'");
    target.feedRb1 = Utils.castView(view, R.id.feed_rb1, "field 'feedRb1'", RadioButton.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The row around each radio button gets its own listener, and onViewClicked2 maps both ids to
    // the same category.
    view = Utils.findRequiredView(source, R.id.feedll_rb1, "field 'feedllRb1' and method 'onViewClicked2'");
    target.feedllRb1 = Utils.castView(view, R.id.feedll_rb1, "field 'feedllRb1'", LinearLayout.class);
    view7f09016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_rb2, "field 'feedRb2' and method 'onViewClicked2'");
    target.feedRb2 = Utils.castView(view, R.id.feed_rb2, "field 'feedRb2'", RadioButton.class);
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedll_rb2, "field 'feedllRb2' and method 'onViewClicked2'");
    target.feedllRb2 = Utils.castView(view, R.id.feedll_rb2, "field 'feedllRb2'", LinearLayout.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_rb3, "field 'feedRb3' and method 'onViewClicked2'");
    target.feedRb3 = Utils.castView(view, R.id.feed_rb3, "field 'feedRb3'", RadioButton.class);
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedll_rb3, "field 'feedllRb3' and method 'onViewClicked2'");
    target.feedllRb3 = Utils.castView(view, R.id.feedll_rb3, "field 'feedllRb3'", LinearLayout.class);
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_rb4, "field 'feedRb4' and method 'onViewClicked2'");
    target.feedRb4 = Utils.castView(view, R.id.feed_rb4, "field 'feedRb4'", RadioButton.class);
    view7f09016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedll_rb4, "field 'feedllRb4' and method 'onViewClicked2'");
    target.feedllRb4 = Utils.castView(view, R.id.feedll_rb4, "field 'feedllRb4'", LinearLayout.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
    target.feedbackChangetext = Utils.findRequiredViewAsType(source, R.id.feedback_changetext, "field 'feedbackChangetext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_new_video, "field 'feedNewVideo' and method 'onViewClicked2'");
    target.feedNewVideo = Utils.castView(view, R.id.feed_new_video, "field 'feedNewVideo'", TextView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The new-video link also goes through onViewClicked2, where it opens QiuPianActivity.
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its view references; the listener removal below
    // does not depend on them.
    target.toolbarRightTv = null;
    target.feedBackEd = null;
    target.feedBackTitleEd = null;
    target.feedBbackQQ = null;
    target.topicItemQuestion = null;
    target.feedRb1 = null;
    target.feedllRb1 = null;
    target.feedRb2 = null;
    target.feedllRb2 = null;
    target.feedRb3 = null;
    target.feedllRb3 = null;
    target.feedRb4 = null;
    target.feedllRb4 = null;
    target.feedbackEdit = null;
    target.feedbackChangetext = null;
    target.feedNewVideo = null;

    // Removing each listener also releases the activity that the anonymous listener captured, so
    // the views no longer reference it.
    view7f09044f.setOnClickListener(null);
    view7f09044f = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f09016e.setOnClickListener(null);
    view7f09016e = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
