/*
 * Lists episode names in item_xuanji cells, coloring the checked cell with colorPrimary and every
 * other cell with main_black. Two indices track the selection: checkPositon drives the coloring,
 * and oldCheckPosition records the last position committed with a redraw. A cell tap reports to
 * AdapterLsiten only when it differs from oldCheckPosition. The caller then commits the pick with
 * setCheckPositon.
 */
package com.tencent.liteav.demo.play.view.xuanji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.R;

import java.util.List;

public class TvAnthologyCountAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Captured when a holder is created and used for the colors during binding, which RecyclerView
     * always runs after creation.
     */
    private Context mContext;

    /**
     * Starts at -1, which matches no cell, so nothing is highlighted.
     */
    private int checkPositon = -1;

    private int oldCheckPosition = -1;

    private List<XuanjiItemBean> datas;
    private AdapterLsiten adapterLsiten;

    public interface AdapterLsiten{

        void onTvAnthologyItemClick(XuanjiItemBean tv, int pos);

    }

    public TvAnthologyCountAdapter(List<XuanjiItemBean> datas, AdapterLsiten listen) {
        this.datas = datas;
        adapterLsiten = listen;
    }

    /**
     * Empties the previous list in place unless the same list is passed, so any other holder of
     * that object sees it empty.
     */
    public void setDatas(List<XuanjiItemBean> data) {
        if(datas != null && datas != data){
            datas.clear();
        }
        datas = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_xuanji, parent, false);
        mContext = parent.getContext();
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHodler = (MyHolder) holder;
        myHodler.setData(datas.get(position).getName());
        if (checkPositon == position) {
            myHodler.itemTvAnthologyTx.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {

            myHodler.itemTvAnthologyTx.setTextColor(mContext.getResources().getColor(R.color.main_black));
        }
        // The bean and its position are kept as tags so that the shared onClick can tell which
        // cell was tapped.
        myHodler.itemTvAnthologyTx.setTag(R.id.tag_id1, datas.get(position));
        myHodler.itemTvAnthologyTx.setTag(R.id.tag_id2, position);
        myHodler.itemTvAnthologyTx.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Sets both indices without a redraw, relying on a following setDatas or setAdapter to show
     * the change.
     */
    public void initCheckPositon(int position) {
        checkPositon = position;
        oldCheckPosition = position;
    }

    /**
     * Redraws all cells only on a real change. For example, with old position 2, passing 5 redraws
     * and records 5, and passing 5 again does nothing.
     */
    public void setCheckPositon(int checkPositon) {
        this.checkPositon = checkPositon;
        if(oldCheckPosition != checkPositon){
            notifyDataSetChanged();
            oldCheckPosition = checkPositon;
        }
    }

    public int getCheckPositon() {
        return checkPositon;
    }

    @Override
    public void onClick(View view) {
        if (adapterLsiten == null) {
            return;
        }
        // checkPositon changes here without a redraw, and oldCheckPosition is left as it was. The
        // colors stay unchanged until setCheckPositon commits the pick.
        checkPositon = (int) view.getTag(R.id.tag_id2);
        if(oldCheckPosition != checkPositon){
            adapterLsiten.onTvAnthologyItemClick((XuanjiItemBean) view.getTag(R.id.tag_id1), checkPositon);
        }


    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView itemTvAnthologyTx;

        public MyHolder(View itemView) {
            super(itemView);
            itemTvAnthologyTx = (TextView) itemView.findViewById(R.id.item_tv_anthology_tx);
        }

        private void setData(String str) {
            itemTvAnthologyTx.setText(str);
        }
    }
}
