/*
 * Shows the watch-history list: each row gets a title, the last-watched episode line and a poster,
 * plus a delete icon and a clickable poster area. Both clicks go through the adapter itself as a
 * single listener, which reads the row's position or data back from view tags set at bind time.
 * Deleting opens a confirm dialog whose OK only forwards to the IsIfDeletePlay owner; the row
 * stays until the owner calls deleteOkOne or deleteOkAll, which remove rows and then call
 * ifHaveDate on the owner.
 */
package com.dradenix.media.ui.new_download_manage.play_record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.views.MessageButtonDialog;

import java.util.List;

/**
 * Watch-history rows (layout item_like). The delete icon asks first and hands the row's url to
 * IsIfDeletePlay; the poster opens the video's detail page.
 */
public class PlayRecordAdapter extends BaseRVListAdapter<GetUserSaveVideosResponse> implements View.OnClickListener {
    /**
     * Holds the last confirm dialog opened so deleteOkOne can dismiss it after the owner has
     * finished deleting; a new dialog replaces it on each delete tap.
     */
    private MessageButtonDialog dialogdelete;
    private boolean isEditMoudle;
    private IsIfDeletePlay isIfDeletePlay;

    public PlayRecordAdapter(List<GetUserSaveVideosResponse> datas, IsIfDeletePlay isIfDeletePlay) {
        super(datas);
        this.isIfDeletePlay = isIfDeletePlay;
    }

    /**
     * No header or footer rows and a single view type, so the position given to onMyBindViewHolder
     * indexes getDatas() directly.
     */
    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int getMyItemViewType(int myPosition) {
        return 0;
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int myViewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false));
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ViewHolder holder = (ViewHolder) viewholder;
        GetUserSaveVideosResponse data = getDatas().get(position);
        holder.name.setText(data.getTitle());
        // An empty last_title leaves the line blank; otherwise the episode title follows the fixed
        // prefix.
        holder.playPosition.setText(TextUtils.isEmpty(data.getLast_title()) ? "" : "观看至 " + data.getLast_title());
        // A row with no poster path uses the local-video default as placeholder, others the
        // horizontal poster placeholder; the image is requested at 300 by 200.
        GlideApp.with(holder.image.getContext()).load(data.getPath())
                .placeholder(TextUtils.isEmpty(data.getPath()) ? R.mipmap.bg_local_video_default : R.mipmap.bg_video_plact_horizontal)
                .override(300, 200).into(holder.image);
        // The selection box is hidden on every row of this list.
        holder.check.setVisibility(View.GONE);
        // The delete icon carries the row position and the poster area the whole data object,
        // under different tag keys, because onClick serves both views and reads back only what
        // each branch needs. The stored position is the one at bind time.
        holder.delete.setTag(R.id.tag_id2, position);
        holder.delete.setOnClickListener(this);
        holder.imageLayout.setTag(R.id.tag_id1, data);
        holder.imageLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTooQucik reports as too fast are dropped, so a double tap opens one
        // dialog or one detail screen.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_history_delete:
                // The item is looked up again from the current list at the stored position rather
                // than taken from a tag.
                int position = (int) v.getTag(R.id.tag_id2);
                deleteVideo(getDatas().get(position), position, v.getContext());
                break;
            case R.id.item_history_image_layout:
                playVideo((GetUserSaveVideosResponse) v.getTag(R.id.tag_id1), v.getContext());
                break;
            default:
                break;
        }
    }

    private void deleteVideo(final GetUserSaveVideosResponse data, final int position, final Context context) {
        dialogdelete = new MessageButtonDialog<>(context, context.getString(R.string.message_dialog_title),
                String.format(context.getString(R.string.message_dialog_delete_video), data.getTitle()),
                false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                // Hands the url, position and context to the owner with true as the last argument;
                // the dialog stays open and the row stays until the owner calls deleteOkOne.
                isIfDeletePlay.voidDeletePlay(data.getUrl(), position, context, true);
            }

            @Override
            public void btnNo(MessageButtonDialog dialog) {
            }
        });
        dialogdelete.show();
    }

    private void playVideo(GetUserSaveVideosResponse data, Context context) {
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(data.getId());
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, bean);
        // XGConstant.SysytemType 3 opens the web detail page, any other value the native one; the
        // bean sent carries only the video id.
        Intent intent = new Intent(context, XGConstant.SysytemType == 3 ? WebVideoInfoActivity.class : VideoInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Dismisses the confirm dialog if one was ever shown, removes the row at position through the
     * base adapter, then calls ifHaveDate on the owner.
     */
    public void deleteOkOne(int position, Context context) {
        if (dialogdelete != null) {
            dialogdelete.dismiss();
        }
        deleteData(position);
        isIfDeletePlay.ifHaveDate();
    }

    /**
     * Clears every row and calls ifHaveDate on the owner; no dialog is dismissed on this path.
     */
    public void deleteOkAll() {
        clearData();
        isIfDeletePlay.ifHaveDate();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets values and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View check;
        View imageLayout;
        ImageView image;
        ImageView delete;
        TextView name;
        TextView playPosition;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.item_history_check);
            imageLayout = itemView.findViewById(R.id.item_history_image_layout);
            image = itemView.findViewById(R.id.item_history_image);
            delete = itemView.findViewById(R.id.item_history_delete);
            name = itemView.findViewById(R.id.item_history_name);
            playPosition = itemView.findViewById(R.id.item_history_play_position);
        }
    }

    /**
     * Implemented by the screen that owns the list: voidDeletePlay receives the url, row position
     * and context of a confirmed delete, and ifHaveDate is called after rows have been removed.
     */
    public interface IsIfDeletePlay {
        void voidDeletePlay(String url, int position, Context context, boolean isDeletePlay);

        void ifHaveDate();
    }
}
