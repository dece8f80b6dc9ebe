/*
 * Feeds a list of ShuiJingVipInfo items to a grid with a single view type and no extra top, bottom
 * or empty rows, and tracks one selected item. Each bound row stores its item and position as tags
 * and uses the adapter as its click listener. onClick reads these tags back, moves the select flag
 * from the previous item to the tapped one, redraws both rows and forwards the item to the
 * AdapterListen. The select flag of each item decides the row background when the row is bound.
 */
package com.dradenix.media.utils.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.ShuiJingVipInfo;
import com.dradenix.media.utils.tools.TxtSpannableUtil;

import java.util.List;

public class RechargeVipDialogAdapter extends BaseRVListAdapter<ShuiJingVipInfo> implements View.OnClickListener {
	/**
	 * -1 means no item has been selected through this adapter yet. Otherwise it holds the index
	 * last flagged by onClick.
	 */
	private int selectPosition =-1;
	private AdapterListen adapterListen;

	public RechargeVipDialogAdapter(List<ShuiJingVipInfo> datas, AdapterListen adapterListen) {
		super(datas);
		setNoBottomView(true);
		setNoEmptyView(true);
		this.adapterListen = adapterListen;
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
	public int getMyItemViewType(int position) {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_recharge_vip, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyHolder newHolder = (MyHolder) holder;
		newHolder.setData(getDatas().get(position));
		// The tags are refreshed on every bind, so a recycled row reports its current item and
		// position, not the ones it showed before.
		holder.itemView.setTag(R.id.tag_id1,getDatas().get(position));
		holder.itemView.setTag(R.id.tag_id2,position);
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// With no listener, taps change nothing, not even the selection.
		if(adapterListen!=null){
			int position = (int) view.getTag(R.id.tag_id2);
			// Tapping the already selected row skips the redraw but still notifies the listener.
			if (position!=selectPosition){
				//选中当前项
				getDatas().get(position).setSelect(true);
				notifyItemChanged(position);
				//取消上一个的选中
				if (selectPosition>-1){
					getDatas().get(selectPosition).setSelect(false);
					notifyItemChanged(selectPosition);
				}
				selectPosition = position;
			}
			adapterListen.rechargeVipItemClick((ShuiJingVipInfo) view.getTag(R.id.tag_id1));
		}
	}

	public interface AdapterListen{
		/**
		 * 当rv点击的时候
		 */
		void rechargeVipItemClick(ShuiJingVipInfo data);
	}

	static class MyHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_dialog_recharge_vip_tag)
		TextView itemDialogRechargeVipTag;
		@BindView(R.id.item_dialog_recharge_vip_month)
		TextView itemDialogRechargeVipMonth;
		@BindView(R.id.item_dialog_recharge_vip_shuijing)
		TextView itemDialogRechargeVipShuijing;
		@BindView(R.id.item_dialog_recharge_vip_origin)
		TextView itemDialogRechargeVipOrigin;

		public MyHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		private void setData(ShuiJingVipInfo data) {
			itemDialogRechargeVipTag.setText(data.getTag());
			itemDialogRechargeVipMonth.setText(data.getMaindesc());
			itemDialogRechargeVipShuijing.setText(data.getShuijing());
			// The strikethrough covers the whole text, prefix included.
			String origin = "原价: " + data.getShuijingprice();
			TxtSpannableUtil spannableUtil = new TxtSpannableUtil(origin);
			itemDialogRechargeVipOrigin.setText(spannableUtil.
					setSpanStrikethrough(0, origin.length()).
					bulid());
			// Both branches set a background, so a recycled row never keeps the previous item's
			// highlight.
			if(data.isSelect()){
				itemView.setBackgroundResource(R.drawable.bg_jindou_select);
			}else{
				itemView.setBackgroundResource(R.drawable.bg_jindou_unselect);
			}
		}

	}
}
