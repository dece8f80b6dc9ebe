/*
 * Presenter for the personal settings screen. getUserInfo requests the user profile, saves each
 * returned user through SharedPreferencesUtil, and asks the view to build itself once the request
 * completes, so the view reads data that has just been saved. uploadAvatar sends a cropped image
 * file path, shows the server's message, and on completion calls getUserInfo so the saved profile
 * reflects the new avatar.
 */
package com.dradenix.media.ui.personal_setting.presenter;

import android.text.TextUtils;
import android.view.Gravity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.UploadImageResult;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.personal_setting.contract.PersonalSettingContract;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

public class PersonalSettingPresenter extends BasePresenterParent implements PersonalSettingContract.Presenter {
    private final PersonalSettingContract.View mView;

    public PersonalSettingPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView,lifecycleProvider);
        this.mView = (PersonalSettingContract.View) mBaseView;
        this.mView.setPresenter(this);

    }

    /**
     * Does nothing; the view is built only when getUserInfo completes.
     */
    @Override
    public void start() {
    }

    @Override
    public void getUserInfo() {
        //获取个人信息
        ApiImp.getInstance().getUserInfoV2(getLifecycleTransformerByStopToActivity(), mView,new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                        mView.initView();
                    }

                    // Failures are ignored here, with no toast.
                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }

                    @Override
                    public void onNext(BaseApiResultData<UserInfo> resultData) {
                        UserInfo userInfo = resultData.getUser();

                        // Saved in onNext, which runs before onCompleted calls initView.
                        SharedPreferencesUtil.getInstance().setUserInfo(userInfo);
                    }
                });
    }

    @Override
    public void uploadAvatar(String cut_avatar_path) {
        // A null or empty path returns at once and sends no request.
        if (TextUtils.isEmpty(cut_avatar_path)) {
            return;
        }

        //头像上传
        ApiImp.getInstance().uploadAvatar(cut_avatar_path,getLifecycleTransformerByDestroyToActivity(), mView,new IApiSubscriberCallBack<UploadImageResult>() {
                    @Override
                    public void onCompleted() {
                        //头像上传结束，重新获取用户信息
                         getUserInfo();
                     }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage(), Gravity.BOTTOM);
                    }

                    @Override
                    public void onNext(UploadImageResult uploadImageResult) {
                        ToastUtil.showToastShort(uploadImageResult.getMessage(), Gravity.BOTTOM);
                    }
                });
    }


}
