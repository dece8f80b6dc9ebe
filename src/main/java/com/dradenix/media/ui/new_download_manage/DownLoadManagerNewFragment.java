/*
 * Shows free storage space in the download manager and hosts PlayDownFragment as its child list.
 * initView, run from onActivityCreated, draws the first reading with setAvail and starts the
 * polling thread in showSDSize. That thread posts changed free-space values to MyHandler, which
 * redraws them and, when space runs low, stops downloads and shows a warning dialog. The isloop
 * and loopId fields, shared with the polling thread, end polling on pause or hide and let a later
 * resume or show replace the old thread.
 */
package com.dradenix.media.ui.new_download_manage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.ui.add_video_by_url.AddDownUrlActivity;
import com.dradenix.media.ui.download_manage.DownLoadManagerActivity;
import com.dradenix.media.ui.download_manage.down_new.NewDownFragment;
import com.dradenix.media.ui.local_video.LocalVideosActivity;
import com.dradenix.media.ui.new_download_manage.play_download.PlayDownFragment;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.SDUtils;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.views.RemindDialog;
import com.dradenix.media.utils.views.popu.DownloadManagePopupWindow;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;

public class DownLoadManagerNewFragment extends BaseFragment{
    @BindView(R.id.fragment_download_manage_add)
    ImageView fragmentDownloadManageAdd;
    @BindView(R.id.fragment_download_manage_progress_free)
    ProgressBar fragmentDownloadManageProgressFree;
    @BindView(R.id.fragment_download_manage_space_available_text)
    TextView fragmentDownloadManageSpaceAvailableText;
    @BindView(R.id.fragment_download_manage_space_available)
    TextView fragmentDownloadManageSpaceAvailable;
    private MyHandler mHandler;
    private DownloadManagePopupWindow managePopupWindow;
    /**
     * totalSize is read once in initView and passed to every setAvail call. oldFree holds the last
     * value sent to the handler, so unchanged readings are not posted again.
     */
    private long totalSize = 0, oldFree = 0;
    /**
     * Starts false, so the first showSDSize starts polling. While
     * it is true, a second polling thread cannot start.
     */
    private boolean isloop = false;
    /**
     * Generation counter: each polling start takes the next value, and a thread runs only while
     * its id is the latest. It is volatile because the UI thread writes it and the polling thread
     * reads it.
     */
    private volatile int loopId = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_manage_new;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {

    }

    /**
     * mHandler is created before showSDSize so the polling thread has a handler to post to. The
     * first reading is drawn here at once instead of after the first 5-second wait.
     */
    private void initView() {
        //更新SD卡空间
        mHandler = new MyHandler(new SoftReference<>(this));
        //获取SDCard容量
        totalSize = SDUtils.getSDTotalSize(context);
        long free = XGApplication.getp2p().P2PGetFree();
        setAvail(totalSize, free);
        showSDSize();
        // A restored child with this tag is reused and only marked visible, so a second list is
        // never added to download_manage_content.
        PlayDownFragment playDownFragment = (PlayDownFragment) getChildFragmentManager().findFragmentByTag("playDownFragment");
        if (playDownFragment != null) {
            playDownFragment.isVisible=true;
            return;
        }
        playDownFragment = new PlayDownFragment();
        playDownFragment.isVisible=true;
        if(getChildFragmentManager()!=null){
            getChildFragmentManager().beginTransaction().add(R.id.download_manage_content, playDownFragment, "playDownFragment").commit();
        }else{
            ToastUtil.showToastShort("请稍后切换界面重试");
        }
    }


    /**
     * At most one polling thread runs. Each pass sleeps 5 seconds, reads free space only if
     * downTaskPositionList is non-empty or the user-clear flag is set, and consumes that flag.
     */
    private void showSDSize() {
        if (isloop) {
            return;
        }
        isloop = true;
        // Example: after a pause and a resume, loopId goes from 1 to 2. The old thread wakes from
        // its sleep, sees 1 != 2 and breaks instead of running beside the new one.
        final int myId = ++loopId;
        new Thread() {
            public void run() {
                while (isloop && myId == loopId) {
                    try {
                        sleep(5000);
                        if (myId != loopId) {
                            break;
                        }
                        if (XGApplication.downTaskPositionList.size() > 0 || XGConstant.showSDSizeByUserClear) {
                            XGConstant.showSDSizeByUserClear = false;
                            Message message = Message.obtain();
                            //获取剩余空间
                            long free = XGApplication.getp2p().P2PGetFree();
                            // The message and the CheckUpdateSize event are sent only when the
                            // reading differs from oldFree.
                            if (oldFree != free) {
                                message.obj = free;
                                message.what = 1;
                                mHandler.sendMessage(message);
                                oldFree = free;
                                EventBus.getDefault().post(XGConstant.CheckUpdateSize);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();
    }

    /**
     * Built on the UI thread in initView, so handleMessage runs there and may update views. It
     * reads msg.obj as a boxed long and ignores msg.what.
     */
    static class MyHandler extends Handler {
        private SoftReference<DownLoadManagerNewFragment> fragmentSoftReference;

        public MyHandler(SoftReference<DownLoadManagerNewFragment> fragmentSoftReference) {
            this.fragmentSoftReference = fragmentSoftReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The test compares sd_available / 1024 with 204,800, so it passes below 209,715,200.
            // For example, 150,000,000 / 1024 = 146,484, which triggers the warning.
            long sd_available = (long) msg.obj;
            //SD卡剩余空间小于200M,提示用户用清理手机
            if (sd_available / 1024 < 200 * 1024) {
                // the warning dialog is already open
                if (XGApplication.isOpenCleanDia) {
                    // The display is still refreshed before this return.
                    fragmentSoftReference.get().setAvail(fragmentSoftReference.get().totalSize, sd_available);
                    return;
                }
                // The flag is set before the dialog opens, so later low readings only redraw the
                // display. A reading above the threshold clears it and arms the warning again.
                XGApplication.isOpenCleanDia = true;
                // Before the user is warned, the thread in NewDownFragment.threadRun is disposed
                // and all downloads are stopped.
                if (NewDownFragment.threadRun != null) {
                    NewDownFragment.threadRun.dispose();
                    NewDownFragment.threadRun = null;
                }
                XGUtil.stopAll("", true);
                EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(3));//sd卡容量不足离线下载也停止
                RemindDialog.Builder builder=new RemindDialog.Builder(fragmentSoftReference.get().context);
                builder.setTitle(XGApplication.getStringByResId(R.string.waring))
                        .setMessage(XGApplication.getStringByResId(R.string.sd_no_more))
                        .setPositive(XGApplication.getStringByResId(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).createDialog().show();
            } else {
                XGApplication.isOpenCleanDia = false;
            }
            fragmentSoftReference.get().setAvail(fragmentSoftReference.get().totalSize, sd_available);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isVisible=true;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If initView already started polling, isloop is still true and this returns at once.
        // After onPause it starts a fresh thread.
        showSDSize();
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        showSDSize();

    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // This only clears the flag. The thread sees it by the end of its current 5-second sleep.
        isloop = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        XGApplication.flag = false;
        isloop = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 设置sd卡可用空间
     *
     * @param totalSpace
     * @param spaceAvailable
     */
    public void setAvail(long totalSpace, long spaceAvailable) {
        // Nothing is drawn until the views are bound. The bar shows used space in thousandths:
        // with a total of 64,000 and 16,000 available, 48,000 × 1000 / 64,000 = 750, converted to
        // int by Math.round(float).
        if (fragmentDownloadManageSpaceAvailable != null) {
            String sd_free = FileUtil.getSize(spaceAvailable);
            fragmentDownloadManageSpaceAvailable.setText(sd_free);
                fragmentDownloadManageProgressFree.setProgress( Math.round((totalSpace - spaceAvailable) * 1000L / totalSpace));
        }
    }

    @OnClick({R.id.fragment_download_manage_old_version, R.id.fragment_download_manage_add})
    public void onViewClicked(View view) {
        if (ClickTooQucik.isFastClick()){
                return;
        }
        switch (view.getId()) {
            case R.id.fragment_download_manage_old_version:
                redirectActivity(DownLoadManagerActivity.class);
                break;
            case R.id.fragment_download_manage_add:
                // The popup is built once and measured with drop-down specs before its first show.
                // Its listener dismisses it after either item is chosen.
                if (managePopupWindow == null) {
                    managePopupWindow = new DownloadManagePopupWindow(context);
                    managePopupWindow.getContentView().measure(managePopupWindow.makeDropDownMeasureSpec(managePopupWindow.getWidth()),
                            managePopupWindow.makeDropDownMeasureSpec(managePopupWindow.getHeight()));
                    managePopupWindow.setListen(new DownloadManagePopupWindow.Listen() {
                        @Override
                        public void popuItemClick(int id) {
                            switch (id) {
                                case R.id.popu_download_local:
                                    redirectActivity(LocalVideosActivity.class);
                                    break;
                                case R.id.popu_download_add:
                                    redirectActivity(AddDownUrlActivity.class);
                                    break;
                            }
                            managePopupWindow.dismiss();
                        }
                    });
                }
                managePopupWindow.showAsDropDown(fragmentDownloadManageAdd,0,0, Gravity.START);
                break;
        }
    }
}
