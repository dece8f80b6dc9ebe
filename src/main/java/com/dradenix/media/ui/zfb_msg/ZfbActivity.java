/*
 * Collects a name and an account number and returns them to the calling activity as a result. The
 * toolbar's right text acts as a save button, greyed and disabled while the name field is empty.
 * On click both fields are trimmed and empty input is rejected with a toast. Otherwise both values
 * go into a Bundle under the keys held in Name and Number, RESULT_OK is set and the screen closes.
 */
package com.dradenix.media.ui.zfb_msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.utils.tools.ToastUtil;

public class ZfbActivity extends BaseActivity {
    @BindView(R.id.zfb_name)
    EditText zfbName;
    @BindView(R.id.zfb_number)
    EditText zfbNumber;
    /**
     * Name and Number are the Bundle keys of the result, so a receiver must read with these same
     * strings.
     */
    public static String Name = "Name";
    public static String Number = "Number";
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;

    @OnClick({R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv: {
                // Trimming makes whitespace-only input count as empty: "  " becomes "" and
                // triggers the toast.
                String number = zfbNumber.getText().toString().trim();
                String name = zfbName.getText().toString().trim();
                // The number is checked here because the watcher enables the button from the name
                // field alone, so the button can be enabled while the number is still empty.
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
                    ToastUtil.showToastShort("你没有输入信息哦～");
                } else {
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    data.putString(Name, name);
                    data.putString(Number, number);
                    intent.putExtras(data);
                    // The result is set before leaving so the caller receives it along with
                    // RESULT_OK.
                    setResult(RESULT_OK, intent);
                    goBackBySlowly();
                }
            }
            break;
        }
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_zfb;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        initToolBar("", getString(R.string.zfb_ti_number));
        toolbarRightTv.setText("保存");
        // A plain float size is in scaled pixels, so this is 16sp.
        toolbarRightTv.setTextSize(16);
        TextPaint paint = toolbarRightTv.getPaint();
        ((View) findByID(R.id.toolbar_split_line)).setVisibility(View.GONE);
        // Fake bold is applied through the view's own paint and affects only this label.
        paint.setFakeBoldText(true);
        // The button starts grey to match the empty name field.
        toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
        zfbName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the name's length matters: typing "A" turns the button colorPrimary and
                // enables it, and deleting back to empty greys and disables it again.
                if (editable.length() > 0) {
                    toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
                    toolbarRightTv.setEnabled(true);
                } else {
                    toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.gray_CC));
                    toolbarRightTv.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onClickTitleBack() {
        // Leaving here never calls setResult, so the caller gets the default RESULT_CANCELED.
        goBackBySlowly();
    }
}
