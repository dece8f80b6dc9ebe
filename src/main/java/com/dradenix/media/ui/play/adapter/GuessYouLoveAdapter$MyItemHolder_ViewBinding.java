/*
 * Wires the four views of one guess-you-love card into a GuessYouLoveAdapter.MyItemHolder and
 * clears them again. The constructor runs from ButterKnife.bind in the holder's constructor, and
 * unbind undoes it once.
 */
package com.dradenix.media.ui.play.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class GuessYouLoveAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private GuessYouLoveAdapter.MyItemHolder target;

  public GuessYouLoveAdapter$MyItemHolder_ViewBinding(GuessYouLoveAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view has
    // another class; the quoted string names the field in that message.
    target.itemGuessYouLoveImage = Utils.findRequiredViewAsType(source, R.id.item_guess_you_love_image, "field 'itemGuessYouLoveImage'", ImageView.class);
    target.itemGuessYouLoveName = Utils.findRequiredViewAsType(source, R.id.item_guess_you_love_name, "field 'itemGuessYouLoveName'", TextView.class);
    target.itemGuessYouLoveNum = Utils.findRequiredViewAsType(source, R.id.item_guess_you_love_num, "field 'itemGuessYouLoveNum'", TextView.class);
    target.itemGuessYouLoveScore = Utils.findRequiredViewAsType(source, R.id.item_guess_you_love_score, "field 'itemGuessYouLoveScore'", TextView.class);
  }

  @Override
  public void unbind() {
    GuessYouLoveAdapter.MyItemHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGuessYouLoveImage = null;
    target.itemGuessYouLoveName = null;
    target.itemGuessYouLoveNum = null;
    target.itemGuessYouLoveScore = null;
  }
}
