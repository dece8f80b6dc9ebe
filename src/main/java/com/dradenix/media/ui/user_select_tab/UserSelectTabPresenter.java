/*
 * Presenter that loads and saves the user's chosen tags through ApiImp and reports results back to
 * its view. The constructor casts the given BaseView to the contract View and registers itself on
 * it, so the view must implement UserSelectTabContract.View or construction throws
 * ClassCastException. Each request passes ApiImp a lifecycle transformer tied to the activity's
 * stop, the view, and an anonymous callback. On failure the callback shows the error message as a
 * toast, and on success it hands data or a boolean back to the view. The token is read again from
 * SharedPreferencesUtil's stored user info on every call.
 */
package com.dradenix.media.ui.user_select_tab;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.SaveUserSelectTagRequest;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.List;

public class UserSelectTabPresenter extends BasePresenterParent implements UserSelectTabContract.Presenter {
    private UserSelectTabContract.View mView;

    public UserSelectTabPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        mView = (UserSelectTabContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void saveUserSelect(List<Integer> ids) {
        // With no stored user info nothing is sent and the view receives neither true nor false
        // from saveUserSelect.
        if (SharedPreferencesUtil.getInstance().getUserInfo() == null) {
            return;
        }
        SaveUserSelectTagRequest request = new SaveUserSelectTagRequest();
        request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        // Each id is followed by a comma, so [3, 7, 12] builds "3,7,12," and the next step trims
        // it to "3,7,12"; an empty list leaves the builder empty and sends "".
        StringBuilder builder = new StringBuilder();
        for (Integer integer : ids) {
            builder.append(integer);
            builder.append(",");
        }
        // drop the trailing comma
        request.setIds(builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "");

        ApiImp.getInstance().saveNewsUserSelectTags(request, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
                // The view learns of the failure only after the server's message has been toasted.
                mView.saveUserSelect(false);
            }

            @Override
            public void onNext(BaseApiResultData<String> resultData) {
                // The server's message is toasted on success as well as on failure.
                ToastUtil.showToastShort(resultData.getMessage());
                mView.saveUserSelect(true);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getUserSelectTag() {

        // Unlike saveUserSelect, a missing user does not stop the request; it is sent with an
        // empty token.
        String token = "";
        if (SharedPreferencesUtil.getInstance().getUserInfo() != null) {
            token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        }
        ApiImp.getInstance().getNewUserSelectTags(token, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
            @Override
            public void onError(ErrorResponse error) {
                // A failure here only toasts; the view is not called, so it keeps what it already
                // shows.
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                mView.getUserSelectTag(data.getData());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getAllTag(int category_id) {
        // Only the category id is sent; this request carries no user token.
        ApiImp.getInstance().getRecommendAllTags(category_id, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                mView.getAllTag(data.getData());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void start() {
        // start only asks the view to set itself up; no data is requested here.
        mView.initView();
    }
}
