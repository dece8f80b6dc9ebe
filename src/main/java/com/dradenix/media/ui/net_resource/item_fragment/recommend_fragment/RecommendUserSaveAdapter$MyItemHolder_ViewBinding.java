/*
 * Binds the seven views of one saved-video row (cover image, score, episode text, title, share
 * icon, cover frame and VIP label) to a holder's fields by resource id, and clears them on unbind.
 * The binding keeps a reference to its holder until unbind() drops it, and a second unbind()
 * throws.
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class RecommendUserSaveAdapter$MyItemHolder_ViewBinding implements Unbinder {
    private RecommendUserSaveAdapter.MyItemHolder target;

    /**
     * Each view must exist in source with the requested class, or construction throws, naming the
     * field in the message.
     */
    public RecommendUserSaveAdapter$MyItemHolder_ViewBinding(RecommendUserSaveAdapter.MyItemHolder target, View source) {
        this.target = target;

        target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
        target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
        target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
        target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
        target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
        target.itemNetResourceImageFr = Utils.findRequiredViewAsType(source, R.id.item_net_resource_imageFr, "field 'itemNetResourceImageFr'", FrameLayout.class);
        target.itemNetVip = Utils.findRequiredViewAsType(source, R.id.item_net_resource_vip, "field 'itemNetVip'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendUserSaveAdapter.MyItemHolder target = this.target;
        // Once target has been cleared, any further unbind() ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNetResourceImage = null;
        target.itemNetResourceScore = null;
        target.itemNetResourceTime = null;
        target.itemNetResourceName = null;
        target.itemNetResourceImageShare = null;
        target.itemNetResourceImageFr = null;
        target.itemNetVip = null;
    }
}
