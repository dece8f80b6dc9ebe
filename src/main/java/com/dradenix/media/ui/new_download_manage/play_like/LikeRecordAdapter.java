/*
 * Shows a user's saved videos in a RecyclerView and handles playing them, deleting one at a time,
 * and selecting several in edit mode. Items come from the BaseRVListAdapter data list, and
 * ViewHolder.setData fills each row's title, episode line and thumbnail. In normal mode, a tap on
 * the thumbnail asks the IsIfDeleteMyLike owner to play the item. A tap on the delete icon opens a
 * confirm dialog whose OK hands the delete to the owner, which then calls deleteOkOne to remove
 * the row. In edit mode the delete icon is hidden, each row shows a checkbox, and checked rows are
 * tracked as position strings in checkPosition.
 */
package com.dradenix.media.ui.new_download_manage.play_like;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.GlideRequest;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.download.utils.ToastUtils;
import com.dradenix.media.utils.views.MessageButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class LikeRecordAdapter extends BaseRVListAdapter<GetUserSaveVideosResponse> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Positions of checked rows, stored as decimal strings such as "0" and "3". It is null until
     * setEditMoudle or selectAllItem first runs, and both the edit-mode bind and onCheckedChanged
     * read it, so one of those two must run first.
     */
    private List<String> checkPosition;
    /**
     * The last confirm dialog opened by deleteVideo; deleteOkOne dismisses it and treats its
     * presence as the sign that a single delete was confirmed.
     */
    MessageButtonDialog dialogdelete;
    private boolean isEditMoudle;
    private boolean clickSelectAll = false;
    IsIfDeleteMyLike isIfDeleteMyLike;

    public LikeRecordAdapter(List<GetUserSaveVideosResponse> datas, IsIfDeleteMyLike isIfDeleteMyLike) {
        super(datas);
        this.isIfDeleteMyLike = isIfDeleteMyLike;
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_play_like_empty));
    }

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

    /**
     * Any switch of mode starts a fresh, empty checked list, which replaces the one
     * getCheckPosition handed out before. Every row is then redrawn so that the checkbox and
     * delete icon follow the new mode.
     */
    public void setEditMoudle(boolean editMoudle) {
        checkPosition = new ArrayList<>();
        isEditMoudle = editMoudle;
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    /***
     * 选中所有item
     *
     * @param check check 是否为全部选择
     */
    public void selectAllItem(boolean check) {
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        // Records the select-all state; setClickSelectAll lets the owner change this flag without
        // touching the checked list.
        clickSelectAll = check;
        if (!check) {
            checkPosition.clear();
        } else {
            // Select-all rebuilds the list from scratch; with 3 items it becomes "0", "1", "2",
            // and the redraw below then ticks every visible checkbox.
            int size = getDatas().size();
            checkPosition.clear();
            for (int i = 0; i < size; i++) {
                checkPosition.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    public boolean isClickSelectAll() {
        return clickSelectAll;
    }

    public void setClickSelectAll(boolean clickSelectAll) {
        this.clickSelectAll = clickSelectAll;
    }

    /**
     * Returns the field itself, so the caller sees later checks and unchecks until setEditMoudle
     * replaces the list.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int myViewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ViewHolder holder = (ViewHolder) viewholder;
        holder.setData(getDatas().get(position));
        // The title and the holder ride on the delete icon so that onClick can build
        // the dialog and find the item.
        holder.itemHistoryDelete.setTag(R.id.tag_id1, getDatas().get(position).getTitle());
        holder.itemHistoryDelete.setTag(R.id.tag_id2, holder);
        holder.itemHistoryDelete.setOnClickListener(this);
        // The thumbnail card carries the whole item, which onClick passes to the owner's
        // playVideo.
        holder.itemHistoryImageLayout.setTag(R.id.tag_id1, getDatas().get(position));
        holder.itemHistoryImageLayout.setOnClickListener(this);
        if (isEditMoudle) {
            holder.itemHistoryDelete.setVisibility(View.INVISIBLE);
            // The tag is set before the listener is attached and before setChecked, so when a
            // recycled checkbox changes state here, onCheckedChanged files it under this row's
            // position and not the one it was last bound to. The state set below matches
            // membership in checkPosition, so that callback leaves the list unchanged.
            holder.itemHistoryCheck.setTag(position + "");
            holder.itemHistoryCheck.setOnCheckedChangeListener(this);
            holder.itemHistoryCheck.setVisibility(View.VISIBLE);
            // Taps anywhere on the row are forwarded to its checkbox by onClick.
            holder.itemHistoryLayout.setTag(holder.itemHistoryCheck);
            holder.itemHistoryLayout.setOnClickListener(this);
            if (checkPosition.contains(position + "")) {
                holder.itemHistoryCheck.setChecked(true);
            } else {
                holder.itemHistoryCheck.setChecked(false);
            }
        } else {
            holder.itemHistoryDelete.setVisibility(View.VISIBLE);
            holder.itemHistoryCheck.setVisibility(View.GONE);
            // Detaches the row tap, so row taps outside edit mode no longer reach onClick.
            holder.itemHistoryLayout.setOnClickListener(null);
        }
    }

    //勾选状态变化时监听
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The tag is the row's position string set at bind time; the contains checks keep a
        // position from being listed twice and make removing an absent one do nothing.
        String tag = (String) compoundButton.getTag();
        if (b && !checkPosition.contains(tag)) {
            checkPosition.add(tag);
        } else if (!b && checkPosition.contains(tag)) {
            checkPosition.remove(tag);
        }
    }

    //点击事件分别监听
    @Override
    public void onClick(View v) {
        // Taps that ClickTooQucik reports as too fast are dropped before any mode handling.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        if (isEditMoudle) {
            if (v.getId() == R.id.item_history_layout) {
                CheckBox checkBox = (CheckBox) v.getTag();
                // performClick toggles the checkbox, which fires onCheckedChanged and so updates
                // checkPosition; every other tap in edit mode is ignored by the return below.
                checkBox.performClick();
            }
            return;
        }
        switch (v.getId()) {
            case R.id.item_history_delete:
                String name = (String) v.getTag(R.id.tag_id1);
                // The holder's current position is used both to look up the item's id and as the position
                // passed to the delete callback.
                int urlid = ((RecyclerView.ViewHolder) v.getTag(R.id.tag_id2)).getAdapterPosition();
                // Skips holders that have no current position (NO_POSITION, which is -1) or whose
                // position is past the end of the data list.
                if (urlid == RecyclerView.NO_POSITION || urlid >= getDatas().size()) {
                    break;
                }
                deleteVideo(name, urlid, v.getContext(), getDatas().get(urlid).getId());
                break;
            case R.id.item_history_image_layout:
                if (!isEditMoudle) {
                    GetUserSaveVideosResponse mapData = (GetUserSaveVideosResponse) v.getTag(R.id.tag_id1);
                    LocalVideoInfo data = new LocalVideoInfo();
                    // The adapter only passes on the tapped item; playing it is left to the owner.
                    isIfDeleteMyLike.playVideo(mapData);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击删除 判断是否删除
     *
     * @param name    视频名称
     * @param urlid   视频位置
     * @param context 上下文
     * @param id      视频ID
     */
    private void deleteVideo(final String name, final int urlid, final Context context, int id) {
        // The dialog message is the delete-message format string filled with the title. Pressing
        // OK does not remove the row: it passes the item id and position to voidDeleteMyLike with
        // isOne set to true, and the row goes only when deleteOkOne is called. The No button does
        // nothing here.
        dialogdelete = new MessageButtonDialog<>(context, context.getString(R.string.message_dialog_title),
                String.format(context.getString(R.string.message_dialog_delete_video),
                        name), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                isIfDeleteMyLike.voidDeleteMyLike(id, urlid, context, true);

            }

            @Override
            public void btnNo(MessageButtonDialog dialog) {

            }
        });

        dialogdelete.show();
    }

    //在Activity进行判断之后，判断是否删除
    public void deleteOkOne(int urlid, Context mContext) {
        // Without a dialog from deleteVideo, the data is left as it is and a failure toast is
        // shown.
        if (dialogdelete != null) {
            dialogdelete.dismiss();
            // The item is removed from the list before notifyItemRemoved, so the RecyclerView sees
            // the new count when it updates; ifHaveDate then lets the owner react, for example to
            // a list that is now empty.
            deleteData(urlid);

            notifyItemRemoved(urlid);
            isIfDeleteMyLike.ifHaveDate();
        } else {
            ToastUtils.showToast(mContext, "删除失败");
        }

    }

    public void deleteOkAll(Context mContext) {
        // Drops every item and then asks the owner to recheck for data; unlike deleteOkOne, this
        // needs no dialog.
        clearData();

        isIfDeleteMyLike.ifHaveDate();
    }


    /***
     * 播放
     *
     * @param data 视频数据
     */
    private void playVideo(LocalVideoInfo data, Context context) {
        data.getVod_id();
        // Casts the context to Activity, so callers must pass an Activity context.
        XGUtil.playXG(data, (Activity) context);
    }


    /**
     * 视频ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private String movieId;
        private Button layout_play;
        private LinearLayout layout_delete;
        private TextView title;
        private TextView time;
        private String address;//视频播放地址
        @BindView(R.id.item_history_check)
        CheckBox itemHistoryCheck;
        @BindView(R.id.item_history_image)
        ImageView itemHistoryImage;
        @BindView(R.id.item_history_image_layout)
        CardView itemHistoryImageLayout;
        @BindView(R.id.item_history_delete)
        ImageView itemHistoryDelete;
        @BindView(R.id.item_history_name)
        TextView itemHistoryName;
        @BindView(R.id.item_history_layout)
        LinearLayout itemHistoryLayout;
        @BindView(R.id.item_history_play_position)
        TextView itemHistoryPlayPosition;
        @BindView(R.id.item_history_size)
        TextView itemHistorySize;

        public ViewHolder(View convertView) {
            super(convertView);
            //传递view给ButterKnife进行注入
            ButterKnife.bind(this, convertView);
        }

        /**
         * 设置视频信息
         *
         * @param mapData 数据
         */
        private void setData(GetUserSaveVideosResponse mapData) {
            // Keeps the item's URL in address, then fills the title, the episode line and the
            // thumbnail.
            address = mapData.getUrl();
            itemHistoryName.setText(mapData.getTitle());
            // The episode line is set only when getCid() returns 2, and cleared otherwise: finished
            // equal to 1 shows the complete-series string, and any other value shows the last title.
            if(mapData.getCid()==2){
                if(mapData.getFinished()==1){
                    itemHistoryPlayPosition.setText(XGApplication.getContext().getString(R.string.show_all_tv));
                }else{
                    itemHistoryPlayPosition.setText("更新至"+mapData.getLast_title());
                }
            }else{
                itemHistoryPlayPosition.setText("");
            }
            // The loading placeholder depends on the path: an empty or null path gets the
            // local-video default image, and any other path the horizontal video image. override
            // asks Glide for a 300 by 200 pixel image, so the decoded bitmap stays small whatever
            // the source size.
            String path = mapData.getPath();
            GlideRequest<Drawable> load = GlideApp.with(itemHistoryImage.getContext()).load(path);
            if (TextUtils.isEmpty(path)) {
                load.placeholder(R.mipmap.bg_local_video_default);
            } else {
                load.placeholder(R.mipmap.bg_video_plact_horizontal);
            }
            load.override(300,200);
            load.into(itemHistoryImage);
        }
    }


    /**
     * Implemented by the list's owner. voidDeleteMyLike receives a confirmed delete, with isOne
     * set to true from the single-row dialog, and playVideo receives a tapped item. ifHaveDate is
     * called after deleteOkOne or deleteOkAll removes data.
     */
    public interface IsIfDeleteMyLike{
        void voidDeleteMyLike(int id, int position, final Context context, boolean isOne);
        void playVideo(GetUserSaveVideosResponse data);
        void ifHaveDate();
    }

}
