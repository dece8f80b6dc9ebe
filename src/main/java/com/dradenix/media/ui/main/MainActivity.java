/*
 * Hosts the app's bottom-tab shell. The checked RadioButton maps to a tab position, MainPresenter
 * turns that position into a fragment, and selectTab adds or shows that fragment in the content
 * frame while hiding the previous one. Start-up requests storage and phone-state permissions,
 * initialises the P2P engine once per process and drives the presenter through login, start,
 * statistics and resuming old downloads; the presenter's service-type callback then decides which
 * tabs stay visible and which one is clicked first. Each resume binds the download service, may
 * show a welcome dialog and handles any pending external link in XGConstant.urlVideoId. Push
 * payloads from onNewIntent become a dialog that opens or shares the video.
 */
package com.dradenix.media.ui.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseShareActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UmengPushBean;
import com.dradenix.media.net.bean.WelcomeDialogResponse;
import com.dradenix.media.services.DownLoadSevice;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.NotificationUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.fragment_back_listen.HandleBackUtil;
import com.dradenix.media.utils.upapp.CheckAppVersionUtil;
import com.dradenix.media.utils.views.CustomDialog;
import com.dradenix.media.utils.views.MessageButtonDialog;
import com.dradenix.media.utils.views.welcome_dialog.WelcomeDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseShareActivity implements MainContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottom_group)
    RadioGroup bottomGroup;
    @BindView(R.id.user_new_msg_ico)
    ImageView userNewMsgIco;
    @BindView(R.id.bottom_radio_1)
    RadioButton bottomRadio1;
    @BindView(R.id.bottom_radio_2)
    RadioButton bottomRadio2;
    @BindView(R.id.bottom_radio_3)
    RadioButton bottomRadio3;
    @BindView(R.id.bottom_radio_4)
    RadioButton bottomRadio4;
    @BindView(R.id.bottom_radio_play)
    RadioButton bottomRadioPlay;
    @BindView(R.id.bottom_radio_special)
    RadioButton bottomRadioVideoSpecial;
    @BindView(R.id.bottom_radio_video_edit)
    RadioButton bottomRadioVideoEdit;
    @BindView(R.id.main_welcome)
    ImageView mainWelcomeImage;
    @BindView(R.id.main_welcome_layout)
    RelativeLayout main_welcome_layout;
    @BindView(R.id.main_welcome_time)
    TextView main_welcome_time;
    /**
     * Assigned only through setPresenter; the MainPresenter instances created in this class are
     * not stored directly.
     */
    private MainPresenter mainPresenter;
    /**
     * Tab index 0 to 6 chosen in onCheckedChanged; saved in onSaveInstanceState and read back in
     * createdViewByBase.
     */
    private int position = 0;
    public static boolean isStatusTextColotChange = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long exitTime;
    private WelcomeDialog welcomeDialog;
    /**
     * Set to true only together with creating welcomeDialog, so onResume does not build or show a
     * second welcome dialog.
     */
    private boolean isShowWelcomeDialog = false;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Maps each bottom button to a fixed tab index and records its id in selectBottomId, which
        // getServiceType uses to re-select a tab. An id matching no case leaves position and
        // selectBottomId unchanged.
        switch (i) {
            case R.id.bottom_radio_1:
                position = 0;
                selectBottomId = R.id.bottom_radio_1;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_net);
                break;
            case R.id.bottom_radio_2:
                position = 1;
                selectBottomId = R.id.bottom_radio_2;
                XGConstant.AddYOuMengs(XGConstant.Search_Word);
                break;
            case R.id.bottom_radio_3:
                position = 2;
                selectBottomId = R.id.bottom_radio_3;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_down);
                break;
            case R.id.bottom_radio_4:
                position = 3;
                selectBottomId = R.id.bottom_radio_4;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_mine);
                // Opening tab 3 hides the new-message dot; getMessageRed does not show it again
                // while the presenter's oldPosition is 3.
                userNewMsgIco.setVisibility(View.GONE);
                break;
            case R.id.bottom_radio_play:
                position = 4;
                selectBottomId = R.id.bottom_radio_play;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_play);
                break;
            case R.id.bottom_radio_video_edit:
                position = 5;
                selectBottomId = R.id.bottom_radio_video_edit;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_video_edit);
                break;
            case R.id.bottom_radio_special:
                position = 6;
                selectBottomId = R.id.bottom_radio_special;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_video_special);
                break;
        }
        // If the presenter fails to switch, the UI falls back to tab 0 with its matching analytics
        // event, so the content frame is never left without a shown tab.
        try {
            mainPresenter.selectTab(position, bottomGroup);
        } catch (Exception e) {
            position = 0;
            XGConstant.AddYOuMengs(XGConstant.Main_Menu_net);
            mainPresenter.selectTab(position, bottomGroup);
            LogUtil.e("切换crash-", e.toString());
        }
    }

    @Override
    protected void OnSharePlatformClick(SnsPlatform platform, String share_media) {
        sendMessage(platform);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the tab index so that a recreated activity can restore it in createdViewByBase
        // under the same key.
        outState.putInt(XGConstant.KEY_DATA, position);
        LogUtil.e("RayTest", "onSaveInstanceState");
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The bottom bar stays hidden until getServiceType has decided which buttons apply, so no
        // tab can be tapped before that.
        bottomGroup.setVisibility(View.GONE);
        // The new instance is not kept here; mainPresenter is expected to be filled through
        // setPresenter, and the null check in onNext creates one again if it was not.
        new MainPresenter(this, this);
        RxPermissions rxPermissions = new RxPermissions(this);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(XGConstant.KEY_DATA, R.id.bottom_radio_1);
        }
        // RxPermissions emits one Boolean for the whole request, true only when all three
        // permissions are granted. Either way, onNext goes on to initialise the presenter, so a
        // denial shows a dialog but does not stop start-up.
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            // Posting to the content view defers the dialog until the view is
                            // attached and the current frame is done.
                            content.post(new Runnable() {
                                @Override
                                public void run() {
                                    new MessageButtonDialog<>(MainActivity.this,
                                            XGApplication.getStringByResId(R.string.message_dialog_title),
                                            XGApplication.getStringByResId(R.string.permission_sd),
                                            true,
                                            new MessageButtonDialog.MyDialogOnClick() {
                                                @Override
                                                public void btnOk(MessageButtonDialog messageButtonDialog) {
                                                    //去设置页面
                                                    Intent intent = new Intent();
                                                    // OK opens this app's system details page,
                                                    // identified by a "package:" URI built from the
                                                    // package name, where the user can grant the
                                                    // permissions by hand.
                                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.parse("package:" + getPackageName());
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void btnNo(MessageButtonDialog messageButtonDialog) {

                                                }
                                            }).show();
                                }
                            });
                        }
                        // XGConstant.hasInitP2p is static, so the P2P server is initialised once
                        // per process even when the activity is recreated.
                        if (!XGConstant.hasInitP2p) {
                            XGConstant.hasInitP2p = true;
                            XGApplication.getp2p().InitP2PServer(2);
                            if (mainPresenter == null) {
                                new MainPresenter(MainActivity.this, MainActivity.this);
                            }
                        }
                        // Fragments are created before login, the presenter start-up, statistics
                        // and the resume of earlier downloads run, in that order.
                        mainPresenter.initFragment();
                        // Caches the user's mobile-network download setting in XGConstant,
                        // defaulting to false when it was never saved.
                        XGConstant.hasMobileNetDownload = SharedPreferencesUtil.getInstance().getBoolean("KEY_HAS_MObile_NET_Download", false);
                        mainPresenter.autoLogin();
                        mainPresenter.start();
                        mainPresenter.statistics();
                        mainPresenter.starOldDownLoad();
                        // Clears the fullscreen window flag once start-up has run.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error from the permission stream only shows the storage-permission
                        // message; none of the initialisation in onNext runs in that case.
                        ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.permission_sd));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resource id of the selected bottom button; 0 until a tab has been chosen, which makes
     * getServiceType fall back to its default tab.
     */
    private int selectBottomId;

    @Override
    public void selectTab(Fragment fragment, Fragment oldFragment) {
        // Fragments are tagged with their simple class name. Switching hides the old fragment
        // instead of replacing it, so each tab keeps its view and state. commitAllowingStateLoss
        // lets a switch that comes after onSaveInstanceState go through instead of throwing.
        FragmentManager fm = getSupportFragmentManager();
        if (oldFragment == null) {
            fm.beginTransaction()
                    .add(R.id.content, fragment, fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            // When a fragment with this tag is already in the manager, it is only shown again;
            // otherwise it is added once and later reused through this branch.
            if (fm.findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
                fm.beginTransaction()
                        .hide(oldFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            } else {
                fm.beginTransaction()
                        .hide(oldFragment)
                        .add(R.id.content, fragment, fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void getServiceType(int serviceTypeCurrent) {
        // Allowed selections when the service type is not 1; a saved selection outside this list
        // is replaced by the first tab.
        List<Integer> needSwitch = new ArrayList<>();
        needSwitch.add(R.id.bottom_radio_1);
        needSwitch.add(R.id.bottom_radio_1);
        needSwitch.add(R.id.bottom_radio_2);
        needSwitch.add(R.id.bottom_radio_3);

        // Allowed selections for service type 1; for example, a saved selection of bottom_radio_1
        // is not in this list and becomes bottom_radio_play.
        List<Integer> needSwitch2 = new ArrayList<>();
        needSwitch2.add(R.id.bottom_radio_2);
        needSwitch2.add(R.id.bottom_radio_3);
        needSwitch2.add(R.id.bottom_radio_play);
        needSwitch2.add(R.id.bottom_radio_video_edit);

        // Type 1 hides the first, second and special buttons. Every other type hides the play and
        // second buttons.
        if (serviceTypeCurrent == 1) {
            bottomRadio1.setVisibility(View.GONE);
            bottomRadio2.setVisibility(View.GONE);
            bottomRadioVideoSpecial.setVisibility(View.GONE);
            if (!needSwitch2.contains(selectBottomId)) {
                selectBottomId = R.id.bottom_radio_play;
            }
        } else {
            bottomRadioPlay.setVisibility(View.GONE);
            bottomRadio2.setVisibility(View.GONE);
            if (!needSwitch.contains(selectBottomId)) {
                selectBottomId = R.id.bottom_radio_1;
            }
        }

        // The listener is attached before performClick, so the click runs onCheckedChanged and
        // loads the chosen tab's fragment.
        bottomGroup.setOnCheckedChangeListener(this);
        bottomGroup.findViewById(selectBottomId).performClick();
        bottomGroup.setVisibility(View.VISIBLE);
        // The version check and the notification prompt wait 1.5 seconds after the bar appears, so
        // they come after the first tab is shown.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                CheckAppVersionUtil.checkApp(true);
                CheckNotificationIsOpen();
            }
        }, 1500);
        EventBus.getDefault().post(XGConstant.CheckUpdateSize);
    }

    @Override
    protected void onClickTitleBack() {

    }

    @Override
    public void initView() {
        LogUtil.e("RayTest", "main initView");
        // Asks the presenter for the service type, which comes back through getServiceType and
        // finally shows the bottom bar.
        mainPresenter.checkServieType();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this delivery rather than
        // the launch intent.
        setIntent(intent);
        Bundle bundle_umeng_push = intent.getExtras();
        if (bundle_umeng_push != null) {
            Set<String> set = bundle_umeng_push.keySet();
            Iterator iterator = set.iterator();
            // Every extra whose value is a String is parsed as push JSON, so one intent with
            // several string extras can open several dialogs. Extras with other value types return
            // null and are skipped.
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                String data = bundle_umeng_push.getString(s);
                if (data != null) {
                    //这里需要创建个Dialog去显示推送下来的内容
                    try {
                        // XGConstant.u_video_id is set to 1 before parsing; GetAlertDialog sets it
                        // back to 0, so it stays 1 only if parsing throws.
                        XGConstant.u_video_id = 1;
                        UmengPushBean meng_Bean = GsonUtil.toClass(data, UmengPushBean.class);
                        GetAlertDialog(meng_Bean);
                    } catch (Exception e) {
                        LogUtil.e("", "哎呀呀 数据有问题啊: " + e.toString());
                        ToastUtil.showToastShort(getStringByResId(R.string.net_error_for_json));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds the download service on every resume with BIND_AUTO_CREATE, so the service is
        // created if needed; onPause unbinds with the same connection to keep the calls paired.
        Intent bindIntent = new Intent(MainActivity.this, DownLoadSevice.class);
        bindService(bindIntent, connection, BIND_AUTO_CREATE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (welcomeDialog == null) {
            // Uses welcome data passed in the launch bundle under KEY_DATA_2 when present;
            // otherwise the presenter fetches it and calls getWelcomeDialogContent later.
            WelcomeDialogResponse dialogData = (WelcomeDialogResponse) getBundle().getSerializable(XGConstant.KEY_DATA_2);
            if (dialogData != null) {
                getWelcomeDialogContent(dialogData);
            } else {
                mainPresenter.getWelcomeDialogContent();
            }
        } else if (!isShowWelcomeDialog) {
            welcomeDialog.show();
        }

        // Starts the message check each time the activity resumes; onPause stops it through
        // stopGetMessageRed.
        mainPresenter.getMessageRed();


        //外部链接打开：纯ID打开视频详情，ftp/剪片链接加入下载并播放
        if (!TextUtils.isEmpty(XGConstant.urlVideoId)) {
            if (XGConstant.urlVideoId.startsWith("ftp://") || XGConstant.urlVideoId.startsWith("jianpian://") || XGConstant.urlVideoId.startsWith("jianpianplay://")) {
                try {
                    String urlTwo = URLDecoder.decode(XGConstant.urlVideoId, "UTF-8");
                    String[] urls = urlTwo.split("\\|");
                    String url = urls[0].replace("jianpian://", "ftp://");
                    String[] str = url.split("/");
                    String title = str[str.length - 1];  //地址最后一个字符串为 名字
                    //添加下载到地址
                    if (url.contains("intent://")) {
                        url = "ftp://" + url.split("#")[0].split("//")[1];
                    }
                    if (url.contains("jianpianplay://")) {
                        url = urls[0].replace("jianpianplay://", "ftp://");
                    }

                    // The P2P engine receives the link as GBK bytes and returns a task id, or -1,
                    // which this code treats as an already completed download.
                    int fileTid = XGApplication.getp2p().P2Pdoxdownload(url.getBytes("GBK"));
                    if (fileTid != -1) {
                        // The task id is kept in XGApplication.tid, which the size queries below
                        // read.
                        XGApplication.tid = fileTid;
                        List<LocalVideoInfo> list_index = XGUtil.loadList();
                        LocalVideoInfo save = null;
                        boolean hasSave = false;
                        // Looks for a saved entry with the same URL, so a link opened twice reuses
                        // and plays the existing entry instead of adding a duplicate.
                        for (int i = 0; i < list_index.size(); i++) {
                            if (url.equals(list_index.get(i).getUrl())) {
                                hasSave = true;
                                save = list_index.get(i);
                                break;
                            }
                        }
                        if (!hasSave) {
                            save = new LocalVideoInfo();
                            long downedsize = XGApplication.getp2p().P2Pgetdownsize(XGApplication.tid);
                            long size = XGApplication.getp2p().P2Pgetfilesize(XGApplication.tid);
                            save.setInfo(FileUtil.getSize(size));
                            // Guards the division against a file size of 0. Otherwise the value is
                            // in thousandths: 250 bytes done of 1000 gives "250".
                            if (size == 0) {
                                save.setPercent("0");
                            } else {
                                save.setPercent((int) (downedsize * 1000 / size) + "");
                            }
                            save.setUrl(url);
                            save.setTitle(Uri.parse(url).getLastPathSegment());
                            save.setSpeed_info("--KB");
                            save.setVideoImageByResour(R.mipmap.bg_add_video_default);
                            save.setIfDown(true);

                            // New tasks start only while fewer than downLoadingMax tasks are
                            // running; otherwise the entry is saved as stopped.
                            if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                                save.setRunning("started");
                            } else {
                                save.setRunning("stopped");
                            }
                            save.setTid(String.valueOf(XGApplication.tid));
                            // Inserts the new entry at index 0 so the newest download comes first
                            // in the saved list, then saves the list before telling listeners and
                            // starting playback.
                            list_index.add(0, save);
                            XGUtil.saveList(list_index);
                            ToastUtil.showToastShort(getString(R.string.add_down_url_success));
                            XGApplication.isLoad = true;
                            XGApplication.flag = true;
                            EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(1));
                            XGUtil.playXG(save, this);
                        } else {
                            if (save != null) {
                                XGUtil.playXG(save, this);
                            }
                        }
                    } else {
                        ToastUtil.showToastShort("当前影片已经下载完成,请在资源管理-已完成 中查看");
                        // urlVideoId is cleared before returning, so the same link is not handled
                        // again on the next onResume.
                        XGConstant.urlVideoId = null;
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    // When decoding fails, the error toast is shown and execution still reaches
                    // the clearing of urlVideoId after this block.
                    e.printStackTrace();
                    ToastUtil.showToastShort(getString(R.string.add_down_url_error));
                }

            } else {
                int videoId = -1;
                try {
                    // A value that is not an integer leaves videoId at -1, so only a positive
                    // number opens the detail page.
                    videoId = Integer.parseInt(XGConstant.urlVideoId.trim());
                } catch (NumberFormatException e) {
                    LogUtil.e("", "urlVideoId: " + e.toString());
                }
                if (videoId > 0) {
                    SearchVideoInfoBean videoInfo = new SearchVideoInfoBean();
                    videoInfo.setId(videoId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(XGConstant.KEY_DATA, videoInfo);
                    redirectActivity(VideoInfoActivity.class, bundle);
                }
            }
            // Clears the link after handling so a later onResume does not handle it again.
            XGConstant.urlVideoId = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the binding made in onResume; the presenter's message check is stopped at the
        // same time.
        unbindService(connection);
        mainPresenter.stopGetMessageRed();
    }

    /**
     * Both callbacks are empty; the binding is only used to keep the download service created
     * while this activity is in the foreground.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        // The cast requires the presenter to be a MainPresenter; any other MainContract.Presenter
        // throws ClassCastException here.
        this.mainPresenter = (MainPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Disposes the presenter's message subscription when it exists, then saves the download
        // task list and stops all tasks before the process exits.
        if (mainPresenter != null && mainPresenter.messagethreadRun != null) {
            mainPresenter.messagethreadRun.dispose();
        }
        XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
        XGUtil.stopAll("", true);
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 优先回调定义的 OnBackListener 的具体实现
        if (HandleBackUtil.handleBackPress(MainActivity.this)) {
            return true;
        }
        // 再按一次退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pressing back twice within 1.5 seconds exits. A press at 0 ms shows the toast, a
            // press at 1200 ms finishes the activity, and a press at 1600 ms would show the toast
            // again instead.
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                ToastUtil.showToastShort(getStringByResId(R.string.exit_again));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getMessageRed(boolean exitMessage) {
        // The flag is saved in XGConstant.hasNewMSg either way. When it is false, nothing here
        // hides the dot or red point.
        XGConstant.hasNewMSg = exitMessage;
        if (exitMessage) {
            // Presenter position 3 is the tab whose selection hides this dot, so the dot is shown
            // only while another tab is open.
            if (mainPresenter.oldPosition != 3) {
                userNewMsgIco.setVisibility(View.VISIBLE);
            }
            mainPresenter.showRedPoit();
        }
    }

    public void GetAlertDialog(UmengPushBean bean) {
        // Resets the flag set in onNewIntent now that the payload has parsed.
        XGConstant.u_video_id = 0;
        // The dialog is shown first, and its child views are then found by id and filled.
        CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.umeng_push_item);
        dialog.show();
        TextView bt_cencel = dialog.findViewById(R.id.cancel);
        TextView bt_ok = dialog.findViewById(R.id.ok);
        TextView video_title = dialog.findViewById(R.id.umpush_title);
        ImageView video_img = dialog.findViewById(R.id.umpush_img);
        TextView video_yanyuan = dialog.findViewById(R.id.umeng_yanyuan);
        TextView video_lianxu = dialog.findViewById(R.id.umeng_leixing);
        TextView video_shuoming = dialog.findViewById(R.id.umeng_shuoming);
        video_img.setImageResource(R.drawable.ic_danmuku_on);

        // Glide loads the push image scaled to 200 by 300, with the placeholder shown until it
        // arrives.
        GlideApp.with(this).asBitmap()
                .load(bean.getImages())
                .placeholder(R.mipmap.bg_video_plact_vertical)
                .override(200, 300)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//让Glide根据图片资源智能地选择使用哪一种缓存策略
                .into(video_img);
        video_title.setText(bean.getTitle());
        video_yanyuan.setText(bean.getWriters());
        // Joins year, score, duration and release into one line, with " / " separators and a plain
        // "/" before the release value.
        video_lianxu.setText(bean.getYear() + " / " + bean.getScore() + " / " + bean.getDuration() + "/" + bean.getReleased());
        video_shuoming.setText(bean.getDescription());
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ids above 0 open a detail page. Anything else shows the data-error toast.
                if (bean != null && bean.getId() > 0) {
                    Bundle bundle = new Bundle();
                    SearchVideoInfoBean videoInfo = new SearchVideoInfoBean();
                    videoInfo.setId(bean.getId());
                    bundle.putSerializable(XGConstant.KEY_DATA, videoInfo);
                    Intent intent = null;
                    // XGConstant.SysytemType 3 selects the web detail page; every other value uses
                    // the native detail page.
                    if (XGConstant.SysytemType == 3) {
                        intent = new Intent(getApplicationContext(), WebVideoInfoActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), VideoInfoActivity.class);
                    }
                    // The activity is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    getApplication().startActivity(intent);
                } else {
                    ToastUtil.showToastShort(getStringByResId(R.string.net_error_for_json));
                }
                dialog.dismiss();
            }
        });

        bt_cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not just close the dialog: it first opens the share menu for this
                // video.
                ShareCheck(bean);
                dialog.dismiss();
            }
        });
    }

    public void ShareCheck(UmengPushBean bean) {
        // Loads the share template saved under "KEY_Share_VIDEO", puts the video title in place of
        // its placeholder token, and passes the text to the base class share menu.
        String shareContent = SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO");
        String video_title = bean.getTitle();
        shareContent = shareContent.replace("影片名称", video_title);
        showDialogMenu(shareContent, false);
    }

    private void CheckNotificationIsOpen() {
        // Prompts only when notifications are disabled for the app; OK opens the app's settings
        // page.
        if (!NotificationUtils.isNotificationEnabled(this)) {
            new MessageButtonDialog<>(this,
                    getString(R.string.message_dialog_title),
                    getString(R.string.message_dialog_notification),
                    false,
                    new MessageButtonDialog.MyDialogOnClick() {
                        @Override
                        public void btnOk(MessageButtonDialog dialog) {
                            NotificationUtils.toAppSetting(MainActivity.this);
                        }

                        @Override
                        public void btnNo(MessageButtonDialog dialog) {

                        }
                    }).show();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.SwitchMainTab switchMainTab) {
        // Clicks the first child of the bottom group in layout order, which switches the tab
        // through onCheckedChanged.
        bottomGroup.getChildAt(0).performClick();
    }

    boolean isOnBindPwdOk = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPwdOk(EvenBusEven.OnBindPwdOk switchMainTab) {
        // Records that an OnBindPwdOk event arrived; it is delivered on the main thread.
        isOnBindPwdOk = true;
    }

    @Override
    public void getWelcomeDialogContent(WelcomeDialogResponse data) {
        // Builds the dialog only while the activity is active and none exists yet, and only when
        // the response's show value is 1.
        if (isActive && welcomeDialog == null) {
            if (data.getShow() == 1) {
                isShowWelcomeDialog = true;
                welcomeDialog = new WelcomeDialog(this, data);
                welcomeDialog.show();
            }
        }
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
