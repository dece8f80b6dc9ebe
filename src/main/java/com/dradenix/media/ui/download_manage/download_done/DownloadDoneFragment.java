/*
 * Fills a list from XGUtil.loadCacheList and shows the edit bar only when the list has rows. The
 * edit button toggles edit mode through setEdit, which also resets select-all and its label.
 * Delete keeps the unchecked rows and asks the p2p engine to delete each checked one by its
 * GBK-encoded URL. It then saves and shows the kept list and leaves edit mode.
 */
package com.dradenix.media.ui.download_manage.download_done;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.SpacesItemDecoration;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finished downloads of the old version (XGUtil cache list), with edit, select-all and delete.
 */
public class DownloadDoneFragment extends BaseFragment {
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.fragment_download_done_lv)
    RecyclerView fragmentDownloadDoneLv;
    @BindView(R.id.edit_select_all_btn)
    Button editSelectAllBtn;
    @BindView(R.id.edit_delete_btn)
    Button editDeleteBtn;
    @BindView(R.id.edit_btn)
    Button editBtn;
    @BindView(R.id.download_edit_layout)
    LinearLayout downloadEditLayout;

    private DownloadDoneAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_done;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        fragmentDownloadDoneLv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fragmentDownloadDoneLv.addItemDecoration(new SpacesItemDecoration(2));
        mAdapter = new DownloadDoneAdapter(XGUtil.loadCacheList());
        fragmentDownloadDoneLv.setAdapter(mAdapter);
        loadingLay.setVisibility(View.GONE);
        // The edit bar is shown only when the cached list has at least one row.
        downloadEditLayout.setVisibility(mAdapter.getDatas().size() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.edit_btn, R.id.edit_select_all_btn, R.id.edit_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                setEdit(!mAdapter.isEditMoudle());
                break;
            case R.id.edit_select_all_btn:
                // The label is read after the toggle, so it names the next action: once all rows
                // are selected it offers to cancel.
                mAdapter.selectAllItem(!mAdapter.isClickSelectAll());
                editSelectAllBtn.setText(XGApplication.getStringByResId(mAdapter.isClickSelectAll()
                        ? R.string.download_edit_select_all_cancle : R.string.download_edit_select_all));
                break;
            case R.id.edit_delete_btn:
                // With nothing checked, a toast is shown and neither the list nor the engine is
                // touched.
                if (mAdapter.getCheckPosition().size() == 0) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_edit_delete_empty));
                    return;
                }
                List<LocalVideoInfo> list = new ArrayList<>();
                // Checked rows are matched by their index string. With "1" checked among rows 0 to
                // 2, rows 0 and 2 are kept and row 1's URL is deleted from the engine.
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    LocalVideoInfo item = mAdapter.getDatas().get(i);
                    if (!mAdapter.getCheckPosition().contains("" + i)) {
                        list.add(item);
                        continue;
                    }
                    try {
                        XGApplication.getp2p().P2Pdoxdel(item.getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The kept list replaces the stored list as a whole, and it is saved before it is
                // shown.
                XGUtil.saveCacheList(list);
                mAdapter.setDatas(list);
                XGConstant.showSDSizeByUserClear = true;
                // Leaving edit mode also empties checkPosition, whose indexes would no longer
                // match the shortened list.
                setEdit(false);
                if (list.size() == 0) {
                    downloadEditLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * setEditMoudle resets the checked rows and setClickSelectAll clears the flag. Each switch
     * therefore starts with nothing selected and the select-all button on its default label.
     */
    private void setEdit(boolean edit) {
        mAdapter.setEditMoudle(edit);
        mAdapter.setClickSelectAll(false);
        editBtn.setText(XGApplication.getStringByResId(edit ? R.string.button_cancel : R.string.download_edit));
        editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
        editSelectAllBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        editDeleteBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
