/*
 * Connects the nine views of a QiuPianFragmetAdapter card to the fields of MyItemHolder. These
 * include the qiupian_item_zan container, which the adapter tags and listens on, and the
 * qiupianZanimg icon that setData switches. The constructor runs from ButterKnife.bind in the
 * holder's constructor, and unbind reverses it once.
 */
package com.dradenix.media.ui.qiupian_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class QiuPianFragmetAdapter$MyItemHolder_ViewBinding implements Unbinder {
  private QiuPianFragmetAdapter.MyItemHolder target;

  public QiuPianFragmetAdapter$MyItemHolder_ViewBinding(QiuPianFragmetAdapter.MyItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field from
    // the quoted string, so item_qiupian_item must hold all nine ids.
    target.itemNetResourceImage = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image, "field 'itemNetResourceImage'", ImageView.class);
    target.itemNetResourceScore = Utils.findRequiredViewAsType(source, R.id.item_net_resource_score, "field 'itemNetResourceScore'", TextView.class);
    target.itemNetResourceTime = Utils.findRequiredViewAsType(source, R.id.item_net_resource_time, "field 'itemNetResourceTime'", TextView.class);
    target.itemNetResourceName = Utils.findRequiredViewAsType(source, R.id.item_net_resource_name, "field 'itemNetResourceName'", TextView.class);
    target.itemNetResourceImageShare = Utils.findRequiredViewAsType(source, R.id.item_net_resource_image_share, "field 'itemNetResourceImageShare'", ImageView.class);
    target.qiupianItemZan = Utils.findRequiredViewAsType(source, R.id.qiupian_item_zan, "field 'qiupianItemZan'", LinearLayout.class);
    target.qiupianZanLike = Utils.findRequiredViewAsType(source, R.id.qiupian_zanlike, "field 'qiupianZanLike'", TextView.class);
    target.piupianShangxian = Utils.findRequiredViewAsType(source, R.id.piupian_shangxian, "field 'piupianShangxian'", TextView.class);
    target.qiupianZanimg = Utils.findRequiredViewAsType(source, R.id.qiupian_zanimg, "field 'qiupianZanimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QiuPianFragmetAdapter.MyItemHolder target = this.target;
    // Throws on a repeated unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the holder stops referencing the row's views.
    target.itemNetResourceImage = null;
    target.itemNetResourceScore = null;
    target.itemNetResourceTime = null;
    target.itemNetResourceName = null;
    target.itemNetResourceImageShare = null;
    target.qiupianItemZan = null;
    target.qiupianZanLike = null;
    target.piupianShangxian = null;
    target.qiupianZanimg = null;
  }
}
