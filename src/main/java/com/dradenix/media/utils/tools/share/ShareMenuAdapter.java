/*
 * Lists share platforms in a RecyclerView, one cell per SnsPlatform. The adapter hands the same
 * event code to every view holder, and the holder posts the tapped platform on the bus under that
 * code.
 */
package com.dradenix.media.utils.tools.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;

import java.util.ArrayList;

public class ShareMenuAdapter extends RecyclerView.Adapter<SharePlatformViewHolder> {

    private final ArrayList<SnsPlatform> platforms;
    /**
     * Bus key that each holder posts under; a different code lets several share menus be listened
     * to separately.
     */
    private final String event_code;

    public ShareMenuAdapter(ArrayList<SnsPlatform> platforms, String event_code) {
        this.platforms = platforms;
        this.event_code = event_code;
    }

    @Override
    public SharePlatformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_platform_item, parent, false);
        return new SharePlatformViewHolder(view, event_code);
    }

    @Override
    public void onBindViewHolder(SharePlatformViewHolder holder, int position) {
        SnsPlatform snsPlatform = platforms.get(position);
        holder.setIcon(snsPlatform);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no cells instead of failing.
        return platforms == null ? 0 : platforms.size();
    }

}
