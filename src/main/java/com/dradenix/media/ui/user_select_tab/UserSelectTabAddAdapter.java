/*
 * Adapter for the pool of unchosen categories, laid out in three columns. Each cell's name area is
 * sized from the screen width. In edit mode each cell shows a point icon and carries its item and
 * position as view tags, so a tap can report both to the activity through AdapterListen. Outside
 * edit mode cells have no click listener.
 */
package com.dradenix.media.ui.user_select_tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ScreenUtils;

import java.util.List;

public class UserSelectTabAddAdapter extends BaseRVListAdapter<UserSelctTabResponse> implements View.OnClickListener {
    private boolean isEditMode;
    private AdapterListen adapterListen;
    private int imageWH;

    /**
     * notifyDataSetChanged rebinds every cell, so icons and click listeners follow the new mode at
     * once.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public UserSelectTabAddAdapter(List<UserSelctTabResponse> datas, AdapterListen responseItemClickListen) {
        super(datas);
        // Extra bottom and empty views are switched off, so the list shows only data items.
        setNoBottomView(true);
        setNoEmptyView(true);
        this.adapterListen = responseItemClickListen;
        // Cell width is a third of the screen minus 30. With a 1080 px screen this gives (1080 −
        // 30) / 3 = 350, and the name area becomes 350 × 175.
        imageWH = (ScreenUtils.getScreenWidth(XGApplication.getContext()) - 30) / 3;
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_select_tab_add, parent, false);
        return new MyHolder(itemView, imageWH);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.setData(getDatas().get(position));

        if (isEditMode) {
            myHolder.itemSelectTabAddImgPoint.setVisibility(View.VISIBLE);
            // The item and position are stored on the view because a single shared listener, this
            // adapter, handles every cell.
            myHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
            myHolder.itemView.setTag(R.id.tag_id2, position);
            myHolder.itemView.setOnClickListener(this);
        } else {
            myHolder.itemSelectTabAddImgPoint.setVisibility(View.GONE);
            // Clearing the listener matters because holders are recycled and may still carry one
            // from edit mode.
            myHolder.itemView.setOnClickListener(null);
        }
    }


    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before they reach the activity.
        if (ClickTooQucik.isFastClick()) return;
        if (adapterListen != null)
            adapterListen.addAdapterItemClick((UserSelctTabResponse) view.getTag(R.id.tag_id1), (int) view.getTag(R.id.tag_id2));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_select_tab_add_img_point)
        ImageView itemSelectTabAddImgPoint;
        @BindView(R.id.item_select_tab_add_name)
        TextView itemSelectTabAddName;

        public MyHolder(View itemView, int imageWH) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the name view's parent in the item layout to be a RelativeLayout.
            // Height is half of width, truncated.
            RelativeLayout.LayoutParams layoutParamsName = (RelativeLayout.LayoutParams) itemSelectTabAddName.getLayoutParams();
            layoutParamsName.width = imageWH;
            layoutParamsName.height = (int) (imageWH * 0.5);
        }

        private void setData(UserSelctTabResponse data) {
            itemSelectTabAddName.setText(data.getName());
        }
    }

    public interface AdapterListen {
        void addAdapterItemClick(UserSelctTabResponse data, int position);
    }
}
