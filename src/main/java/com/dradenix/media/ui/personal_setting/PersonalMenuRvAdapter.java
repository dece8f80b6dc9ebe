/*
 * Shows a list of PersonalMenuRvBean entries as menu rows, one row type, with icon, name and an
 * optional subname. When a row is bound, the bean's id is stored on the row view as its tag and
 * the adapter itself is set as the click listener. A click reads that tag back and passes the id
 * to the AdapterListen supplied at construction.
 */
package com.dradenix.media.ui.personal_setting;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseRVListAdapter;

import java.util.List;

public class PersonalMenuRvAdapter extends BaseRVListAdapter<PersonalMenuRvBean> implements View.OnClickListener {

    /**
     * May be null. onClick then drops clicks silently.
     */
    private AdapterListen adapterListen;

    public interface AdapterListen {
        void menuClick(int id);
    }

    public PersonalMenuRvAdapter(List<PersonalMenuRvBean> datas, AdapterListen adapterListen) {
        super(datas);
        setNoBottomView(true);
        this.adapterListen = adapterListen;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_menu, parent, false);
        return new MyHolder(itemView);
    }

    /**
     * Each bind overwrites the tag, so a recycled row always reports the id of the bean it
     * currently shows. The same listener instance, this adapter, is shared by all rows.
     */
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).setData(getDatas().get(position));
        // onClick later casts this tag to Integer and unboxes it, so getId must give a boxed
        // Integer that is not null. Otherwise the click throws ClassCastException or
        // NullPointerException.
        holder.itemView.setTag(getDatas().get(position).getId());
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    /**
     * Both counts are zero, which matches onMyBindViewHolder using position directly as the index
     * into getDatas().
     */
    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_personal_menu_image)
        ImageView itemPersonalMenuImage;
        @BindView(R.id.item_personal_menu_name)
        TextView itemPersonalMenuName;
        @BindView(R.id.item_personal_menu_subname)
        TextView itemPersonalMenuSubname;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The subname text is set on both branches, so a recycled row never keeps an earlier row's
         * text. An empty or null subname hides the view with GONE, so it takes no space in the
         * row.
         */
        private void setData(PersonalMenuRvBean data) {
            itemPersonalMenuImage.setImageResource(data.getIcon());
            itemPersonalMenuName.setText(data.getName());
            if (!TextUtils.isEmpty(data.getSubName())) {
                itemPersonalMenuSubname.setText(data.getSubName());
                itemPersonalMenuSubname.setVisibility(View.VISIBLE);
            } else {
                itemPersonalMenuSubname.setText(data.getSubName());
                itemPersonalMenuSubname.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The tag set in onMyBindViewHolder is converted to an int here and passed to menuClick.
     */
    @Override
    public void onClick(View v) {
        if (adapterListen != null) {
            adapterListen.menuClick((Integer) v.getTag());
        }
    }
}
