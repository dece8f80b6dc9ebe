/*
 * Base activity that lets subclasses share text content through a social-platform bottom sheet.
 * showDialogMenu stores the content and opens a ShareInfoDialog; each of its buttons copies the
 * content to the clipboard, builds a fresh BottomSheetDialog through initDialogView, subscribes to
 * the RxBus event code, and shows the sheet. Each platform item received on that event code goes
 * to the abstract OnSharePlatformClick, and sendMessage dispatches a chosen platform to
 * ShareDialogManager2. The manager is bound in onResume or onActivityResult, so initDialogView and
 * sendMessage need one of them to have run first. Subscriptions live in a static
 * CompositeDisposable that onPause clears.
 */
package com.dradenix.media.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.base.mvp.BaseNetView;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.ShareVideoRequest;
import com.dradenix.media.rxbus.RxBus;
import com.dradenix.media.utils.tools.BlurTransformation;
import com.dradenix.media.utils.tools.ClipboardUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.ScreenShotUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.ShareDialogManager2;
import com.dradenix.media.utils.tools.share.ShareMenuAdapter;
import com.dradenix.media.utils.tools.share.ShareSnapHelper;
import com.dradenix.media.utils.views.ShareInfoDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public abstract class BaseShareActivity extends BaseActivity {
    // ============================================ 分享模块

    private ShareDialogManager2 manager;

    private ShareInfoDialog share_check_dialog;
    /**
     * Behavior of the sheet's container, set once initDialogView succeeds; onResume uses it to
     * expand the sheet again.
     */
    BottomSheetBehavior mBehavior;
    View viewDialog;
    Activity activity;
    /**
     * Runs one second after the save-to-local entry is picked and screenshots dialog_haibao; the
     * message's what value is ignored.
     */
    Handler handlerHaibao = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScreenShotUtil.screenShot(activity, dialog_haibao);
        }
    };
    ImageView haibao_icon;
    ImageView haibao_img;
    TextView haibao_title;
    TextView haibao_myyaoqingma;
    /**
     * Set only when the poster layout is inflated, so the delayed screenshot needs a poster sheet
     * to have been built.
     */
    protected LinearLayout dialog_haibao;

    /**
     * Current share sheet; the close button sets it to null, while onStop only dismisses it.
     */
    private BottomSheetDialog dialog;

    /**
     * Text shared by every sendMessage branch, set by showDialogMenu before any sheet exists.
     */
    private String share_content;

    private Disposable mShareRxBus;

    /**
     * Kept so onResume can resubscribe to the same event code after onPause has disposed the
     * subscription.
     */
    private String mShareEventCode;
    /***
     * 观察者订阅者集合容器
     *
     * @see #bindSubscription(Disposable)
     */
    public static CompositeDisposable mCompositeDisposable;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The sheet is dismissed but kept, so onResume's resubscribe check sees it as not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the Handler, whose anonymous class passes it to the screenshot call.
        this.activity = this;
    }

    //============================================================== 分享模块


    private void registerPlatformClickRxBus(String event_code) {
        // Only one platform subscription stays live, so a sheet opened twice does not deliver each
        // click twice.
        if (mShareRxBus != null && !mShareRxBus.isDisposed()) {
            mShareRxBus.dispose();
        }
        mShareEventCode = event_code;
        // Items are delivered on the main thread because OnSharePlatformClick may touch views and
        // dialogs.
        mShareRxBus = RxBus.getInstance().register(event_code, SnsPlatform.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SnsPlatform>() {
                    @Override
                    public void accept(SnsPlatform snsPlatform) throws Exception {
                        OnSharePlatformClick(snsPlatform, event_code);
                    }
                });
        // Because this subscription is cleared in onPause, onResume registers it again while a
        // sheet is still showing.
        bindSubscription(mShareRxBus);
    }

    @Override
    public void showLoadingDialog(boolean isShowthis) {
        super.showLoadingDialog(isShowthis);
    }

    protected abstract void OnSharePlatformClick(SnsPlatform snsPlatform, String event_code);

    /**
     * A NullPointerException from the install check is swallowed and leaves isInstall false, so
     * the user then sees the not-installed toast naming the platform.
     */
    private void sendTextMessage(SnsPlatform snsPlatform, String local) {
        boolean isInstall = false;
        try {
            isInstall = UMShareAPI.get(this).isInstall(this, snsPlatform.mPlatform);

        } catch (NullPointerException e) {

        }
        if (isInstall) {
            manager.shareText(share_content, snsPlatform.mPlatform, local);
        } else {
            ToastUtil.showToastLong("没有安装" + snsPlatform.mPlatform, Gravity.BOTTOM);
        }
    }

    /***
     * 按所选平台分享内容
     *
     * @param snsPlatform 分享平台
     */
    public void sendMessage(SnsPlatform snsPlatform) {
        LogUtil.e("RayTest","sendMessage:"+ GsonUtil.toJson(snsPlatform));
        // Real platforms go to the manager: QQ and Sina get the text, both Facebook entries share
        // a local image, and any other platform goes through sendTextMessage with an empty local
        // argument. Entries without a platform are told apart by their show word.
        if (null != snsPlatform.mPlatform) {
            switch (snsPlatform.mPlatform) {
                case QQ:
                    manager.shareMessageToQQ(share_content, snsPlatform);
                    break;
                case SINA:
                    manager.shareMessageToWeibo(share_content, snsPlatform);
                    break;
                case FACEBOOK:
                case FACEBOOK_MESSAGER:
                    manager.shareImageLocal(snsPlatform);
                    break;
                default:
                    sendTextMessage(snsPlatform,"");
                    break;
            }
        } else {
            // Matches the show word that grantPlatformList gives the non-poster extra entry; the
            // text goes to the clipboard and a toast confirms it.
            if (snsPlatform.mShowWord.equals("复制文本")) {
                ClipboardUtil.setText(share_content);
                ToastUtil.showToastShort(getResources().getString(R.string.toast_share_msg_copy_success), Gravity.BOTTOM);
            } else if (snsPlatform.mShowWord.equals("保存到本地")) {
                ClipboardUtil.setText(share_content);
                // Also matches the poster entry's label; the text is copied and the screenshot
                // waits one second in handlerHaibao.
                handlerHaibao.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Same dispatch as the one-argument form, except local is passed on to shareText for platforms
     * without a dedicated branch.
     */
    public void sendMessage(SnsPlatform snsPlatform,String local) {
        LogUtil.e("RayTest","sendMessage:"+ GsonUtil.toJson(snsPlatform));
        if (null != snsPlatform.mPlatform) {
            switch (snsPlatform.mPlatform) {
                case QQ:
                    manager.shareMessageToQQ(share_content, snsPlatform);
                    break;
                case SINA:
                    manager.shareMessageToWeibo(share_content, snsPlatform);
                    break;
                case FACEBOOK:
                case FACEBOOK_MESSAGER:
                    manager.shareImageLocal(snsPlatform);
                    break;
                default:
                    sendTextMessage(snsPlatform,local);
                    break;
            }
        } else {
            if (snsPlatform.mShowWord.equals("复制文本")) {
                ClipboardUtil.setText(share_content);
                ToastUtil.showToastShort(getResources().getString(R.string.toast_share_msg_copy_success), Gravity.BOTTOM);
            } else if (snsPlatform.mShowWord.equals("保存到本地")) {
                ClipboardUtil.setText(share_content);
                handlerHaibao.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * 将订阅者加入管理站
     *
     * @param subscription
     */
    public void bindSubscription(Disposable subscription) {
        // Created on first use; each subscription added here is disposed when onPause clears the
        // container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    private void initShareInfoDialog(boolean type) {
        share_check_dialog = new ShareInfoDialog(this, type);
    }

    /**
     * Builds a new sheet on every call. With haibao true it inflates the poster layout and fills
     * it from the avatar, nickname, image URL and code; otherwise it inflates the plain list.
     * Either way it adds a horizontal platform grid and a close button, then hands the sheet to
     * the manager.
     */
    private void initDialogView(String event_code, boolean haibao,
                                String headimg, String nickname, String yaoqingurl, String yaoqingma) {
        dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (haibao) {
            viewDialog = inflater.inflate(R.layout.dialog_bottom_share_sheet_haibao, null);

            haibao_icon = viewDialog.findViewById(R.id.haibao_icon);
            haibao_img = viewDialog.findViewById(R.id.haibao_img);
            haibao_title = viewDialog.findViewById(R.id.haibao_title);
            haibao_myyaoqingma = viewDialog.findViewById(R.id.haibao_myyaoqingma);
            dialog_haibao = viewDialog.findViewById(R.id.dialog_haibao);
            // The same image URL is loaded twice: blurred as the poster background, and sharp into
            // haibao_img.
            Glide.with(this).load(yaoqingurl).apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 23, 1)))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            dialog_haibao.setBackground(resource);
                        }
                    });
            GlideApp.with(this).load(headimg).error(R.mipmap.avatar).into(haibao_icon);
            // Glide override decodes the image at 200 by 300 pixels, with the placeholder shown
            // until it loads.
            GlideApp.with(this).asBitmap().load(yaoqingurl).placeholder(R.mipmap.bg_video_plact_vertical).override(200, 300).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(haibao_img);
            haibao_title.setText(nickname + "");
            haibao_myyaoqingma.setText(yaoqingma);
        } else {
            viewDialog = inflater.inflate(R.layout.dialog_bottom_share_sheet_2, null);
        }

        //这里是编写的Recyclerview 展示平台以及实现分享的核心代码
        RecyclerView recyclerView = viewDialog.findViewById(R.id.rl_platforms);
        GridLayoutManager gridLayoutManager = null;
        // Poster sheets lay items out in one horizontal row, plain sheets in two; for example, the
        // seven plain entries fill two rows of four and three.
        if (haibao) {
            gridLayoutManager = new GridLayoutManager(this, 1);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        //赋予数据项
        recyclerView.setAdapter(new ShareMenuAdapter(grantPlatformList(haibao), event_code));
        new ShareSnapHelper(Gravity.END).attachToRecyclerView(recyclerView);

        //这里在layout里面提供一个关闭 按钮
        viewDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field keeps onResume from resubscribing for a sheet the user
                // closed.
                dialog.dismiss();
                dialog = null;
            }
        });
        dialog.setContentView(viewDialog);
        // Expects the content view's parent to be a FrameLayout; any failure is printed and the
        // sheet then keeps its default background and state.
        try {
            ViewGroup parent = (ViewGroup) viewDialog.getParent();
            mBehavior = BottomSheetBehavior.from((FrameLayout) parent);
            parent.setBackgroundResource(android.R.color.transparent);
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // manager is dereferenced here, so this method relies on onResume or onActivityResult
        // having bound it.
        manager.bindDialog(dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bound only once per instance; onDestroy releases it.
        if (manager == null) {
            manager = ShareDialogManager2.getInstance().bindAcitvity(this);
        }
        // Re-expands the sheet after returning from another app.
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (dialog != null && dialog.isShowing() && mShareEventCode != null
                && (mShareRxBus == null || mShareRxBus.isDisposed())) {
            registerPlatformClickRxBus(mShareEventCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear disposes every subscription but keeps the container reusable for the next
        // bindSubscription.
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 给出数据
     *
     * @return 平台集合
     */
    private ArrayList<SnsPlatform> grantPlatformList(boolean haibao) {
        // Starts from the overridable platform list and appends one non-platform entry, giving
        // three items for posters and seven otherwise with the default getSharePlatforms.
        ArrayList<SnsPlatform> platformOrder = getSharePlatforms(new ArrayList<>(), haibao);
        //最后添加一项 保存到本地或复制文本
        SnsPlatform snsPlatform = new SnsPlatform("");
        if (haibao) {
            snsPlatform.mShowWord = "保存到本地";
            snsPlatform.mIcon = "saveposter";
            snsPlatform.mGrayIcon = "saveposter";
            snsPlatform.mIndex = 0;
            // The returned entry is the one createSnsPlatform builds, and its show word is what
            // sendMessage compares in its null-platform branch.
            snsPlatform = SHARE_MEDIA.createSnsPlatform("保存到本地", "保存到本地"
                    , "saveposter", "saveposter", 0);
        } else {
            snsPlatform.mShowWord = "复制文本";
            snsPlatform.mIcon = "umeng_socialize_copyurl";
            snsPlatform.mGrayIcon = "umeng_socialize_copyurl";
            snsPlatform.mIndex = 0;
            snsPlatform = SHARE_MEDIA.createSnsPlatform("复制文本", "复制文本"
                    , "umeng_socialize_copyurl", "umeng_socialize_copyurl", 0);
        }

        // Appended last so it appears at the end of the horizontal grid.
        platformOrder.add(snsPlatform);
        return platformOrder;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != manager) {
            // Lets the manager drop its binding to this activity.
            manager.release(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before onResume has bound the manager, so it is bound here as well.
        if (manager == null) {
            manager = ShareDialogManager2.getInstance().bindAcitvity(this);
        }
        manager.onActivityResult(this, requestCode, resultCode, data);
    }

    public void showDialogMenu(String content, boolean type) {
        // Uses the default event code and empty poster fields, so only the plain sheet has data to
        // show.
        showDialogMenu(content, "msg_event_share", type, "", "", "", "");
    }

    public void showDialogMenu(String content, String event_code, boolean type,
                               String headimg, String nickname, String yaoqingurl, String yaoqingma) {
        // Stored before any dialog exists, so sendMessage shares this content for the whole sheet
        // session.
        share_content = content;
        initShareInfoDialog(type);
        share_check_dialog.setContent(content);
        share_check_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardUtil.setText(content);
                // This button always builds the plain sheet, whatever type is.
                initDialogView(event_code, false,
                        "", "", "", "");
                // dialog is always a new, unshown sheet at this point, so the check passes after
                // each successful build and the subscription is registered before showing.
                if (dialog != null && !dialog.isShowing()) {
                    registerPlatformClickRxBus(event_code);
                    dialog.show();
                }
            }
        });
        share_check_dialog.setOnClickListenerHaibao(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.setText(content);
                // Here type chooses the layout: true builds the poster sheet from the given
                // fields.
                initDialogView(event_code, type,
                        headimg, nickname, yaoqingurl, yaoqingma);
                if (dialog != null && !dialog.isShowing()) {
                    registerPlatformClickRxBus(event_code);
                    dialog.show();
                }

            }
        });
        share_check_dialog.show();
    }

    /**
     * 分享后调用接口获取分享是否可以获得视频
     *
     * @param publish_id
     * @param baseNetView
     */
    public void checkVideoIsShare(int publish_id, BaseNetView baseNetView) {
        ShareVideoRequest request = new ShareVideoRequest();
        request.setId(publish_id);
        // The request is tied to the activity's STOP event, so leaving the screen ends it without
        // a callback.
        LifecycleTransformer transformer = bindUntilEvent(ActivityEvent.STOP);
        ApiImp.getInstance().checkShareV2(request, transformer, baseNetView
                , new IApiSubscriberCallBack<BaseApiResultData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        RxBus.getInstance().post("msg_event_check_video", false);
                    }

                    @Override
                    public void onNext(BaseApiResultData stringBaseApiResultData) {
                        // Listeners on the check-video event get true only for result code 1; any
                        // other code or an error posts false.
                        if (stringBaseApiResultData.getCode() == 1) {
                            RxBus.getInstance().post("msg_event_check_video", true);
                        } else {
                            RxBus.getInstance().post("msg_event_check_video", false);
                        }
                    }
                });
    }

    /**
     * Public so subclasses can change the platforms; it appends to the given list and returns it,
     * adding WeChat and WeChat Moments for posters or six platforms otherwise.
     */
    public ArrayList<SnsPlatform> getSharePlatforms(ArrayList<SnsPlatform> platformOrder, boolean haibao) {
        if (haibao) {
            platformOrder.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
            platformOrder.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        } else {
            platformOrder.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
            platformOrder.add(SHARE_MEDIA.SINA.toSnsPlatform());
            platformOrder.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
            platformOrder.add(SHARE_MEDIA.QQ.toSnsPlatform());
            platformOrder.add(SHARE_MEDIA.WHATSAPP.toSnsPlatform());
            platformOrder.add(SHARE_MEDIA.TUMBLR.toSnsPlatform());
        }
        return platformOrder;
    }
    //============================================  分享模块
}
