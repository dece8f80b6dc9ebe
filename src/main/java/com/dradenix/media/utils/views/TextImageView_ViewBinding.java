/*
 * Fills the four view fields of a TextImageView from its own hierarchy and clears them again on
 * unbind. ButterKnife.bind(this, this) in TextImageView reaches the two-argument constructor, with
 * the view as both target and source.
 */
package com.dradenix.media.utils.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class TextImageView_ViewBinding implements Unbinder {
    private TextImageView target;

    public TextImageView_ViewBinding(TextImageView target) {
        // The view serves as its own source, so lookups search its inflated children.
        this(target, target);
    }

    public TextImageView_ViewBinding(TextImageView target, View source) {
        this.target = target;

        target.userItemViewLeftImage = Utils.findRequiredViewAsType(source, R.id.user_item_view_left_image, "field 'userItemViewLeftImage'", ImageView.class);
        target.userItemViewLeftTxt = Utils.findRequiredViewAsType(source, R.id.user_item_view_left_txt, "field 'userItemViewLeftTxt'", TextView.class);
        target.userItemViewRightTxt = Utils.findRequiredViewAsType(source, R.id.user_item_view_right_txt, "field 'userItemViewRightTxt'", TextView.class);
        // vUserLine stays a plain View, so no type check is made for it.
        target.vUserLine = Utils.findRequiredView(source, R.id.v_user_line, "field 'vUserLine'");
    }

    @Override
    public void unbind() {
        TextImageView target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userItemViewLeftImage = null;
        target.userItemViewLeftTxt = null;
        target.userItemViewRightTxt = null;
        target.vUserLine = null;
    }
}
