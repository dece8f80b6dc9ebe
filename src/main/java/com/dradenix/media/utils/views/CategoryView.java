/*
 * Row of single-choice category buttons. add() inflates a RadioGroup container, puts a default
 * button with id 0 first and checked, then adds one button per title with ids 1, 2 and so on.
 * Later selection changes are passed to the registered OnClickCategoryListener as the group and
 * the checked id.
 */
package com.dradenix.media.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wind.me.xskinloader.SkinManager;
import com.dradenix.media.R;

import java.util.List;

public class CategoryView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    private LayoutInflater inflater;

    private OnClickCategoryListener mListener;

    public CategoryView(Context context) {
        this(context, null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Empty titles add nothing, not even the default button. Each non-empty call appends another
     * container whose ids restart at 0, so ids are unique only within one group. For example,
     * titles A and B give default 0, A 1 and B 2.
     */
    public void add(List<String> titles, String DEAFULT_TITLE) {
        if (titles.size() > 0) {
            View view = inflater.inflate(R.layout.category_container, null);
            addView(view);
            RadioGroup container = (RadioGroup) view.findViewById(R.id.container);

            RadioButton allbtn = newRadioButton(DEAFULT_TITLE);
            container.addView(allbtn);
            // Checked before the change listener is attached, so the initial selection is not
            // reported.
            allbtn.setId(0);
            container.check(allbtn.getId());

            int i = 1;
            for (String content : titles) {
                RadioButton radio = newRadioButton(content);
                radio.setId(i);
                container.addView(radio);
                i++;
            }
            container.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Builds one pill-style button: selector background, no radio circle, skin-managed text color
     * and centered text. Height 90, side margins 10 and side padding 40 are all raw pixels.
     */
    private RadioButton newRadioButton(String content) {
        RadioButton allbtn = new RadioButton(getContext());
        RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.leftMargin = 10;
        layoutParam.rightMargin = 10;
        layoutParam.bottomMargin = 0;
        allbtn.setLayoutParams(layoutParam);
        allbtn.setPadding(40, 0, 40, 0);
        allbtn.setBackgroundResource(R.drawable.selector_category_bg);
        allbtn.setButtonDrawable(android.R.color.transparent);
        SkinManager.get().setTextViewColor(allbtn,R.color.color_common_title_back);
        allbtn.setGravity(Gravity.CENTER);
        allbtn.setHeight(90);
        allbtn.setText(content);
        return allbtn;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Selections made before a listener is set are dropped.
        if (mListener != null) {
            mListener.click(group, checkedId);
        }
    }

    public void setOnClickCategoryListener(OnClickCategoryListener listener) {
        this.mListener = listener;
    }

    public interface OnClickCategoryListener {
        void click(RadioGroup group, int checkedId);
    }

}
