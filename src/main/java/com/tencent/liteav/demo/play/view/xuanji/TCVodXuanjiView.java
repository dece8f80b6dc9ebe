/*
 * Shows an episode picker as a three-column grid from play_xuanji_popup_view, backed by a
 * TvAnthologyCountAdapter. setData builds the adapter on its first call and later only resets the
 * checked position and the list. A picked episode comes back through onTvAnthologyItemClick, which
 * forwards it to XuanJiListen, moves the highlight and hides the view. A tap on the root view just
 * hides it.
 */
package com.tencent.liteav.demo.play.view.xuanji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.R;

import java.util.List;

public class TCVodXuanjiView extends RelativeLayout implements TvAnthologyCountAdapter.AdapterLsiten, View.OnClickListener {

    private RecyclerView recyclerView;
    private TvAnthologyCountAdapter tvAnthologyCountAdapter;
    private XuanJiListen xuanJiListen;

    public TCVodXuanjiView(Context context) {
        super(context);
        init(context);
    }

    public TCVodXuanjiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCVodXuanjiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each of the three constructors calls this after super, so the layout is inflated once per
     * instance.
     */
    private void init(Context context) {
        LayoutInflater lf = LayoutInflater.from(context);
        View root = lf.inflate(R.layout.play_xuanji_popup_view,this);
        recyclerView = (RecyclerView) this.findViewById(R.id.xuanji_tv_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,30,true));
        root.setOnClickListener(this);
    }

    /**
     * Only the first call stores the listener, and later calls keep that first one. initPos is set
     * before the list so that the refresh from setDatas draws the new highlight.
     */
    public void setData(XuanJiListen listen, List<XuanjiItemBean> list, int initPos) {
        if(tvAnthologyCountAdapter == null){
            tvAnthologyCountAdapter = new TvAnthologyCountAdapter(list, this);
            tvAnthologyCountAdapter.initCheckPositon(initPos);
            recyclerView.setAdapter(tvAnthologyCountAdapter);
            xuanJiListen = listen;
        } else {
            tvAnthologyCountAdapter.initCheckPositon(initPos);
            tvAnthologyCountAdapter.setDatas(list);
        }

    }

    /**
     * Has no effect before the first setData, since no adapter exists until then.
     */
    public void setCheckPosition(int pos) {
        if(tvAnthologyCountAdapter != null){
            tvAnthologyCountAdapter.setCheckPositon(pos);
        }
    }

    @Override
    public void onClick(View v) {
        setVisibility(View.GONE);
    }

    @Override
    public void onTvAnthologyItemClick(XuanjiItemBean tv, int pos) {
        if (xuanJiListen != null) {
            xuanJiListen.xuanjiClick(tv, pos);
            tvAnthologyCountAdapter.setCheckPositon(pos);
        }
        setVisibility(View.GONE);
    }

    public interface XuanJiListen{
            void xuanjiClick(XuanjiItemBean tv, int pos);
    }
}
