/*
 * Hosts a CateGoryFragment in the activity_search_manage_content container and closes the screen
 * when the back view is clicked; the title-back callback does nothing.
 */
package com.dradenix.media.ui.search;

import android.os.Bundle;
import android.view.View;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.ui.category_sort.CateGoryFragment;

public class SearchManageActivity extends BaseActivity {
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager restores the earlier fragment doesn't get a second copy.
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_search_manage_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_search_manage_content, new CateGoryFragment()).commitAllowingStateLoss();
        }
        findViewById(R.id.activity_search_manage_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchManageActivity.this.finish();
            }
        });
    }

    @Override
    protected void onClickTitleBack() {

    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_search_manage;
    }
}
