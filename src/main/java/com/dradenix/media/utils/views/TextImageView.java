/*
 * A reusable row that inflates text_image_view into itself and binds its four child views with
 * ButterKnife. It then configures them from UserItemView XML attributes: the left label and icon,
 * an optional right text with a trailing icon, margins, text sizes, a divider line and a bold
 * label. After construction, the public setters change only the right text, its color and icon,
 * and the left text.
 */
package com.dradenix.media.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.utils.tools.SetTextViewDrawable;

public class TextImageView extends LinearLayout {
    @BindView(R.id.user_item_view_left_image)
    ImageView userItemViewLeftImage;
    @BindView(R.id.user_item_view_left_txt)
    TextView userItemViewLeftTxt;
    @BindView(R.id.user_item_view_right_txt)
    TextView userItemViewRightTxt;
    @BindView(R.id.v_user_line)
    View vUserLine;

    public TextImageView(Context context) {
        // With null attrs, every read below returns its default, so the row shows the more icon,
        // the image, the right text and the line, and the label gets null text.
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.text_image_view, this);
        // Binding must come after inflate, because TextImageView_ViewBinding looks the children up
        // under this view and fails if any of them is missing.
        ButterKnife.bind(this, this);

        // Each attribute is read by its index in the UserItemView array, so the numbers must
        // follow that array's order. The TypedArray is recycled at the end and must not be used
        // after that.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserItemView);

        //item_name
        String text = a.getString(4);
        userItemViewLeftTxt.setText(text);
        //item_src
        int src = a.getResourceId(2, 0);
        // A missing reference yields 0, which keeps whatever image the layout sets.
        if (src > 0) {
            userItemViewLeftImage.setImageResource(src);
        }
        //set right more icon
        boolean is_show_more = a.getBoolean(1, true);
        if (is_show_more) {
            int icon = a.getResourceId(8, R.mipmap.icon_more);
            SetTextViewDrawable.setRightView(userItemViewRightTxt,icon);
        }

        //hide or show left image
        boolean is_show_src = a.getBoolean(3, true);
        if (is_show_src) {
            userItemViewLeftImage.setVisibility(View.VISIBLE);
        } else {
            userItemViewLeftImage.setVisibility(View.GONE);
        }

        //hide or show right text
        boolean is_show_right_txt = a.getBoolean(11, true);
        if (is_show_right_txt) {
            userItemViewRightTxt.setVisibility(View.VISIBLE);
        } else {
            userItemViewRightTxt.setVisibility(View.GONE);
        }

        //set margin of name text view leftMargin
        float leftMargin = a.getDimension(6, 15);
        ((RelativeLayout.LayoutParams) userItemViewLeftTxt.getLayoutParams()).setMargins((int) leftMargin, 0, 0, 0);

        //set margin of right text view rightMargin
        float rightMargin = a.getDimension(9, 50);
        ((RelativeLayout.LayoutParams) userItemViewRightTxt.getLayoutParams()).setMargins(0, 0, (int) rightMargin, 0);

        //set left text size
        float item_left_size = a.getInt(7, 14);
        // The margin defaults above are raw pixels (15 and 50, truncated to int), and setMargins
        // zeroes the other sides. The sizes come from getInt, so an unset left size gives 14,
        // which setTextSize reads as 14sp.
        userItemViewLeftTxt.setTextSize(item_left_size);

        //set right text size
        float item_right_size = a.getInt(10, 12);
        userItemViewRightTxt.setTextSize(item_right_size);


        //set line
        boolean is_show_line = a.getBoolean(0, true);
        if (is_show_line) {
            vUserLine.setVisibility(View.VISIBLE);
        } else {
            vUserLine.setVisibility(View.GONE);
        }


        boolean is_text_blod = a.getBoolean(5, false);
        // Only a true value changes the typeface; otherwise the label keeps the layout's style.
        if (is_text_blod) {
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            userItemViewLeftTxt.setTypeface(typeface);
        }


        a.recycle();
    }

    public void setRightTxt(String newmsg) {
        userItemViewRightTxt.setText(newmsg);
    }

    public void setRightTxtColor(int id) {
        // id must be a color resource id, which XGApplication resolves, not a raw color value.
        userItemViewRightTxt.setTextColor(XGApplication.getColorByResId(id));
    }

    public String getRightTxt() {
        return userItemViewRightTxt.getText().toString();
    }

    public void setLeftTxt(String newmsg) {
        userItemViewLeftTxt.setText(newmsg);
    }

    public void clearRightIcon(){
        SetTextViewDrawable.claearView(userItemViewRightTxt);
    }

    public void setRightIcon(int icon){
        SetTextViewDrawable.setRightView(userItemViewRightTxt,icon);
    }
}
