/*
 * Draws each day of the sign-in calendar as one square grid cell. Every item view is inflated from
 * one layout, and each holder sizes its cell to the same width as the activity's weekday header.
 * Binding resets the cell, then shows one state per item: signed, reward day, today, or a plain
 * day number.
 */
package com.dradenix.media.ui.signin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.net.bean.SigninResponse;
import com.dradenix.media.utils.tools.ScreenUtils;

import java.util.List;

public class SigninAdapter extends BaseRVListAdapter<SigninResponse.Item> {


    public SigninAdapter(List<SigninResponse.Item> datas) {
        super(datas);
        setNoBottomView(true);
    }

    /**
     * Both extra counts are zero, so the list adds no rows around the day items.
     */
    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signin_day, parent, false);
        holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).setData(getDatas().get(position), position);
    }


    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_signin_txt)
        TextView itemSigninTxt;
        @BindView(R.id.item_signin_img)
        ImageView itemSigninImg;

        int weekDayWidth;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Same formula as the activity's weekDayWidth, (screen width - 32) / 8, so cells line
            // up with the weekday labels; the image is 30 px smaller than the cell in each
            // dimension.
            weekDayWidth = (ScreenUtils.getScreenWidth(XGApplication.getContext()) - 32) / 8;
            // The cast requires the text and image to sit in a FrameLayout; the params are changed
            // in place before the first layout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemSigninTxt.getLayoutParams();
            layoutParams.width = weekDayWidth;
            layoutParams.height = weekDayWidth;
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) itemSigninImg.getLayoutParams();
            layoutParams1.width = weekDayWidth - 30;
            layoutParams1.height = weekDayWidth - 30;
        }

        private void setData(SigninResponse.Item signinBean, int position) {
            // Edge backgrounds go only to positions 0 and 6, the ends of the first row; later rows
            // use the plain colour throughout.
            if (position == 0) {
                itemView.setBackgroundResource(R.drawable.bg_sign_day_left);
            } else if (position == 6) {
                itemView.setBackgroundResource(R.drawable.bg_sign_day_right);
            } else {
                itemView.setBackgroundResource(R.color.signin_day_bg);
            }
            // Holders are reused, so visibility, background and image are cleared first. Then the
            // signed mark wins over the reward mark, which wins over today's highlight; today
            // shows its number over the bg_sign_today background.
            itemSigninTxt.setVisibility(View.INVISIBLE);
            itemSigninImg.setVisibility(View.INVISIBLE);
            itemSigninImg.setBackgroundResource(0);
            itemSigninImg.setImageDrawable(null);
            //设置签到状态
            if (signinBean.isSignin()) {
                itemSigninImg.setVisibility(View.VISIBLE);
                itemSigninImg.setImageResource(R.mipmap.icon_signin);
            } else {
                if (signinBean.isGif()) {
                    itemSigninImg.setVisibility(View.VISIBLE);
                    itemSigninImg.setImageResource(R.mipmap.icon_signin_gif);
                } else if (signinBean.isCurrentDay()) {
                    itemSigninTxt.setVisibility(View.VISIBLE);
                    itemSigninImg.setVisibility(View.VISIBLE);
                    itemSigninImg.setBackgroundResource(R.drawable.bg_sign_today);
                    itemSigninTxt.setText(signinBean.getDayNum());
                } else {
                    //设置日期
                    itemSigninTxt.setVisibility(View.VISIBLE);
                    itemSigninTxt.setText(signinBean.getDayNum());
                }
            }
        }
    }

}
