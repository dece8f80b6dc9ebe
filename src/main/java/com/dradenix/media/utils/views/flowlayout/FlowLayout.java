/*
 * Arranges child views in rows that wrap when the next child would not fit the available width,
 * then places each row using a chosen alignment. onMeasure rebuilds the row list from scratch on
 * every pass: it measures each child and groups it into FlowLayoutLine objects. onLayout then
 * walks that same list, so placement always uses the rows from the latest measure pass. The add
 * methods inflate text tags from a layout resource and route their clicks to one shared listener.
 */
package com.dradenix.media.utils.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * These values are stored in lineMode and handed to each row's layout call; FlowLayoutLine
     * decides how each value places the row.
     */
    public static final int START_FROM_CENTER = 0;
    public static final int START_FROM_LEFT = 1;
    public static final int START_FROM_RIGHT = -1;

    private int lineMode = START_FROM_LEFT;//每行对齐方式（设置对齐方式） 左对齐 中间 右对齐

    /**
     * The spacings are added directly to measured child widths, so they are pixel counts and are
     * not scaled by screen density.
     */
    private int horizontalSpacing = 25;//横间距
    private int verticalSpacing = 45;//行间距

    /**
     * This list is cleared and refilled on every onMeasure pass, and onLayout reads it.
     */
    private List<FlowLayoutLine> lines = new ArrayList<>();//保存生成的行

    private FlowLayoutLine line;//生成的行
    /**
     * This is the running width of the current row, with one horizontalSpacing counted after every
     * child, including the last one.
     */
    private int lineUsedSize = 0;//当前行已占用的宽度

    private LayoutInflater mInflater;

    public void setDefaultDisplayMode(int lineMode) {//设置默认布局方式
        this.lineMode = lineMode;
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取该view的建议宽度
        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingBottom() - this.getPaddingTop();

        //获取宽度模式
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);

        //因为onMeasure方法运行过程中是会多次运行的，如果直接进行添加，会出现问题，所以这是进行恢复的操作
        restoreLine();
        initLine();

        //测量子View
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            //根据当前行的宽度进行定义子View宽度
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, width_mode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : width_mode);
            //根据当前流式布局的建议高度来确定子View高度
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, height_mode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : height_mode);

            //开始测子View的宽高
            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            //获取子View的宽
            int childMeasuredWidth = childView.getMeasuredWidth();

            //当前行空闲宽度是否能容纳对应宽度的子View
            if (lineUsedSize + childMeasuredWidth + horizontalSpacing > width) {//加横间距
                //当前行容纳不下当前子View，则需要添加新行
                saveAndNewLine();
            }

            //添加至新行
            lineUsedSize += childMeasuredWidth + horizontalSpacing;
            line.setUsedLineSize(lineUsedSize);
            line.addChild(childView);
        }

        //保存并添加新行
        if (line != null && !lines.contains(line)) {//加的行 没有生成行
            saveAndNewLine();
        }

        int totalHeight = 0;
        for (FlowLayoutLine eachLine : lines) {
            totalHeight += eachLine.getHeight();//行高
        }
        // Spacing goes only between rows. For example, three rows 40 high with spacing 45 give
        // 120+90=210, before padding is added.
        totalHeight += (lines.size() - 1) * verticalSpacing;//所有行的高度 + 行间距
        totalHeight += this.getPaddingBottom() + this.getPaddingTop();//加上流式布局的上下padding

        //设置当前view宽高
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        // This matches the inner width used in onMeasure whenever the measured width equals the
        // spec size.
        int realWidth = this.getMeasuredWidth() - left - this.getPaddingRight();
        //开始布局
        for (FlowLayoutLine line : lines) {//布局方式，起始位置，每行的最大宽度，横间距
            // Each row positions its own children starting at (left, top) within realWidth.
            line.layout(lineMode, left, top, realWidth, horizontalSpacing);
            top += line.getHeight() + verticalSpacing;
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private void initLine() {
        if (line == null) {
            line = new FlowLayoutLine();
        }
    }

    private void restoreLine() {
        //重新还原为最初始化状态
        lines.clear();
        line = new FlowLayoutLine();
        lineUsedSize = 0;
    }

    private void saveAndNewLine() {
        //保存当前行至列表中，去掉末尾多加的横间距
        if (lineUsedSize > 0) line.setUsedLineSize(lineUsedSize - horizontalSpacing);
        if (line != null) lines.add(line);
        //重新生成新的行
        lineUsedSize = 0;
        line = new FlowLayoutLine();
    }

    /*
    * 众多public方法添加子view到 基类的FlowLayout里去
    * */

    //普通Button标签点击事件接口
    public interface OnTagClickListener {
        void TagClick(View view);
    }

    private OnTagClickListener onTagClickListener;

    //设置普通Button标签点击事件
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    //添加普通Button标签 可选择性重写
    public void addButtons(List<String> msgs) {
        int msgSize = msgs.size();//个数
        for (int i = 0; i < msgSize; i++) {
            TextView textView = (TextView) mInflater.inflate(R.layout.item_flowlayout_button, this, false);
            textView.setText(msgs.get(i));
            // The text is also stored under R.id.tag_id1, so the click listener can read it back
            // from the clicked view.
            textView.setTag(R.id.tag_id1, msgs.get(i));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at click time, so a listener set after the tags
                    // were added still receives their clicks.
                    if (onTagClickListener != null) {
                        onTagClickListener.TagClick(view);
                    }
                }
            });
            this.addView(textView);
        }
    }

    //添加普通Button标签 可选择性重写
    public void addButton(String msg) {
        TextView textView = (TextView) mInflater.inflate(R.layout.item_flowlayout_button, this, false);
        textView.setText(msg);
        textView.setTag(R.id.tag_id1, msg);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTagClickListener != null) {
                    onTagClickListener.TagClick(view);
                }
            }
        });
        this.addView(textView);
    }

    //在指定位置添加普通Button标签
    public void addButton(String msg, int position) {
        TextView textView = (TextView) mInflater.inflate(R.layout.item_flowlayout_button, this, false);
        textView.setText(msg);
        textView.setTag(R.id.tag_id1, msg);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTagClickListener != null) {
                    onTagClickListener.TagClick(view);
                }
            }
        });
        // Children are grouped into rows in child order, so inserting at an index changes which
        // row this tag and the ones after it land in.
        this.addView(textView, position);
    }

}
