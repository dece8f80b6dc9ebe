/*
 * Binds LocalVideoInfo rows into item_downnew_offline views, with one view type and no extra top
 * or bottom items. Edit state is two flags plus checkPosition, a list of row indexes as strings
 * such as "0" and "3". selectAllItem fills it with every index, each check box adds or removes its
 * own index, and setEditMoudle replaces it with an empty list. The owner reads getCheckPosition to
 * learn which rows to act on.
 */
package com.dradenix.media.ui.download_manage.download_done;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.GlideRequest;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.XGUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished downloads. A row tap goes to the AdapterListen when one is set, else plays the file;
 * in edit mode it toggles the row's check box, checked rows kept as position strings.
 */
public class DownloadDoneAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private boolean isEditMoudle = false;
    /**
     * Records only the last select-all request; unchecking rows one by one does not clear it.
     */
    private boolean clickSelectAll = false;
    /**
     * Row indexes as strings, e.g. row 2 as "2". The list holds no duplicates while changes go
     * through this class's methods.
     */
    private List<String> checkPosition = new ArrayList<>();
    private AdapterListen adapterListen;

    public interface AdapterListen {
        void itemDownloadDoneVideoClick(LocalVideoInfo data);
    }

    public DownloadDoneAdapter(List<LocalVideoInfo> datas) {
        super(datas);
        setNoBottomView(true);
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
    }

    public void setAdapterListen(AdapterListen adapterListen) {
        this.adapterListen = adapterListen;
    }

    public void setEditMoudle(boolean editMoudle) {
        // A new list is made instead of calling clear(), so a list handed out earlier by
        // getCheckPosition keeps its old contents.
        checkPosition = new ArrayList<>();
        isEditMoudle = editMoudle;
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    /**
     * The list is cleared before filling, so select-all holds exactly 0 to size-1 (3 rows give
     * "0", "1", "2") and deselect leaves it empty.
     */
    public void selectAllItem(boolean isSelectAll) {
        clickSelectAll = isSelectAll;
        checkPosition.clear();
        if (isSelectAll) {
            for (int i = 0; i < getDatas().size(); i++) {
                checkPosition.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    public boolean isClickSelectAll() {
        return clickSelectAll;
    }

    /**
     * Sets the flag only; the checked rows and the views stay as they are.
     */
    public void setClickSelectAll(boolean clickSelectAll) {
        this.clickSelectAll = clickSelectAll;
    }

    public List<String> getCheckPosition() {
        return checkPosition;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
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
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downnew_offline, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        LocalVideoInfo data = getDatas().get(position);
        mHolder.setData(data);
        // The row carries its data under tag_id1 and its check box as the plain tag, and onClick
        // reads both back.
        mHolder.itemView.setTag(R.id.tag_id1, data);
        mHolder.itemView.setTag(mHolder.check);
        mHolder.itemView.setOnClickListener(this);
        // The listener is cleared first so restoring a recycled box does not touch checkPosition.
        mHolder.check.setOnCheckedChangeListener(null);
        // The box's tag is its row index as a string, which onCheckedChanged uses as the key in
        // checkPosition.
        mHolder.check.setTag(position + "");
        mHolder.check.setChecked(checkPosition.contains(position + ""));
        mHolder.check.setOnCheckedChangeListener(this);
        // Boxes stay bound while hidden, so their checked state is already right when edit mode
        // shows them.
        mHolder.check.setVisibility(isEditMoudle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String tag = (String) buttonView.getTag();
        // An index is added only when absent, so a box checked twice leaves one entry. remove is
        // given a String, so it removes that element and not the item at an index.
        if (isChecked && !checkPosition.contains(tag)) {
            checkPosition.add(tag);
        } else if (!isChecked) {
            checkPosition.remove(tag);
        }
    }

    @Override
    public void onClick(View v) {
        if (isEditMoudle) {
            ((CheckBox) v.getTag()).performClick();
            return;
        }
        // Outside edit mode, a tap is dropped when ClickTooQucik.isFastClick() returns true.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        LocalVideoInfo data = (LocalVideoInfo) v.getTag(R.id.tag_id1);
        if (adapterListen != null) {
            adapterListen.itemDownloadDoneVideoClick(data);
        } else {
            // The row's context is cast to Activity for playXG, so the list must be shown in an
            // activity context.
            XGUtil.playXG(data, (Activity) v.getContext());
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CheckBox check;
        ImageView image;
        TextView name;
        ProgressBar progress;
        TextView speed;
        TextView free;

        MyHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.item_offline_check_new);
            image = itemView.findViewById(R.id.item_offline_image_new);
            name = itemView.findViewById(R.id.item_offline_name_new);
            progress = itemView.findViewById(R.id.item_offline_progress_new);
            speed = itemView.findViewById(R.id.item_offline_speed_new);
            free = itemView.findViewById(R.id.item_offline_free_new);
            // The delete control of the shared row layout is hidden for finished items.
            itemView.findViewById(R.id.item_offline_delete_new).setVisibility(View.GONE);
        }

        void setData(LocalVideoInfo data) {
            name.setText(data.getTitle());
            // The bar is set to 1000 for every finished row, whatever percent the item stores.
            progress.setProgress(1000);
            speed.setText(XGApplication.getStringByResId(R.string.download_over));
            free.setText(data.getInfo());
            GlideRequest<Drawable> request;
            // With no image URL, the item's stored resource id is loaded instead, and an id of 0
            // falls back to the horizontal placeholder.
            if (TextUtils.isEmpty(data.getVideoImage())) {
                int res = data.getVideoImageByResour();
                request = GlideApp.with(image.getContext()).load(res != 0 ? res : R.mipmap.bg_video_plact_horizontal);
            } else {
                request = GlideApp.with(image.getContext()).load(data.getVideoImage());
            }
            // Both kinds of request get the same placeholder and are sized at 300 by 200 pixels
            // before being loaded into the image view.
            request.placeholder(R.mipmap.bg_video_plact_horizontal).override(300, 200).into(image);
        }
    }
}
