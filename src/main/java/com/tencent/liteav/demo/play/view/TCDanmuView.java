package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.tencent.liteav.demo.play.R;

/**
 * Danmaku layer over the player: each added entry runs across the view from right to left, the
 * viewer's own entries first and in the primary colour.
 */
public class TCDanmuView extends DanMuView {

    public TCDanmuView(Context context) {
        this(context, null);
    }

    public TCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepare();
    }

    public void addDanmu(DanMuBean bean) {
        DanMuModel model = new DanMuModel();
        model.setDisplayType(DanMuModel.RIGHT_TO_LEFT);
        model.setPriority(bean.isMe() ? 100 : 50);
        model.text = bean.getContent();
        model.textSize = DimensionUtil.spToPx(getContext(), 14);
        model.textColor = ContextCompat.getColor(getContext(), bean.isMe() ? R.color.colorPrimary : android.R.color.white);
        model.marginLeft = DimensionUtil.dpToPx(getContext(), 30);
        model.textBackgroundPaddingTop = DimensionUtil.dpToPx(getContext(), 3);
        model.textBackgroundPaddingBottom = DimensionUtil.dpToPx(getContext(), 3);
        add(model);
    }

    /**
     * One danmaku entry: its text, the playback second it belongs to and whether the viewer sent it.
     */
    public static class DanMuBean {
        private final String content;
        private final long time;
        private final boolean isMe;

        public DanMuBean(String content, long time, boolean isMe) {
            this.content = content;
            this.time = time;
            this.isMe = isMe;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public boolean isMe() {
            return isMe;
        }
    }
}
