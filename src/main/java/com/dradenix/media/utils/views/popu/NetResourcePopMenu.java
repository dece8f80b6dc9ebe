/*
 * Builds a drop-down menu with three entries and shows it below a view of the owning activity. A
 * click maps the entry to a MENUITEM, a position and a tag, highlights that entry through
 * setPositon, notifies the OnItemClickListener if one is set, and then dismisses the window.
 * setPositon can also be called before showing so that the current choice is highlighted. Sizes in
 * dp are turned into pixels by dip2px using the activity's display density.
 */
package com.dradenix.media.utils.views.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;

public class NetResourcePopMenu extends PopupWindow implements View.OnClickListener{
	public Activity activity;
	private View popView;
	LinearLayout popmenu_hot, popmenu_update, popmenu_sorce;
	ImageView popmenu_img_hot, popmenu_img_update, popmenu_img_sorce;
	TextView popmenu_tv_hot, popmenu_tv_update, popmenu_tv_sorce;

	/**
	 * The activity is kept so that showLocation can look up the anchor view by id.
	 */
	public NetResourcePopMenu(Activity context) {
		super(context);
		this.activity = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.resource_popup_menu, null);
		setContentView(popView);
		// Fixed width of 80 dp, converted to pixels for the device density.
		setWidth(dip2px(context, 80));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// Gives the window a fully transparent background, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		popmenu_hot = (LinearLayout) popView.findViewById(R.id.popmenu_hot);
		popmenu_update = (LinearLayout) popView.findViewById(R.id.popmenu_update);
		popmenu_sorce = (LinearLayout) popView.findViewById(R.id.popmenu_sorce);

		popmenu_img_hot = (ImageView) popView.findViewById(R.id.popmenu_img_hot);
		popmenu_img_update = (ImageView) popView.findViewById(R.id.popmenu_img_update);
		popmenu_img_sorce = (ImageView) popView.findViewById(R.id.popmenu_img_sorce);

		popmenu_tv_hot = (TextView) popView.findViewById(R.id.popmenu_tv_hot);
		popmenu_tv_update = (TextView) popView.findViewById(R.id.popmenu_tv_update);
		popmenu_tv_sorce = (TextView) popView.findViewById(R.id.popmenu_tv_sorce);

		popmenu_hot.setOnClickListener(this);
		popmenu_update.setOnClickListener(this);
		popmenu_sorce.setOnClickListener(this);
	}

	/**
	 * The anchor is looked up in the activity's own layout, so resourId must belong to a view that
	 * is currently in it; the -8 dp vertical offset pulls the menu slightly up over the anchor.
	 */
	public void showLocation(int resourId) {
		this.showAsDropDown(activity.findViewById(resourId), dip2px(activity, 0), dip2px(activity, -8));
	}

	private OnItemClickListener onItemClickListener;

	@Override
	public void onClick(View v) {
		String TAG;
		int resourceId = v.getId();
		MENUITEM menuItem;
		int position;
		// Any id other than the update and sorce entries falls to the hot case, so an unexpected
		// view still yields ITEM1, position 0 and tag hot.
		switch (resourceId) {
		case R.id.popmenu_sorce:
			TAG = "sorce";
			menuItem = MENUITEM.ITEM3;
			position = 2;
			break;
		case R.id.popmenu_update:
			TAG = "update";
			menuItem = MENUITEM.ITEM2;
			position = 1;
			break;
		case R.id.popmenu_hot:
		default:
			TAG = "hot";
			position = 0;
			menuItem = MENUITEM.ITEM1;
			break;
		}

		// The highlight is updated before the listener runs and the window is dismissed last, so
		// the listener sees the menu already showing the new choice.
		setPositon(position);
		if (onItemClickListener != null) {
			onItemClickListener.onClick(menuItem, position, TAG);
		}
		dismiss();
	}

	/**
	 * Position 0 highlights hot and 1 highlights update; any other value, including negatives,
	 * highlights sorce. The chosen entry gets the primary dark text color and a visible icon, and
	 * the other two get gray text with their icons gone.
	 */
	public void setPositon(int position) {
		if (position == 0) {
			popmenu_tv_hot.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
			popmenu_tv_update.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
			popmenu_tv_sorce.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));

			popmenu_img_hot.setVisibility(View.VISIBLE);
			popmenu_img_update.setVisibility(View.GONE);
			popmenu_img_sorce.setVisibility(View.GONE);
		} else if (position == 1) {
			popmenu_tv_update.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
			popmenu_tv_hot.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
			popmenu_tv_sorce.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));

			popmenu_img_hot.setVisibility(View.GONE);
			popmenu_img_update.setVisibility(View.VISIBLE);
			popmenu_img_sorce.setVisibility(View.GONE);
		} else {
			popmenu_tv_sorce.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
			popmenu_tv_update.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
			popmenu_tv_hot.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));

			popmenu_img_sorce.setVisibility(View.VISIBLE);
			popmenu_img_update.setVisibility(View.GONE);
			popmenu_img_hot.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds 0.5 before the int cast to round to the nearest pixel for positive values: at density
	 * 2.0, 80 dp gives 160.5 and becomes 160. The cast truncates toward zero, so at density 1.5,
	 * -8 dp gives -11.5 and becomes -11.
	 */
	public int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}



  /**
   * The declaration order matches the positions used in onClick: ITEM1 is 0, ITEM2 is 1 and ITEM3
   * is 2.
   */
  public enum MENUITEM{
	ITEM1,
		ITEM2,
	ITEM3,
	}

	/**
	 * Receives the chosen item together with its position and a text tag of hot, update or sorce.
	 */
	public interface OnItemClickListener {
		/**
		 * @param tag  用于特殊标记数据
		 */
		void onClick(MENUITEM menuItem, int position, String tag);
	}

}
