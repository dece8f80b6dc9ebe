/*
 * Implements the presenter side of VideoInfoContract for the video detail screen: each contract
 * method starts one or two ApiImp requests and passes the unpacked result back through mView.
 * Every ApiImp call here gets the same lifecycle transformer from BasePresenterParent and mView as
 * its view argument. Three writes run only for a signed-in user: play history, share record and
 * download record. Most results go to the view, with two exceptions: comment colours replace the
 * static XGConstant.commentColor, and a saved play record posts PlayRecordEven on the default
 * EventBus.
 */
package com.dradenix.media.ui.video_info;

import android.text.TextUtils;
import android.util.SparseArray;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.tencent.liteav.demo.play.view.TCDanmuView;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.mvp.BasePresenterParent;
import com.dradenix.media.base.mvp.BaseView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.AddDanmuRequest;
import com.dradenix.media.net.bean.GetCommentColorResponse;
import com.dradenix.media.net.bean.GetDanmuResponse;
import com.dradenix.media.net.bean.GetVideoCommentRequest;
import com.dradenix.media.net.bean.GetVideoCommentResponse;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UpAdClickRequest;
import com.dradenix.media.net.bean.UpDataAdClickRequest;
import com.dradenix.media.net.bean.UserSaveVideoRequest;
import com.dradenix.media.net.bean.YouGetUrlResponse;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.utils.tools.DeviceUtils;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoPresenter extends BasePresenterParent implements VideoInfoContract.Presenter {
    private VideoInfoContract.View mView;

    public VideoInfoPresenter(BaseView mBaseView, LifecycleProvider lifecycleProvider) {
        super(mBaseView, lifecycleProvider);
        // The cast throws ClassCastException unless the view also implements
        // VideoInfoContract.View. Registering with setPresenter inside the constructor means the
        // view holds this presenter before any request can start.
        this.mView = (VideoInfoContract.View) mBaseView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getVideoInfo(String id) {
        // The loading dialog is shown before the request and hidden only in onCompleted; onError
        // does not touch it.
        mView.showLoadingDialog(true);
        ApiImp.getInstance().getNetVideoInfo(id, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<SearchVideoInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        mView.showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<SearchVideoInfoBean> data) {
                        mView.getVideoInfo(data.getData());
                    }
                });
    }

    @Override
    public void getVideoComment(GetVideoCommentRequest request) {
        ApiImp.getInstance().getCommentList(request, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetVideoCommentResponse>> data) {
                        // A null list becomes an empty one, so the view always gets a non-null
                        // list, alongside the count from the same response.
                        mView.getVideoComment(data.getData() == null ? new ArrayList<>() : data.getData(), data.getCount());
                    }
                });
    }

    @Override
    public void zanComment(String activeCommentId, int position) {
        ApiImp.getInstance().zanComment(activeCommentId, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // On failure the server message is toasted, and the view is told false for
                        // the same row position, so it can undo the like on that row.
                        ToastUtil.showToastShort(errorResponse.getMessage());
                        mView.zanComment(false, position);
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                        // On success the view gets true for the position the caller passed in.
                        mView.zanComment(true, position);
                    }
                });
    }

    @Override
    public void getYouGetVideoUrl(String url) {
        ApiImp.getInstance().getYouGetUrl(url, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<YouGetUrlResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // A failure only shows a toast; the view gets no call.
                        ToastUtil.showToastShort(errorResponse.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<YouGetUrlResponse> data) {
                        mView.getYouGetVideoUrl(data.getData());
                    }
                });
    }

    @Override
    public void getDanmu(String videoId) {
        ApiImp.getInstance().getDanmu(videoId, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<GetDanmuResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetDanmuResponse>> data) {
                        // Each GetDanmuResponse becomes a DanMuBean built from its content, its
                        // on-screen time and its isMe flag. When the data is null the view is
                        // still called, with an empty list.
                        List<TCDanmuView.DanMuBean> danmu = new ArrayList<>();
                        if (data.getData() != null) {
                            for (GetDanmuResponse item : data.getData()) {
                                danmu.add(new TCDanmuView.DanMuBean(item.getBarrage_content(), item.getBarrage_on_time(), item.isMe()));
                            }
                        }
                        mView.getDanmu(danmu);
                    }
                });
    }

    @Override
    public void sendDanmu(AddDanmuRequest request) {
        ApiImp.getInstance().addDanmu(request, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                        // The reply body is only a String, so the view gets a bullet rebuilt from
                        // the request's own content and time, marked as the user's own.
                        mView.sendDanmu(new TCDanmuView.DanMuBean(request.getContent(), request.getTime(), true));
                    }
                });
    }

    /**
     * Counts the watched title in the analytics.
     */
    @Override
    public void saveUserLook(String movieName) {
        // It makes the same XGConstant.AddYOuMengs call as saveUserDownload, so a view and a
        // download of one title are counted the same way.
        XGConstant.AddYOuMengs(movieName);
    }

    /**
     * Counts the downloaded title in the analytics.
     */
    @Override
    public void saveUserDownload(String videoName) {
        XGConstant.AddYOuMengs(videoName);
    }

    /**
     * Adds the episode being played to the signed-in user's play history.
     */
    @Override
    public void updateHistory(int position, VlcVideoBean vlcVideoBean) {
        // Signed-out users and beans with a null or empty video id are skipped, so the empty id
        // never reaches Integer.parseInt in videoRequest.
        if (!LoginInfoManager.getInstance().isLogin() || TextUtils.isEmpty(vlcVideoBean.getVideoId())) {
            return;
        }
        ApiImp.getInstance().saveUserLookVideo(videoRequest(vlcVideoBean), getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                        // Only a successful save posts PlayRecordEven; the reply content is
                        // ignored and failures post nothing.
                        EventBus.getDefault().post(new EvenBusEven.PlayRecordEven());
                    }
                });
    }

    /**
     * Parses the string video id into the numeric request id, so "42" becomes 42, and copies the
     * url. A non-numeric or null id makes Integer.parseInt throw NumberFormatException, which
     * downLoadVideo catches.
     */
    private static UserSaveVideoRequest videoRequest(VlcVideoBean bean) {
        UserSaveVideoRequest request = new UserSaveVideoRequest();
        request.setId(Integer.parseInt(bean.getVideoId()));
        request.setUrl(bean.getUrl());
        return request;
    }

    /**
     * Reports a click on an ad (position is the ad id, url its name, place_id the ad type).
     */
    @Override
    public void adClickToSercice(int position, String url, int place_id) {
        // The first report carries the ad fields plus the channel, the stored device identifier,
        // the device name as brand and model joined by one space, and the app version name.
        UpDataAdClickRequest request = new UpDataAdClickRequest();
        request.setAd_id(position);
        request.setAd_name(url);
        request.setAd_type(place_id);
        request.setChannel(XGApplication.ChannelName);
        request.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        request.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        request.setVersion(PackageUtils.getVersionName());
        ApiImp.getInstance().upDataAdClick(request, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                    }
                });
        // The second report is sent straight after the first, without waiting for it. It carries
        // only the ad id and the user token, or an empty string when no one is signed in. The
        // replies to both reports are ignored.
        UpAdClickRequest request1 = new UpAdClickRequest();
        request1.setAd_id(position);
        request1.setToken(LoginInfoManager.getInstance().isLogin() ? SharedPreferencesUtil.getInstance().getUserInfo().getToken() : "");
        ApiImp.getInstance().upAdClick(request1, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                    }
                });
    }

    /**
     * A share went through: tells the user and records it.
     */
    @Override
    public void onVideoShareSuccess(String text) {
        // The toast is shown even when signed out; recording is then skipped inside
        // requestShareOkToServer.
        ToastUtil.showToastShort(text);
        requestShareOkToServer();
    }

    @Override
    public void requestShareOkToServer() {
        // Without a signed-in user nothing is sent, so a share by a guest is never recorded.
        if (!LoginInfoManager.getInstance().isLogin()) {
            return;
        }
        ApiImp.getInstance().recordShareV2(getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                    }
                });
    }

    @Override
    public void checkUserSave(int videoId) {
        UserSaveVideoRequest request = new UserSaveVideoRequest();
        request.setId(videoId);
        ApiImp.getInstance().checkUserSaveVideo(request, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                        // The video counts as saved only when the data is exactly the string "1";
                        // null or any other value gives false.
                        mView.checkUserSave("1".equals(data.getData()));
                    }
                });
    }

    /**
     * Loads the comment text colours into XGConstant.commentColor, which CommentAdapter reads by row.
     */
    @Override
    public void getCommentColor() {
        ApiImp.getInstance().getCommentColor(getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<GetCommentColorResponse>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetCommentColorResponse>> data) {
                        // A null list returns early, so the colours loaded earlier stay in place.
                        if (data.getData() == null) {
                            return;
                        }
                        // Colours are keyed by their id; if two entries share an id, the later one
                        // wins. The new map replaces the static field as a whole rather than being
                        // merged into it.
                        SparseArray<String> colors = new SparseArray<>();
                        for (GetCommentColorResponse color : data.getData()) {
                            colors.put(color.getId(), color.getColor());
                        }
                        XGConstant.commentColor = colors;
                    }
                });
    }

    /**
     * Records the started download in the signed-in user's download list.
     */
    @Override
    public void downLoadVideo(VlcVideoBean vlcVideoBean) {
        // Signed-out users are skipped before any parsing.
        if (!LoginInfoManager.getInstance().isLogin()) {
            return;
        }
        UserSaveVideoRequest request;
        // A non-numeric, empty or null video id throws NumberFormatException in videoRequest; it
        // is caught here and the download is simply not recorded.
        try {
            request = videoRequest(vlcVideoBean);
        } catch (NumberFormatException e) {
            return;
        }
        ApiImp.getInstance().saveUserDownload(request, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> data) {
                    }
                });
    }
}
