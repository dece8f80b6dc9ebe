/*
 * Binds a list of TuijianBean items into item_tuijian rows, each showing a name, a text line and
 * an image loaded with Glide. Row taps go to AdapterListen with the bean bound to that row. The
 * adapter keeps the caller's list reference instead of copying it, so getItemCount and binding
 * read whatever that list holds at the time.
 */
package com.tencent.liteav.demo.play.view.tuijian;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.play.R;

import java.util.List;

public class TuijianAdapter extends RecyclerView.Adapter<TuijianAdapter.ClingHolder>{

    /**
     * Must not be null once the adapter is attached, because getItemCount reads its size.
     */
    private List<TuijianBean> clingDevices;
    private AdapterListen clickListener;

    public interface AdapterListen{
        void itemClick(TuijianBean tuijian);
    }

    /**
     * A previous list other than the one passed in is emptied in place before the new reference is kept. Any other holder of
     * that list object sees it empty afterwards.
     */
    public void setData(List<TuijianBean> data) {
        if (clingDevices != null && clingDevices != data) {
            clingDevices.clear();
        }
        clingDevices = data;
        notifyDataSetChanged();
    }

    public TuijianAdapter(List<TuijianBean> datas, AdapterListen listen) {
        clingDevices = datas;
        clickListener = listen;
    }

    @Override
    public ClingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian, parent, false);
        return new ClingHolder(view);
    }

    @Override
    public void onBindViewHolder(ClingHolder holder, final int position) {
        holder.setData(clingDevices.get(position));
        holder.itemView.setTag(clingDevices.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick((TuijianBean)v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return clingDevices.size();
    }

    static class ClingHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;
        TextView txtView;

        public ClingHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tuijian_name);
            iconView = (ImageView) itemView.findViewById(R.id.tuijian_icon);
            txtView = (TextView) itemView.findViewById(R.id.tuijian_txt);
        }

        private void setData(TuijianBean bean) {
            nameView.setText(bean.getName());
            // When getDesco is null or empty, the play count is shown in that text line instead.
            if(TextUtils.isEmpty(bean.getDesco())){
                txtView.setText(bean.getPlayCount());
            }else{
                txtView.setText(bean.getDesco());
            }
            // skipMemoryCache(true) makes Glide bypass its in-memory cache for this load, so each
            // bind loads the image again from its disk cache or the source.
            Glide.with(iconView.getContext()).load(bean.getImage()).skipMemoryCache(true).into(iconView);
        }

    }
}
