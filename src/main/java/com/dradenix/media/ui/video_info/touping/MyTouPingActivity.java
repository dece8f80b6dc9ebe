/*
 * Hosts a ToupingView filled from a MyTouPingBean passed in the activity's bundle. The activity
 * closes itself when the view reports an exit or when the title back button is pressed.
 */
package com.dradenix.media.ui.video_info.touping;

import android.os.Bundle;

import butterknife.BindView;

import com.tencent.liteav.demo.play.view.touping.ToupingListen;
import com.tencent.liteav.demo.play.view.touping.ToupingView;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.utils.tools.ToastUtil;

public class MyTouPingActivity extends BaseActivity implements ToupingListen {

    @BindView(R.id.my_touping)
    ToupingView myTouping;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The bean arrives as a Serializable under XGConstant.KEY_DATA. If it is absent, a long
        // toast is shown and the view gets neither data nor a listener.
        MyTouPingBean data = (MyTouPingBean) getBundle().getSerializable(XGConstant.KEY_DATA);
        if (data == null) {
            ToastUtil.showToastLong("获取视频信息失败，请稍后重试");
        } else {
            myTouping.setData(data.getName(), data.getVid(), data.getCreator(), data.getSize(), data.getDunation(), data.getUrl(), data.getCerrentDution(), data.isNewUrl());
            myTouping.setToupingListen(this);
        }

    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * The position and isNewUrl reported on exit are not used; the activity just closes.
     */
    @Override
    public void exitTouPing(long currentPostion, boolean isNewUrl) {
        goBackByQuick();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_my_touping;
    }
}
