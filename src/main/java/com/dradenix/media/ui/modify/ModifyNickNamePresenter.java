/*
 * Checks a new nickname and sends it through ApiImp.updateUserInfoV2. On success it saves the
 * returned user in SharedPreferencesUtil, shows the server's message and closes the view.
 * Construction registers the presenter with the view, and start triggers the view's initView.
 */
package com.dradenix.media.ui.modify;

import android.text.TextUtils;
import android.view.Gravity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.UpdateUserInfoRequest;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

public class ModifyNickNamePresenter extends BasePresenterParent implements ModifyNickNameContract.Presenter {
    private final ModifyNickNameContract.View mView;

    public ModifyNickNamePresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        this.mView = (ModifyNickNameContract.View) mBaseView;
        // Registering here means the view's presenter field is set as soon as the constructor
        // returns.
        this.mView.setPresenter(this);

    }

    @Override
    public void start() {
        this.mView.initView();
    }

    @Override
    public void checkNickNmae(String newNickName) {
        // TextUtils.isEmpty also treats null as empty. No length check is made here, because the
        // activity's watcher already caps the input.
        if (TextUtils.isEmpty(newNickName)) {
            ToastUtil.showToastShort("有修改才可以保存");
            return;
        }
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        request.setNickName(newNickName);
        // The request uses the lifecycle transformer from the base class, and mView is passed
        // along with the callback.
        ApiImp.getInstance().updateUserInfoV2(request, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // On failure only a toast appears and the screen stays open so the user can retry.
                ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> userInfoBaseApiResultData) {
                // Saving the returned user means the next time the nickname screen opens, its hint
                // shows the new name.
                SharedPreferencesUtil.getInstance().setUserInfo(userInfoBaseApiResultData.getUser());
                ToastUtil.showToastShort(userInfoBaseApiResultData.getMessage(), Gravity.BOTTOM);
                mView.finishActivity();
            }
        });
    }
}
