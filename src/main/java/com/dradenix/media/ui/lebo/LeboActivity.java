/*
 * Casts a video address received through the launching Intent to a device found on the local
 * network, then gives the user play, pause, seek and volume controls for it. onCreate reads the
 * address and a start position and binds the Lelink SDK. Only after a successful bind are the
 * browse, connect and player listeners registered and discovery started. SDK callbacks are turned
 * into messages or Runnables on UIHandler, so list updates, toasts and progress changes run on the
 * thread that created the handler. The chosen device (mSelectInfo), the paused flag and the
 * pending start position are shared between the click handlers and those callbacks, and the text
 * of the play and browse buttons doubles as their on/off state.
 */
package com.dradenix.media.ui.lebo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.log.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IParceResultListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.liteav.demo.play.utils.TCTimeUtils;
import com.dradenix.media.R;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.ui.lebo.adapter.BrowseAdapter;
import com.dradenix.media.ui.lebo.utils.AssetsUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SetTextViewDrawable;
import com.dradenix.media.utils.tools.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 投屏页面，支持音量、暂停、恢复等功能。
 */
public class LeboActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "LeboActivity";
    /**
     * Playback address from the XGConstant.KEY_DATA extra; it stays null when the extra is
     * missing, and startPlayMedia then refuses to play.
     */
    private String url = null;
    private TextView btn_browse;
    private TextView btn_play;
    private TextView img_check_device;
    private TextView check_device_name;
    private ImageView btn_stop;
    private ImageView img_volume_add;
    private ImageView img_volume_delete;
    private RelativeLayout touping_play_layout;
    private RelativeLayout touping_device_layout;
    private TextView touping_text_play_time;
    private TextView touping_text_play_max_time;
    private AppCompatSeekBar mProgressBar;
    private RecyclerView mBrowseRecyclerView;
    private BrowseAdapter mBrowseAdapter;
    private LinearLayout loadingLayout;
    private TextView loadingMsg;
    private TextView question_play;


    private NetworkReceiver mNetworkReceiver;
    private static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    private static final String LOCAL_MEDIA_PATH = "/hpplay_demo/local_media/";
    /**
     * The four MSG_ codes are the what values UIHandler switches on, so they must stay distinct
     * from each other.
     */
    private static final int MSG_SEARCH_RESULT = 100;
    private static final int MSG_CONNECT_FAILURE = 101;
    private static final int MSG_CONNECT_SUCCESS = 102;
    private static final int MSG_UPDATE_PROGRESS = 103;
    /**
     * Request code that onActivityResult uses to tell a QR scan result from a picked local media
     * file; any other code with RESULT_OK is handled as a media pick.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0X02;
    private UIHandler mUiHandler;
    /**
     * Device that play, stop and disconnect act on. It is set by a list click, by a parsed QR code
     * and again by a connect-success message, and it is null until one of these happens.
     */
    private LelinkServiceInfo mSelectInfo;

    /**
     * Code typed into showScreenCodeDialog; startPlayMedia adds it to the player info only when it
     * is non-empty.
     */
    private String mScreencode;
    /**
     * Cleared in onStop; while false, confirming the screen-code dialog starts playback again.
     */
    private boolean isPlayMirror;
    private boolean isAutoBitrate;
    /**
     * Set by the SDK's onPause callback and cleared by onStart, by the device-switch button and by
     * the resume branch of startPlayMedia; it decides between resume and a fresh startPlayMedia.
     */
    private boolean isPause;
    /**
     * One-shot start position passed to seekTo on the first onStart; 0 means no seek.
     */
    private int starPlayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lebo);
        url = getIntent().getStringExtra(XGConstant.KEY_DATA);
        // The long extra defaults to 0 when absent; the int cast keeps only the low 32 bits of
        // larger values.
        starPlayTime = (int) getIntent().getLongExtra(XGConstant.KEY_DATA_2, 0);

        TextView left_tv = findViewById(R.id.toolbar_left_tv);
        SetTextViewDrawable.setLeftView(left_tv, R.mipmap.icon_back);
        TextView title_name = findViewById(R.id.title_name);
        title_name.setText("视频投屏");
        findViewById(R.id.toolbar_left_tv).setOnClickListener(this);
        findViewById(R.id.lebo_question_play).setOnClickListener(this);

        // Binding is asynchronous, so listeners and discovery are set up in the callback only when
        // it reports true; on false the user only gets a toast and nothing is registered.
        LelinkSourceSDK.getInstance().bindSdk(getApplicationContext(), APP_ID, APP_SECRET, new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean b) {
                LeLog.i("onBindCallback", "--------->" + b + "====" + url);
                if (b) {
                    initSDKStatusListener();
                } else {
                    ToastUtil.showToastShort("初始投屏失败，请退出重试");
                }
            }
        });
        // Created on this thread in onCreate, so its messages and Runnables run on this thread's
        // Looper; several listener callbacks post to it without a null check.
        mUiHandler = new UIHandler(this);
        initViews();
        initDatas();
    }

    /**
     * The three listeners are installed before startBrowse so that results of this search and
     * later connect and play events reach this activity.
     */
    void initSDKStatusListener() {
        //设置设备搜索回调
        LelinkSourceSDK.getInstance().setBrowseResultListener(iBrowseListener);
        //设置设备连接状态回调
        LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
        //设置播放状态回调
        LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
        LelinkSourceSDK.getInstance().startBrowse();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run before initDatas, which sets the adapter on mBrowseRecyclerView and relies on the
     * views found here.
     */
    private void initViews() {
        mBrowseRecyclerView = findViewById(R.id.recycler_browse);
        touping_play_layout = findViewById(R.id.touping_play_layout);
        touping_device_layout = findViewById(R.id.touping_device_layout);
        mProgressBar = findViewById(R.id.touping_seekbar_progress);
        touping_text_play_time = findViewById(R.id.touping_text_play_time);
        touping_text_play_max_time = findViewById(R.id.touping_text_play_max_time);
        img_volume_add = findViewById(R.id.img_volume_add);
        img_volume_delete = findViewById(R.id.img_volume_delete);
        btn_browse = findViewById(R.id.btn_browse);
        btn_play = findViewById(R.id.btn_play);
        btn_stop = findViewById(R.id.btn_stop);
        img_check_device = findViewById(R.id.img_check_device);
        check_device_name = findViewById(R.id.check_device_name);

        loadingLayout = findViewById(R.id.device_loading_layout);
        loadingMsg = findViewById(R.id.loading_msg);

        loadingLayout.setBackgroundResource(R.color.transparent);
        loadingMsg.setText("正在搜索可连接设备");
        img_check_device.setOnClickListener(this);
        btn_stop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        btn_browse.setOnClickListener(this);
        img_volume_add.setOnClickListener(this);
        img_volume_delete.setOnClickListener(this);
        // The listener only reacts when the user lets go of the thumb; programmatic setProgress
        // calls from UIHandler do not trigger a seek.
        mProgressBar.setOnSeekBarChangeListener(mProgressChangeListener);

    }

    /**
     * Copies the bundled media, registers the network receiver that onDestroy unregisters, wires
     * the device list and starts a search.
     */
    private void initDatas() {
        copyMediaToSDCard();
        mNetworkReceiver = new NetworkReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_AP_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, filter);
        mBrowseAdapter = new BrowseAdapter(getApplicationContext());
        mBrowseRecyclerView.setAdapter(mBrowseAdapter);
        mBrowseAdapter.setOnItemClickListener(new BrowseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, LelinkServiceInfo info) {
                // The selection is stored and the connect is requested at once. The play panel
                // replaces the device list without waiting; the connect outcome arrives later
                // through iConnectListener as a toast.
                mSelectInfo = info;
                connect(mSelectInfo);
                mBrowseAdapter.setSelectInfo(info);
                mBrowseAdapter.notifyDataSetChanged();
                check_device_name.setText(info.getName());
                touping_play_layout.setVisibility(View.VISIBLE);
                touping_device_layout.setVisibility(View.GONE);

            }
        });
        LelinkSourceSDK.getInstance().startBrowse();
    }

    /**
     * Turns scanned QR text into a device through the SDK. An errno of 1 counts as success: the
     * device becomes the selection right away and is appended to the list on the handler thread.
     */
    public void getQRCodeDevice(String text) {
        Log.d(TAG, text);
        LelinkSourceSDK.getInstance().addQRCodeToLelinkServiceInfo(text, new IParceResultListener() {
            @Override
            public void onParceResult(int errno, final LelinkServiceInfo serviceInfo) {
                Log.d(TAG, "onParceResult: resultCode " + errno + "  ,info =" + serviceInfo);
                if (errno == 1) {
                    //添加二维码的方式显示在设备列表中
                    mSelectInfo = serviceInfo;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The contains check keeps a device already present from being added
                            // twice; if the adapter has no list yet, nothing is added.
                            if (mBrowseAdapter.getmDatas() != null && !mBrowseAdapter.getmDatas().contains(serviceInfo)) {
                                mBrowseAdapter.getmDatas().add(serviceInfo);
                                mBrowseAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * SDK 连接
     *
     * @param info 要连接的设备
     */
    void connect(LelinkServiceInfo info) {
        LelinkSourceSDK.getInstance().connect(info);
    }

    /**
     * 拷贝投屏测试视频到sd卡供demo 使用
     */
    private void copyMediaToSDCard() {
        // Copies the local_media asset folder to LOCAL_MEDIA_PATH; success does nothing and a
        // failure is only logged.
        AssetsUtil.getInstance(getApplicationContext())
                .copyAssetsToSD("local_media", LOCAL_MEDIA_PATH)
                .setFileOperateCallback(new AssetsUtil.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String error) {
                        LeLog.e(TAG, error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Button labels serve as state: "暂停" on btn_play means playback was started, and "停止搜索" on
        // btn_browse means a search is running.
        switch (v.getId()) {
            case R.id.toolbar_left_tv:
                // Leaving while the label reads "暂停" stops playback and drops the connection
                // first; otherwise the activity just closes.
                if (btn_play.getText().toString().equals("暂停")) {
                    LelinkSourceSDK.getInstance().stopPlay();
                    LelinkSourceSDK.getInstance().disConnect(mSelectInfo);
                }
                finish();
                break;
            case R.id.btn_browse:
                // Toggles discovery: stopping hides the loading layout and relabels the button to
                // "搜索", starting shows it and relabels to "停止搜索".
                if (btn_browse.getText().toString().equals("停止搜索")) {
                    LelinkSourceSDK.getInstance().stopBrowse();
                    loadingLayout.setVisibility(View.GONE);
                    btn_browse.setText("搜索");
                } else {
                    LelinkSourceSDK.getInstance().startBrowse();
                    loadingLayout.setVisibility(View.VISIBLE);
                    btn_browse.setText("停止搜索");
                }
                break;
            case R.id.btn_play:
                // From "播放" the label flips to "暂停" and startPlayMedia either resumes or starts
                // new playback. From "暂停" the SDK is paused, and the later onPause callback sets
                // isPause so the next press resumes.
                if (btn_play.getText().toString().equals("播放")) {
                    btn_play.setText("暂停");
                    startPlayMedia();
                } else {
                    btn_play.setText("播放");
                    LelinkSourceSDK.getInstance().pause();
                }

                break;
            case R.id.btn_stop:
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(mSelectInfo);
                finish();
                break;
            case R.id.img_check_device:
                // Clearing isPause makes the next play press send a fresh startPlayMedia to the
                // newly picked device instead of a resume.
                isPause = false;
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(mSelectInfo);
                touping_play_layout.setVisibility(View.GONE);
                touping_device_layout.setVisibility(View.VISIBLE);
                btn_play.setText("播放");
                break;
            case R.id.img_volume_add:
                LelinkSourceSDK.getInstance().addVolume();
                break;
            case R.id.img_volume_delete:
                LelinkSourceSDK.getInstance().subVolume();
            default:

                break;

        }
    }

    /**
     * Asks for a screen code. On confirm, empty input only shows a toast; otherwise the code is
     * stored and playback is retried unless isPlayMirror is set.
     */
    public void showScreenCodeDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setTitle("请输入投屏码").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            Toast.makeText(getApplicationContext(), "请输入屏幕码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mScreencode = editText.getText().toString();
                        if (!isPlayMirror) {
                            startPlayMedia();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 开始播放
     */
    void startPlayMedia() {
        // Guard order matters. Without a device nothing happens. A paused session is resumed
        // before the address is checked. Only a fresh start needs a non-empty url.
        if (mSelectInfo == null) {
            Toast.makeText(getApplicationContext(), "请选择接设备", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isPause) {
            isPause = false;
            LelinkSourceSDK.getInstance().resume();
            return;
        }

        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastShort("播放地址为空，请退出重新操作");
            return;
        }

        //播放网络视频 type 传值102
        //播放本地视频 type 传值103
        url.indexOf("http");
        // Every play started from this method uses type 102, whatever url holds; local files go
        // through onActivityResult with 103.
        int playType = 0;
        playType = 102;
        LeLog.i(TAG, "start play url:" + url + " type:" + playType);
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setUrl(url);
        lelinkPlayerInfo.setType(playType);
        // Example: after the user enters a code in the dialog, mScreencode is non-empty and goes
        // in as option 65542; with no code entered the option is left unset.
        if (!TextUtils.isEmpty(mScreencode)) {
            lelinkPlayerInfo.setOption(65542, mScreencode);
        }
        lelinkPlayerInfo.setLelinkServiceInfo(mSelectInfo);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, and both branches read from data. The QR branch
        // takes the text stored under "qr_scan_result". Any other request code plays the returned
        // Uri as local media (type 103) on mSelectInfo.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CAMERA_PERMISSION == requestCode) {
                getQRCodeDevice(data.getStringExtra("qr_scan_result"));
            } else {
                Uri uri = data.getData();
                LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
                lelinkPlayerInfo.setLoaclUri(uri);
                lelinkPlayerInfo.setType(103);
                lelinkPlayerInfo.setLelinkServiceInfo(mSelectInfo);
                LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
            }
        }
    }

    /**
     * 连接设备信息
     */
    IConnectListener iConnectListener = new IConnectListener() {

        @Override
        public void onConnect(LelinkServiceInfo info, int pType) {
            LeLog.d(TAG, "onConnect:" + info.getName());
            //SDK会回调连接成功
            if (mUiHandler != null) {
                // pType travels as arg1 and the device as obj; UIHandler turns arg1 into the
                // protocol label shown in the success toast.
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_SUCCESS, pType, 0, info));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {
            // Maps error and extra codes to a message. Example: errorCode 212010 with extra 212013
            // gives "<name>连接拒绝". A pair not listed leaves msg null, and UIHandler then shows
            // nothing because it skips a null obj.
            LeLog.d(TAG, "onDisconnect:" + info.getName() + " disConnectType:" + errorCode + " extra:" + extra);
            String msg = null;
            if (errorCode == 212010) {
                if (extra == 212011) {
                    msg = info.getName() + "连接失败";
                } else if (extra == 212012) {
                    msg = info.getName() + "等待确认";
                } else if (extra == 212013) {
                    msg = info.getName() + "连接拒绝";
                } else if (extra == 212014) {
                    msg = info.getName() + "连接超时";
                } else if (extra == 212015) {
                    msg = info.getName() + "连接黑名单";
                }
            } else if (errorCode == 212000) {
                if (mUiHandler != null) {
                    // With an empty device name the generic pin-code text is used instead of the
                    // name.
                    msg = TextUtils.isEmpty(info.getName()) ? "pin码连接断开" : info.getName() + "连接断开";
                }
            }
            if (mUiHandler != null) {
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_FAILURE, msg));
            }
        }
    };

    /**
     * 播放状态回调
     */
    ILelinkPlayerListener lelinkPlayerListener = new ILelinkPlayerListener() {
        // text is a field of this listener. onError clears it first, so a what/extra pair not
        // listed below leaves it null and no message is toasted.
        String text = null;

        @Override
        public void onInfo(int type, String info) {
            LeLog.i("ILelinkPlayerListener----onInfo", "--------->" + type + "====" + info);
        }

        @Override
        public void onLoading() {
            // The toast goes through the handler so it is shown on the handler's thread.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "开始加载", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onStart() {

            // A new start clears the paused flag, so the next play press does not send a resume.
            isPause = false;
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 跳到进入页面时传入的起始位置
                    if (starPlayTime > 3) {
                        LelinkSourceSDK.getInstance().seekTo(starPlayTime);
                        starPlayTime = 0;
                    }
                }
            });
        }

        @Override
        public void onPause() {
            // Makes the next startPlayMedia call resume instead of starting the media again.
            isPause = true;
        }

        @Override
        public void onCompletion() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "播放完毕", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onStop() {
            // Lets a later screen-code confirmation restart playback through startPlayMedia.
            isPlayMirror = false;
        }

        @Override
        public void onInfo(int what, int extra) {
            LogUtil.e(TAG, " onInfo:" + what + "===" + extra);
        }

        @Override
        public void onError(int what, int extra) {
            Log.d(TAG, "onError what:" + what + " extra:" + extra);
            text = null;

            // Example: what 210000 with extra 210001 gives "文件不存在". Under 210000, any extra other
            // than 210001, 210002, 210003 and 210004 gives "未知", while 210002 leaves the text
            // null.
            if (what == 210000) {
                if (extra == 210001) {
                    text = "文件不存在";
                } else if (extra == 210004) {
                    text = "IM TV不在线";
                } else if (extra == 210002) {

                } else if (extra == 210003) {
                    text = "IM不支持的媒体类型";
                } else {
                    text = "未知";
                }
            } else if (what == 211000) {
                if (extra == 211001) {
                    text = "不支持镜像";
                } else if (extra == 211002) {
                    text = "镜像权限拒绝";
                } else if (extra == 211004) {
                    text = "设备不支持镜像";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                }
            } else if (what == 211010) {
                if (extra == 211012) {
                    text = "获取镜像信息出错";
                } else if (extra == 211011) {
                    text = "获取镜像端口出错";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                    // Only under what 211010 or 210010 does extra 211026 also open the screen-code
                    // dialog, posted to the handler thread; under 211000 the same extra only
                    // produces the toast.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showScreenCodeDialog();
                        }
                    });
                } else if (extra == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    text = "播放无响应";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showScreenCodeDialog();
                        }
                    });
                } else if (extra == 22100) {
                    text = "老乐联不支持数据透传,请升级接收端的版本！";
                } else if (extra == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    text = "退出 播放无响应";
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    text = "暂停无响应";
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    text = "恢复无响应";
                }
            } else if (what == 211005) {
                if (extra == 211031) {
                    text = "接收端断开";
                } else if (extra == 211030) {
                    text = "镜像被抢占";
                }
            } else if (what == 211020) {
                if (extra == 211036) {
                    text = "镜像网络断开";
                }
            }
            // The message is copied before posting, so the Runnable shows the text of this error
            // even if another error arrives before it runs on the main thread.
            final String msg = text;
            if (mUiHandler != null && msg != null) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }

        @Override
        public void onVolumeChanged(float percent) {
            LogUtil.e(TAG, "音量 onVolumeChanged:" + percent);

        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            // Both longs are cast to int and sent as arg1 (duration) and arg2 (position);
            // UIHandler uses them as the seek bar maximum and progress.
            LogUtil.e(TAG, "进度 onSeekComplete:" + duration + "===" + position);
            if (mUiHandler != null) {
                Message msg = new Message();
                msg.what = MSG_UPDATE_PROGRESS;
                msg.arg1 = (int) duration;
                msg.arg2 = (int) position;
                mUiHandler.sendMessage(msg);
            }
        }

        @Override
        public void onSeekComplete(int position) {
        }


    };

    /**
     * 设备搜索结果
     */
    IBrowseListener iBrowseListener = new IBrowseListener() {

        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> infos) {
            // A resultCode of -1 only shows the "授权失败" toast and leaves the list untouched. Any
            // other code forwards the list to UIHandler, which ignores a null list.
            LeLog.i(TAG, "-------------->list size : " + infos.size());
            if (resultCode == -1) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                if (mUiHandler != null) {
                    mUiHandler.sendMessage(Message.obtain(null, MSG_SEARCH_RESULT, infos));
                }
            }
        }
    };

    /**
     * 接收Handler消息与 UI交互
     */
    private static class UIHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep a closed activity alive; handleMessage
         * returns early once it has been collected.
         */
        private WeakReference<LeboActivity> mReference;

        UIHandler(LeboActivity pReference) {
            mReference = new WeakReference<>(pReference);
        }

        @Override
        public void handleMessage(Message pMessage) {
            LeboActivity pActivity = mReference.get();
            if (pActivity == null) {
                return;
            }

            switch (pMessage.what) {
                case MSG_CONNECT_SUCCESS:
                    try {

                        //拿到连接成功的设备
                        if (pMessage.obj != null) {
                            LelinkServiceInfo info = (LelinkServiceInfo) pMessage.obj;
                            String name;
                            // Maps the connection type from arg1 to a label: 1 gives "Lelink", 3
                            // gives "DLNA", and any other value gives "IM".
                            if (pMessage.arg1 == 1) {
                                name = "Lelink";
                            } else if (pMessage.arg1 == 3) {
                                name = "DLNA";
                            } else if (pMessage.arg1 == 1) {
                                name = "NEW_LELINK";
                            } else {
                                name = "IM";
                            }
                            Toast.makeText(pActivity, name + "  " + info.getName() + "连接成功", Toast.LENGTH_SHORT).show();
                            // The device the SDK reports as connected becomes the selection, so
                            // later play, stop and disconnect calls act on it.
                            pActivity.mSelectInfo = info;
                        }
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case MSG_SEARCH_RESULT:
                    try {
                        if (pMessage.obj != null) {
                            pActivity.updateBrowseAdapter((List<LelinkServiceInfo>) pMessage.obj);
                        }
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case MSG_CONNECT_FAILURE:
                    if (pMessage.obj != null) {
                        Toast.makeText(pActivity, pMessage.obj.toString() + "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_UPDATE_PROGRESS:
                    // Example: the first update with duration 3600 sets the max and the total-time
                    // label once. Later updates with the same duration only move the progress and
                    // the elapsed-time label.
                    if (pActivity.mProgressBar.getMax() != pMessage.arg1) {
                        pActivity.touping_text_play_max_time.setText(TCTimeUtils.formattedTime(pMessage.arg1));
                        pActivity.mProgressBar.setMax(pMessage.arg1);
                    }
                    pActivity.mProgressBar.setProgress(pMessage.arg2);
                    pActivity.touping_text_play_time.setText(TCTimeUtils.formattedTime(pMessage.arg2));
                    break;
            }
            super.handleMessage(pMessage);
        }
    }

    /**
     * 广播接收者，监听网络状态。
     */
    private static class NetworkReceiver extends BroadcastReceiver {
        private WeakReference<LeboActivity> mReference;

        public NetworkReceiver(LeboActivity pReference) {
            mReference = new WeakReference<>(pReference);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver holds the activity only weakly and returns when it is gone.
            if (mReference == null || mReference.get() == null) {
                return;
            }
            LeboActivity pActivity = mReference.get();
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {

            } else if (WIFI_AP_STATE_CHANGED_ACTION.equalsIgnoreCase(action)) {

            }
        }
    }

    /**
     * 更新设备列表信息
     *
     * @param infos 搜索到的设备
     */
    private void updateBrowseAdapter(List<LelinkServiceInfo> infos) {

        // The loading indicator is hidden only when the device list panel is showing, at least one
        // device was found and the indicator is still visible. The adapter is updated in every
        // case, even with an empty list.
        if (touping_device_layout.getVisibility() == View.VISIBLE && infos.size() > 0 && loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
        mBrowseAdapter.updateDatas(infos);
    }

    @Override
    protected void onDestroy() {
        // Stops playback, unbinds the SDK and unregisters the receiver that initDatas registered.
        super.onDestroy();
        LelinkSourceSDK.getInstance().stopPlay();
        //解绑SDK
        LelinkSourceSDK.getInstance().unBindSdk();
        //注销网络广播
        unregisterReceiver(mNetworkReceiver);
    }

    /**
     * 滚动条滚动停止监听器
     */
    private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in the same units as the onPositionUpdate position, because the maximum
            // came from the reported duration, so it can be passed straight to seekTo.
            int progres = seekBar.getProgress();
            if (seekBar.getId() == R.id.touping_seekbar_progress) {
                LelinkSourceSDK.getInstance().seekTo(progres);
            }
        }
    };
    /**
     * Any change of the checked state stops playback, whatever isChecked is.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LelinkSourceSDK.getInstance().stopPlay();
        }
    };
}
