/*
 * Lets the user choose which video categories to keep, shown in two three-column grids: the chosen
 * list (delete adapter) and the pool of remaining categories (add adapter). The presenter first
 * delivers the chosen categories to getUserSelectTag, which then asks for all categories;
 * getAllTag removes those already chosen and fills the pool. The toolbar label switches between
 * edit and save. In edit mode taps move items between the grids, and saving sends the chosen ids
 * to the presenter, whose answer arrives in saveUserSelect. The old* lists hold the last confirmed
 * state so a failed save can be rolled back.
 */
package com.dradenix.media.ui.user_select_tab;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分类
 */
public class UserSelectTabActivity extends BaseActivity implements UserSelectTabAddAdapter.AdapterListen, UserSelectTabDeleteAdapter.AdapterListen, UserSelectTabContract.View {
    public static int RequestCode = 103;
    /**
     * Passed to setResult on leaving, and only when hasChangeTag is true.
     */
    public static int ResultCode = 104;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.user_select_tab_num)
    TextView user_select_tab_num;
    @BindView(R.id.user_select_tag_all_add_msg)
    TextView user_select_tag_all_add_msg;
    @BindView(R.id.user_select_tab_delete_rv)
    RecyclerView userSelectTabDeleteRv;
    @BindView(R.id.user_select_tab_add_rv)
    RecyclerView userSelectTabAddRv;

    /**
     * Snapshot of the chosen categories as last loaded or saved. It is the baseline for change
     * detection on save and for rollback on failure.
     */
    private List<UserSelctTabResponse> oldDeleteData;
    /**
     * Snapshot of the category pool, kept in step with oldDeleteData so both grids can be restored
     * together.
     */
    private List<UserSelctTabResponse> oldAddData;
    /**
     * Ids of the categories chosen at first load. getAllTag uses them to keep those categories out
     * of the pool; saving does not update them.
     */
    private List<Integer> userOldSelectIds;
    private UserSelectTabDeleteAdapter deleteAdapter;
    private UserSelectTabAddAdapter addAdapter;
    private UserSelectTabPresenter mPresenter;
    /**
     * This becomes true once any save in this session reports success. It decides whether ResultCode is
     * sent on leaving.
     */
    private boolean hasChangeTag;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_user_select_tab;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // the presenter hands itself back through setPresenter
        new UserSelectTabPresenter(this, this);
        // mPresenter is only assigned through setPresenter, so start() depends on the presenter
        // constructor above having called it.
        mPresenter.start();
    }

    @Override
    public void initView() {
        initToolBar("", "视频分类");
        findViewById(R.id.toolbar_split_line).setVisibility(android.view.View.GONE);
        toolbarRightTv.setText(getStringByResId(R.string.edit));
        toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
        toolbarRightTv.setTextSize(16f);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Only the position one past the last pool item spans all three columns. With 5 pool tags,
        // positions 0–4 take one column each and position 5 takes a full row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (addAdapter != null && position == addAdapter.getDatas().size()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        userSelectTabAddRv.setLayoutManager(gridLayoutManager);
        userSelectTabDeleteRv.setLayoutManager(new GridLayoutManager(this, 3));
        userSelectTabAddRv.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        userSelectTabDeleteRv.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
        // Loading starts with the chosen categories; the pool request follows from
        // getUserSelectTag.
        mPresenter.getUserSelectTag();
    }


    @Override
    public void saveUserSelect(boolean isSeccess) {
        showLoadingDialog(false);
        // Once a save succeeds the flag stays true, even if a later save fails.
        hasChangeTag = hasChangeTag || isSeccess;
        if (isSeccess) {
            //设置成功
            if (oldDeleteData != null) {
                oldDeleteData.clear();
            } else {
                oldDeleteData = new ArrayList<>();
            }
            oldDeleteData.addAll(deleteAdapter.getDatas());

            if (oldAddData != null) {
                oldAddData.clear();
            } else {
                oldAddData = new ArrayList<>();
            }
            oldAddData.addAll(addAdapter.getDatas());
        } else {
            //设置失败
            deleteAdapter.setDatas(oldDeleteData);
            addAdapter.setDatas(oldAddData);
            showMaxSize(oldDeleteData.size());
        }
        // Both outcomes return the label to edit, so the next tap enters edit mode again.
        toolbarRightTv.setText(getStringByResId(R.string.edit));
    }

    @Override
    public void getUserSelectTag(List<UserSelctTabResponse> data) {
        // oldDeleteData is built as its own list rather than reusing data, so it acts as a
        // separate snapshot of the loaded selection.
        oldDeleteData = new ArrayList<>();
        oldDeleteData.addAll(data);
        deleteAdapter = new UserSelectTabDeleteAdapter(data, this);
        userSelectTabDeleteRv.setAdapter(deleteAdapter);
        userOldSelectIds = new ArrayList<>();
        for (UserSelctTabResponse l : data) {
            userOldSelectIds.add(l.getId());
        }
        showMaxSize(data.size());
        // All categories are requested only after userOldSelectIds exists, because getAllTag
        // filters against it.
        mPresenter.getAllTag(0);
    }


    private void showMaxSize(int size) {
        user_select_tab_num.setText(String.format(getStringByResId(R.string.user_select_tag_diy), size));
    }

    @Override
    public void getAllTag(List<UserSelctTabResponse> allTabResponses) {
        oldAddData = new ArrayList<>();
        List<UserSelctTabResponse> data = null;
        // When no ids were loaded, data stays null and the full category list is used unfiltered.
        // Given all tags 1..5 and chosen ids [1, 3], the pool becomes 2, 4, 5.
        if (userOldSelectIds != null && userOldSelectIds.size() > 0) {
            data = new ArrayList<>();
            for (UserSelctTabResponse l : allTabResponses) {
                if (!userOldSelectIds.contains(l.getId())) {
                    data.add(l);
                }
            }
        }
        if (data != null) {
            oldAddData.addAll(data);
            addAdapter = new UserSelectTabAddAdapter(data, this);
        } else {
            oldAddData.addAll(allTabResponses);
            addAdapter = new UserSelectTabAddAdapter(allTabResponses, this);
        }
        userSelectTabAddRv.setAdapter(addAdapter);
        shoAllTagRv();
    }

    private void shoAllTagRv() {
        // An empty pool hides its grid and shows the message view in its place.
        if (addAdapter.getDatas().size() == 0) {
            user_select_tag_all_add_msg.setVisibility(android.view.View.VISIBLE);
            userSelectTabAddRv.setVisibility(android.view.View.GONE);
        } else {
            user_select_tag_all_add_msg.setVisibility(android.view.View.GONE);
            userSelectTabAddRv.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void setPresenter(UserSelectTabContract.Presenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // UserSelectTabPresenter.
        mPresenter = (UserSelectTabPresenter) presenter;
    }

    @Override
    protected void onClickTitleBack() {
        // The result code must be set before goBackByQuick leaves the screen.
        setResult();
        goBackByQuick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before super handles the back key, so the code is already set when
            // the screen closes.
            if (hasChangeTag) {
                setResult();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        // Taps are ignored until both grids have been loaded.
        if (ClickTooQucik.isFastClick() || addAdapter == null || deleteAdapter == null) {
            return;
        }
        // The mode is kept only in the label text, which is compared against the edit and save
        // strings.
        if (toolbarRightTv.getText().equals(getStringByResId(R.string.edit))) {
            //进入编辑
            toolbarRightTv.setText(getStringByResId(R.string.save));
            addAdapter.setEditMode(true);
            deleteAdapter.setEditMode(true);
        } else if (toolbarRightTv.getText().equals(getStringByResId(R.string.save))) {
            //保存
            boolean noChanged = true;
            // Comparison is by size, then element by element with equals. Old [A,B,C] against
            // current [A,C] counts as changed because the sizes differ.
            if (oldDeleteData.size() == deleteAdapter.getDatas().size()) {
                for (int i = 0, length = oldDeleteData.size(); i < length; i++) {
                    if (!oldDeleteData.get(i).equals(deleteAdapter.getDatas().get(i))) {
                        noChanged = false;
                        break;
                    }
                }
            } else {
                noChanged = false;
            }
            addAdapter.setEditMode(false);
            deleteAdapter.setEditMode(false);
            // An unchanged list skips the request and just restores the edit label.
            if (!noChanged) {//不相同代表有修改过
                // The label stays on the saving text until saveUserSelect resets it.
                toolbarRightTv.setText(getStringByResId(R.string.saveing));
                List<Integer> ids = new ArrayList<>();
                for (UserSelctTabResponse l : deleteAdapter.getDatas()) {
                    ids.add(l.getId());
                }
                showLoadingDialog(true);
                mPresenter.saveUserSelect(ids);
            } else {
                toolbarRightTv.setText(getStringByResId(R.string.edit));
            }
        }
    }

    /**
     * 全部分类点击
     */
    @Override
    public void addAdapterItemClick(UserSelctTabResponse data, int position) {
        // The chosen list is capped at 12. When it already holds 12, the tap only shows a toast
        // and nothing moves.
        if (deleteAdapter.getDatas().size() >= 12) {
            ToastUtil.showToastShort(getStringByResId(R.string.user_select_tag_diy_max));
        } else {
            // The pool item is removed by the position tagged at bind time. The contains check
            // keeps a duplicate out of the chosen list.
            addAdapter.deleteData(position);
            if (!deleteAdapter.getDatas().contains(data)) {
                deleteAdapter.add(data);
            }
            showMaxSize(deleteAdapter.getDatas().size());
            shoAllTagRv();
        }
    }

    /**
     * 用户选择分类点击
     */
    @Override
    public void deleteAdapterItemClick(UserSelctTabResponse data, int position) {
        // Categories with ids 1 and 2 stay chosen. The delete adapter already gives them no click
        // listener, and this check guards the same rule here.
        if (data.getId() == 1 || data.getId() == 2) {//id为1和2的分类不能移除
            ToastUtil.showToastShort("该分类不能移除哦");
        } else {
            // The item is added to the pool before it is removed from the chosen list; contains
            // prevents a duplicate in the pool.
            if (!addAdapter.getDatas().contains(data)) {
                addAdapter.add(data);
            }
            deleteAdapter.deleteData(data);
            showMaxSize(deleteAdapter.getDatas().size());
            shoAllTagRv();
        }
    }


    private void setResult() {
        if (hasChangeTag) {
            setResult(ResultCode);
        }
    }
}
