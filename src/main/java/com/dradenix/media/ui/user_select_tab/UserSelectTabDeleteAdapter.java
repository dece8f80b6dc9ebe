/*
 * Adapter for the user's chosen categories, laid out in three columns with name areas sized from
 * the screen width. In edit mode removable cells show a point icon and carry their item and
 * position as view tags. A tap then reports to the activity through AdapterListen so the item can
 * move to the pool. Categories with ids 1 and 2 never get a click listener, so they cannot be
 * tapped away.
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

public class UserSelectTabDeleteAdapter extends BaseRVListAdapter<UserSelctTabResponse> implements View.OnClickListener {
    private boolean isEditMode;
    private AdapterListen adapterListen;
    private int imageWH;

    /**
     * notifyDataSetChanged rebinds all cells, so icons and listeners switch together with the
     * mode.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public UserSelectTabDeleteAdapter(List<UserSelctTabResponse> datas, AdapterListen responseItemClickListen) {
        super(datas);
        // Only the bottom view is switched off here.
        setNoBottomView(true);
        this.adapterListen = responseItemClickListen;
        // Same sizing as the pool grid. With a 1080 px screen this gives (1080 − 30) / 3 = 350
        // wide and 175 high.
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_select_tab_delete, parent, false);
        return new MyHolder(itemView, imageWH);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder myHolder = (MyHolder) viewHolder;
        myHolder.setData(getDatas().get(position));

        // Ids 1 and 2 fall to the else branch even in edit mode, so they never show the icon or
        // take taps.
        if (isEditMode && getDatas().get(position).getId() != 1 && getDatas().get(position).getId() != 2) {
            myHolder.itemSelectTabDeleteImgPoint.setVisibility(View.VISIBLE);
            myHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
            myHolder.itemView.setTag(R.id.tag_id2, position);
            myHolder.itemView.setOnClickListener(this);
        } else {
            myHolder.itemSelectTabDeleteImgPoint.setVisibility(View.GONE);
            // The listener is cleared because a recycled holder may still carry one from an
            // edit-mode bind.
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
            adapterListen.deleteAdapterItemClick((UserSelctTabResponse) view.getTag(R.id.tag_id1), (int) view.getTag(R.id.tag_id2));
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_tab_delete_img_point)
        ImageView itemSelectTabDeleteImgPoint;
        @BindView(R.id.item_select_tab_delete_name)
        TextView itemSelectTabDeleteName;

        public MyHolder(View itemView, int imageWH) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the name view's parent to be a RelativeLayout. The height of
            // imageWH * 0.5 is truncated to an int.
            RelativeLayout.LayoutParams layoutParamsName = (RelativeLayout.LayoutParams) itemSelectTabDeleteName.getLayoutParams();
            layoutParamsName.width = imageWH;
            layoutParamsName.height = (int) (imageWH * 0.5);
        }

        private void setData(UserSelctTabResponse data) {
            itemSelectTabDeleteName.setText(data.getName());
        }
    }

    public interface AdapterListen {
        void deleteAdapterItemClick(UserSelctTabResponse data, int position);
    }
}
