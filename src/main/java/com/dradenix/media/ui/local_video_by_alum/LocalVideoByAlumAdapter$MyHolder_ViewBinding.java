/*
 * Connects the view fields of a LocalVideoByAlumAdapter.MyHolder to the views of one inflated row,
 * and later releases them. The constructor finds each field by its resource id in the row view and
 * casts it to the field's type; a missing id or a wrong type throws at that point with a message
 * naming the field. unbind clears the same fields and works once per binding.
 */
package com.dradenix.media.ui.local_video_by_alum;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradenix.media.R;

public class LocalVideoByAlumAdapter$MyHolder_ViewBinding implements Unbinder {
  private LocalVideoByAlumAdapter.MyHolder target;

  public LocalVideoByAlumAdapter$MyHolder_ViewBinding(LocalVideoByAlumAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the view is absent or has
    // another type.
    target.itemAlbumBlockThumbnail = Utils.findRequiredViewAsType(source, R.id.item_album_block_thumbnail, "field 'itemAlbumBlockThumbnail'", ImageView.class);
    target.itemAlbumBlockThumbnailLayout = Utils.findRequiredViewAsType(source, R.id.item_album_block_thumbnail_layout, "field 'itemAlbumBlockThumbnailLayout'", CardView.class);
    target.itemAlbumBlockName = Utils.findRequiredViewAsType(source, R.id.item_album_block_name, "field 'itemAlbumBlockName'", TextView.class);
    target.itemAlbumBlockDuration = Utils.findRequiredViewAsType(source, R.id.item_album_block_duration, "field 'itemAlbumBlockDuration'", TextView.class);
    target.itemAlbumBlockSize = Utils.findRequiredViewAsType(source, R.id.item_album_block_size, "field 'itemAlbumBlockSize'", TextView.class);
    target.itemAlbumListBlock = Utils.findRequiredViewAsType(source, R.id.item_album_list_block, "field 'itemAlbumListBlock'", RelativeLayout.class);
    target.itemLocalVideoByAlbumDelete = Utils.findRequiredViewAsType(source, R.id.item_local_video_by_album_delete, "field 'itemLocalVideoByAlbumDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalVideoByAlumAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.itemAlbumBlockThumbnail = null;
    target.itemAlbumBlockThumbnailLayout = null;
    target.itemAlbumBlockName = null;
    target.itemAlbumBlockDuration = null;
    target.itemAlbumBlockSize = null;
    target.itemAlbumListBlock = null;
    target.itemLocalVideoByAlbumDelete = null;
  }
}
