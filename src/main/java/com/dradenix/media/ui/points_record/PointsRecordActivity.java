/*
 * Shows the points-record screen: createdViewByBase builds the presenter, whose start calls back
 * into initView to fill the list. The back icon closes the screen, and the invite-record button
 * opens InviteRecordActivity through redirectActivity.
 */
package com.dradenix.media.ui.points_record;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.ui.invite_record.InviteRecordActivity;

public class PointsRecordActivity extends BaseActivity implements PointsRecordContract.View {

    @BindView(R.id.ll_points_record_list)
    LinearLayout ll_points_record_list;
    
    private PointsRecordPresenter mPresenter;
     
    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_points_record;
    }

    @Override
    protected void onClickTitleBack() {
        
    } 

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The presenter's constructor already calls setPresenter with itself, so start can run
        // straight after.
        mPresenter = new PointsRecordPresenter(this, this);
        mPresenter.start();
    }


    @Override
    public void initView() {
        // Adds twenty copies of the row layout with no data bound. Inflating with a null root
        // drops the row root's layout attributes, so each row gets the LinearLayout's defaults
        // from addView.
        for (int i = 0; i < 20; i++) {
            
            View view = getLayoutInflater().inflate(R.layout.view_points_record_item, null, false);
            ll_points_record_list.addView(view);
        }
    }

    @Override
    public void setPresenter(PointsRecordContract.Presenter presenter) {
        this.mPresenter = (PointsRecordPresenter) presenter;
    }

    @OnClick({R.id.iv_back, R.id.btn_invite_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_invite_record:
                redirectActivity(InviteRecordActivity.class);
        }
    }
}
