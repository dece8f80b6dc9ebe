/*
 * Supplies the rows of the auto-play list from an adapter-owned list. Each bound row gets the
 * title, a labelled score, a Glide-loaded cover and one shared click listener, with the row's bean
 * stored as the view tag. The player frame is only looked up here; the hosting fragment moves its
 * single video view into it. setData resets the list and addData appends, and the two notify the
 * RecyclerView differently.
 */
package com.dradenix.media.ui.video_special.fragment.list_player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dradenix.media.R;
import com.dradenix.media.ui.video_special.bean.VideoSpecialFragmentAdapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the auto-play list: a player frame with the cover, the title and the score. The row's
 * bean is its view tag for the click listener.
 */
public class RecyclerViewAutoPlayAdapter extends RecyclerView.Adapter<RecyclerViewAutoPlayAdapter.MyHolder> {

    /**
     * The adapter owns this list and copies callers' items into it. getData returns it live, so
     * changes made through that reference bypass any notify call.
     */
    private final List<VideoSpecialFragmentAdapterBean> data = new ArrayList<>();
    private final View.OnClickListener itemClickListener;

    public RecyclerViewAutoPlayAdapter(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list clears the rows. notifyDataSetChanged reaches the fragment's observer, which
     * releases the playing video and picks a row again.
     */
    public void setData(List<VideoSpecialFragmentAdapterBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input changes nothing. With 10 rows and 5 new items this signals
     * notifyItemRangeInserted(10, 5), which is not an onChanged event, so a playing video keeps
     * running.
     */
    public void addData(List<VideoSpecialFragmentAdapterBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<VideoSpecialFragmentAdapterBean> getData() {
        return data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_play_video, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        VideoSpecialFragmentAdapterBean bean = data.get(position);
        holder.title.setText(bean.getTitle());
        // Score text is the localized label, a full-width colon, then the raw score; a null score
        // shows as "null".
        holder.score.setText(holder.itemView.getContext().getString(R.string.main_resource_sort_sorce_sort) + "：" + bean.getScore());
        Glide.with(holder.cover).load(bean.getCover()).placeholder(R.mipmap.icon_default_image).into(holder.cover);
        // The click handler reads the bean back from this tag, so the tag must stay a
        // VideoSpecialFragmentAdapterBean.
        holder.itemView.setTag(bean);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * An empty frame that receives the fragment's shared video view while this row is playing.
         */
        FrameLayout player;
        ImageView cover;
        TextView title;
        TextView score;

        MyHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.auto_play_item_player);
            cover = itemView.findViewById(R.id.auto_play_item_cover);
            title = itemView.findViewById(R.id.auto_play_item_title);
            score = itemView.findViewById(R.id.auto_play_item_score);
        }
    }
}
