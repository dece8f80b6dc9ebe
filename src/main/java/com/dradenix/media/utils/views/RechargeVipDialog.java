/*
 * Shows a VIP recharge dialog where the user picks one of two recharge types and a month count.
 * For type 2 the user also picks an item from a three-column grid, and confirm reports the choice
 * to a listener. The item list is read from the fragment arguments in onViewCreated, and the type
 * radio group is hidden if the list is missing or empty. Radio changes set rechargeType and show
 * or hide the grid, while the minus and plus buttons step rechargeMonth within 1..99. Tapping a
 * grid item sets rechargeId and overwrites rechargeMonth with the item's month through the adapter
 * callback. Confirm passes the three values to the listener and dismisses.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.ShuiJingVipInfo;
import com.dradenix.media.utils.tools.ScreenUtils;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.List;

public class RechargeVipDialog extends DialogFragment implements RechargeVipDialogAdapter.AdapterListen {


	@BindView(R.id.dialog_recharge_vip_rg)
	RadioGroup dialogRechargeVipRg;
	@BindView(R.id.dialog_recharge_vip_month_reduce)
	TextView dialogRechargeVipMonthReduce;
	@BindView(R.id.dialog_recharge_vip_month)
	TextView dialogRechargeVipMonth;
	@BindView(R.id.dialog_recharge_vip_month_add)
	TextView dialogRechargeVipMonthAdd;
	@BindView(R.id.dialog_recharge_vip_rv)
	RecyclerView dialogRechargeVipRv;
	@BindView(R.id.dialog_edit_text_ok)
	TextView dialogEditTextOk;
	@BindView(R.id.dialog_edit_text_cancel)
	TextView dialogEditTextCancel;
	private Unbinder unbinder;
	private RechargeVipDialogListen listen;
	/**
	 * Replaced in onViewCreated by the list from the arguments, so a value given through the
	 * setter is overwritten there.
	 */
	private List<ShuiJingVipInfo> shuiJingVipInfos;
	/**
	 * 充值类型，1或2
	 */
	private int rechargeType = 1;
	/**
	 * 充值月份
	 */
	private int rechargeMonth = 1;

	/**
	 * Stays null until a grid item is tapped, so confirm can report a null id, including for type
	 * 1.
	 */
	private String rechargeId;

	public void setShuiJingVipInfos(List<ShuiJingVipInfo> shuiJingVipInfos) {
		this.shuiJingVipInfos = shuiJingVipInfos;
	}

	/**
	 * The list is not passed here. Arguments holding it under XGConstant.KEY_LIST_DATA must be set
	 * before the dialog is shown, since onViewCreated reads them without a null check.
	 */
	public RechargeVipDialog(RechargeVipDialogListen listen) {
		this.listen = listen;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
		}
		View view = inflater.inflate(R.layout.dialog_recharge_vip, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//选择按钮
		dialogRechargeVipRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the first radio button selects type 2.
				if (checkedId == R.id.dialog_recharge_vip_rb_1) {
					rechargeType =1;
					dialogRechargeVipRv.setVisibility(View.GONE);
				} else {
					rechargeType =2;
					dialogRechargeVipRv.setVisibility(View.VISIBLE);
				}
			}
		});
		//初始化rv
		List<ShuiJingVipInfo> shuiJingVipInfos =  (List<ShuiJingVipInfo>) getArguments().getSerializable(XGConstant.KEY_LIST_DATA);
		this.shuiJingVipInfos=shuiJingVipInfos;
		// With a null or empty list the grid gets no adapter and the radio group is hidden. Only
		// the month stepper and the initial type 1 remain.
		if (shuiJingVipInfos != null&&shuiJingVipInfos.size()>0) {
			dialogRechargeVipRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
			RechargeVipDialogAdapter adapter = new RechargeVipDialogAdapter(shuiJingVipInfos, this);
			dialogRechargeVipRv.setAdapter(adapter);
			// A span count of 3 matches the GridLayoutManager above.
			dialogRechargeVipRv.addItemDecoration(new GridSpacingItemDecoration(3,
					6, false));
		}else{
			dialogRechargeVipRg.setVisibility(View.GONE);
		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			window.setBackgroundDrawableResource(R.color.transparent);
			window.setDimAmount(0.5f);//设置背景变暗
			WindowManager.LayoutParams params = window.getAttributes();
			// 95% of the screen width; for example, 1080 gives 1026.
			params.width = (int) (ScreenUtils.getScreenWidth(XGApplication.getContext()) * 0.95);
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the bind in onCreateView. The binding allows only one unbind.
		unbinder.unbind();
	}

	@OnClick({R.id.dialog_recharge_vip_month_reduce, R.id.dialog_recharge_vip_month_add,R.id.dialog_edit_text_ok,R.id.dialog_edit_text_cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.dialog_recharge_vip_month_reduce:
				//充值月份减，默认1个月，最小为1
				if (rechargeMonth<=1){
					ToastUtil.showToastLong("最少充值1个月");
					rechargeMonth =1;
				}else {
					rechargeMonth -=1;
				}
				// The month label is refreshed only by these two buttons.
				dialogRechargeVipMonth.setText(""+rechargeMonth);
				break;
			case R.id.dialog_recharge_vip_month_add:
				//充值月份加，默认1个月，最大为99
				if (rechargeMonth>=99){
					ToastUtil.showToastLong("最多充值99个月");
					rechargeMonth =99;
				}else {
					rechargeMonth +=1;
				}
				dialogRechargeVipMonth.setText(""+rechargeMonth);
				break;
			case R.id.dialog_edit_text_cancel:
					dismiss();
				break;
			case R.id.dialog_edit_text_ok:
				if (listen!=null){
					// Reports the values as they stand, even if the grid was hidden after an item
					// was picked.
					listen.rechargeVipMonth(rechargeType,rechargeMonth,rechargeId);
				}
				dismiss();
				break;
		}

	}

	/**
	 * 充值弹窗回调
	 */
	public interface RechargeVipDialogListen {
		/**
		 * 充值vip
		 * @param rechargeType 充值类型，1或2
		 * @param rechargeMonth 月数
		 * @param rechargeId rv中的id
		 */
		void rechargeVipMonth(int rechargeType,int rechargeMonth,String rechargeId);
	}

	@Override
	public void rechargeVipItemClick(ShuiJingVipInfo data) {
		// An item tap sets both the id and the month and overwrites any count set with the
		// stepper. Later stepper presses adjust from this month.
		this.rechargeId =data.getId();
		this.rechargeMonth =data.getMonth();
	}
}
