/*
 * Renders one share platform cell: its icon looked up by resource name, its label, and a click
 * that posts the platform on RxBus under the event code of the adapter. The constructor sets the
 * cell width to a quarter of the screen so four cells fit in a row.
 */
package com.dradenix.media.utils.tools.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.rxbus.RxBus;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.views.RxClickView;

import io.reactivex.functions.Consumer;

public class SharePlatformViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iv_icon;
    private final TextView tv_name;
    private final Context ctx;
    private final String event_code;

    public SharePlatformViewHolder(View itemView, String event_code) {
        super(itemView);
        this.event_code = event_code;
        this.ctx = itemView.getContext();

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The width comes from the screen width divided by four, so a 1080 px wide screen gives
        // 270 px cells; the height follows the content.
        layoutParams.width = ScreenUtils.getScreenWidth(XGApplication.getContext()) / 4;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);

        this.iv_icon = itemView.findViewById(R.id.iv_platform_icon);
        this.tv_name = itemView.findViewById(R.id.tv_platform_name);
    }

    public void setIcon(SnsPlatform snsPlatform) {
        // SnsPlatform stores its icon as a drawable name, so the id is resolved at bind time
        // against this cell's context.
        iv_icon.setImageResource(ResContainer.getResourceId(ctx, "drawable", snsPlatform.mIcon));
        tv_name.setText(snsPlatform.mShowWord);
        // A new listener is set on every bind, so a recycled cell posts the platform it currently
        // shows and not one it showed earlier.
        itemView.setOnClickListener(new RxClickView(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                RxBus.getInstance().post(event_code, snsPlatform);
            }
        }));
    }
}
