/*
 * Wires the views of MainActivity's layout into its fields and later clears them. The constructor
 * looks up each view by resource id under the given root and casts it to the field's type. unbind
 * drops the target and nulls every field the constructor set, so it can run only once per binding.
 */
package com.dradenix.media.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Once it is null, the bindings are gone.
   */
  private MainActivity target;

  /**
   * Uses the activity's window decor view as the lookup root, so the activity's content view must
   * already be set or the required lookups below fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws at bind time with
    // the field's name in the message, instead of failing later when the field is used.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.bottomGroup = Utils.findRequiredViewAsType(source, R.id.bottom_group, "field 'bottomGroup'", RadioGroup.class);
    target.userNewMsgIco = Utils.findRequiredViewAsType(source, R.id.user_new_msg_ico, "field 'userNewMsgIco'", ImageView.class);
    target.mainWelcomeImage = Utils.findRequiredViewAsType(source, R.id.main_welcome, "field 'mainWelcomeImage'", ImageView.class);
    target.main_welcome_layout = Utils.findRequiredViewAsType(source, R.id.main_welcome_layout, "field 'main_welcome_layout'", RelativeLayout.class);
    target.main_welcome_time = Utils.findRequiredViewAsType(source, R.id.main_welcome_time, "field 'main_welcome_time'", TextView.class);
    target.bottomRadio1 = Utils.findRequiredViewAsType(source, R.id.bottom_radio_1, "field 'bottomRadio1'", RadioButton.class);
    target.bottomRadioPlay = Utils.findRequiredViewAsType(source, R.id.bottom_radio_play, "field 'bottomRadioPlay'", RadioButton.class);
    target.bottomRadio2 = Utils.findRequiredViewAsType(source, R.id.bottom_radio_2, "field 'bottomRadio2'", RadioButton.class);
    target.bottomRadio3 = Utils.findRequiredViewAsType(source, R.id.bottom_radio_3, "field 'bottomRadio3'", RadioButton.class);
    target.bottomRadio4 = Utils.findRequiredViewAsType(source, R.id.bottom_radio_4, "field 'bottomRadio4'", RadioButton.class);
    target.bottomRadioVideoEdit = Utils.findRequiredViewAsType(source, R.id.bottom_radio_video_edit, "field 'bottomRadioVideoEdit'", RadioButton.class);
    target.bottomRadioVideoSpecial = Utils.findRequiredViewAsType(source, R.id.bottom_radio_special, "field 'bottomRadioVideoSpecial'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling every field lets the views be released with the layout. The activity must not touch
    // these fields after unbind.
    target.content = null;
    target.bottomGroup = null;
    target.userNewMsgIco = null;
    target.mainWelcomeImage = null;
    target.main_welcome_layout = null;
    target.main_welcome_time = null;
    target.bottomRadio1 = null;
    target.bottomRadioPlay = null;
    target.bottomRadio2 = null;
    target.bottomRadio3 = null;
    target.bottomRadio4 = null;
    target.bottomRadioVideoEdit = null;
    target.bottomRadioVideoSpecial = null;
  }
}
