/*
 * Fills each view field of the adapter's item holder from its inflated item layout by id. Each
 * lookup is required and typed, so a missing view or a wrong view class fails here when the holder
 * is created, not later during binding. unbind clears the same eleven fields and the stored holder
 * reference, so it can succeed only once per binding instance.
 */
package com.dradenix.media.ui.feed_back.qiupian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class QiuPianAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private QiuPianAdapter.MyItemHolder target;

  /**
   * Called from the holder's constructor through ButterKnife.bind, once for each newly inflated
   * item view.
   */
  public QiuPianAdapter$MyItemHolder_ViewBinding(QiuPianAdapter.MyItemHolder target, View source) {
    this.target = target;

    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.qiupianItemZan = Utils.findRequiredViewAsType(source, R.id.qiupian_item_zan, "field 'qiupianItemZan'", LinearLayout.class);
    target.qiupianZanLike = Utils.findRequiredViewAsType(source, R.id.qiupian_zanlike, "field 'qiupianZanLike'", TextView.class);
    target.piupianShangxian = Utils.findRequiredViewAsType(source, R.id.piupian_shangxian, "field 'piupianShangxian'", TextView.class);
    target.qiupianZanimg = Utils.findRequiredViewAsType(source, R.id.qiupian_zanimg, "field 'qiupianZanimg'", ImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_play, "field 'imagePlay'", ImageView.class);
    target.qiuqianIscheckZan = Utils.findRequiredViewAsType(source, R.id.qiuqian_ischeck_zan, "field 'qiuqianIscheckZan'", ImageView.class);
  }

  @Override
  public void unbind() {
    QiuPianAdapter.MyItemHolder target = this.target;
    // A null target means unbind already ran; clearing the target first makes a second call fail
    // instead of writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.qiupianItemZan = null;
    target.qiupianZanLike = null;
    target.piupianShangxian = null;
    target.qiupianZanimg = null;
    target.imagePlay = null;
    target.qiuqianIscheckZan = null;
  }
}
