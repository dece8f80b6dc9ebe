/*
 * Lets the user edit their nickname. createdViewByBase builds the presenter, whose constructor
 * stores itself here through setPresenter, and then calls start, which calls back into initView.
 * While the user types, the text watcher recolors the toolbar save button and trims any input
 * whose weighted length goes over maxLength. Tapping save passes the raw text to the presenter,
 * which closes the screen through finishActivity once the server accepts it.
 */
package com.dradenix.media.ui.modify;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

public class ModifyNickNameActivity extends BaseActivity implements ModifyNickNameContract.View, TextWatcher {
    private ModifyNickNamePresenter mPresenter;

    /**
     * End index of the most recently inserted text, set in onTextChanged; afterTextChanged deletes
     * backwards from here when the text is too long.
     */
    private int currentEnd = 0;
    /**
     * Limit in weighted units from calculateLength, not in chars, so it allows 16 ASCII letters or
     * 8 Chinese characters.
     */
    private int maxLength = 16;

    @BindView(R.id.v_modify_name)
    EditText v_modify_name;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The presenter constructor calls setPresenter, so mPresenter is already assigned when
        // start runs on the next line.
        new ModifyNickNamePresenter(this, this);
        mPresenter.start();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void onClickTitleBack() {
        this.finish();
    }

    @Override
    protected void onClickRightBtn() {
        super.onClickRightBtn();
        mPresenter.checkNickNmae(v_modify_name.getText().toString());
    }

    @Override
    public void initView() {
        initToolBar("", "修改昵称", true, true);
        setToolBarRightView("保存");
        this.setToolBarBottomLineVisibility(false);
        // The current nickname is only a hint and the field starts empty, so saving without typing
        // hits the presenter's empty check.
        this.v_modify_name.setHint(SharedPreferencesUtil.getInstance().getUserInfo().getNickname());
        this.v_modify_name.addTextChangedListener(this);
        this.setToolBarRightTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void setPresenter(ModifyNickNameContract.Presenter presenter) {
        this.mPresenter = (ModifyNickNamePresenter) presenter;
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, pasting 3 chars at index 5 gives currentEnd 8, just past the pasted text.
        currentEnd = start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Save shows white while empty, matching the color set in initView, and the primary color
        // once there is text.
        if (TextUtils.isEmpty(s))
            this.setToolBarRightTextColor(getResources().getColor(R.color.white));
        else
            this.setToolBarRightTextColor(getResources().getColor(R.color.colorPrimary));

        //目前以一个中文2个字符为准进行截取
        while (calculateLength(s) > maxLength) {
            //删除光标前多余的字符
            int deleteIndex = currentEnd - 1;
            // Each pass removes the char just before currentEnd, which is the tail of the new
            // insertion, and steps back by one. For example, at 15 units, typing one Chinese char
            // gives 17, so it is removed and the length returns to 15.
            currentEnd = deleteIndex;
            s.delete(deleteIndex, deleteIndex + 1);
            // A toast is shown for every char removed.
            ToastUtil.showToastShort(getResources().getString(R.string.edit_user_name_limit), Gravity.BOTTOM);
        }
    }

    //计算字符串长度
    protected int calculateLength(final CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            // Chars from space to tilde count 1 and every other char counts 2, so "ab中" counts
            // 1+1+2 = 4.
            if (tmp >= ' ' && tmp <= '~') {
                len += 1;
            } else {
                len += 2;
            }
        }
        // The sum only ever grows by whole numbers, so this cast loses nothing.
        return (int) len;
    }
}
