/*
 * Shows the download manager screen: a ViewPager of DownLoadManagerAdapter pages linked to a
 * custom TabLayout, a bar and label for storage use, and a drop-down menu that opens local videos
 * or adding a URL. Setup is deferred: onActivityCreated marks the view ready and lazyLoad posts
 * initView to the pager. initView starts a background loop that reads free space from the p2p
 * layer every five seconds and sends each change to MyHandler on the main thread. MyHandler
 * refreshes the display and, under 200 MB free, stops downloads and shows a warning. onDestroy
 * ends the loop by clearing isloop.
 */
package com.dradenix.media.ui.download_manage;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.ui.add_video_by_url.AddDownUrlActivity;
import com.dradenix.media.ui.download_manage.down_new.NewDownFragment;
import com.dradenix.media.ui.local_video.LocalVideosActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.SDUtils;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.views.RemindDialog;
import com.dradenix.media.utils.views.popu.DownloadManagePopupWindow;
import com.dradenix.media.utils.views.tablayout.TabLayout;

import java.lang.ref.SoftReference;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DownLoadManagerFragment extends BaseFragment {

    @BindView(R.id.fragment_download_manage_tabLayout)
    TabLayout fragmentDownloadManageTabLayout;
    @BindView(R.id.fragment_download_manage_add)
    ImageView fragmentDownloadManageAdd;
    @BindView(R.id.fragment_download_manage_viewpager)
    ViewPager fragmentDownloadManageViewpager;
    @BindView(R.id.fragment_download_manage_progress_free)
    ProgressBar fragmentDownloadManageProgressFree;
    @BindView(R.id.fragment_download_manage_space_available_text)
    TextView fragmentDownloadManageSpaceAvailableText;
    @BindView(R.id.fragment_download_manage_space_available)
    TextView fragmentDownloadManageSpaceAvailable;


    private DownLoadManagerAdapter downLoadManagerAdapter;
    /**
     * Read once in initView and reused by MyHandler on every update as the denominator in
     * setAvail.
     */
    private long totalSize = 0;
    private DownloadManagePopupWindow managePopupWindow;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    /**
     * Last free value the polling thread saw; a message goes out only when a new reading differs.
     * At 0 initially, so the first non-zero reading is always sent.
     */
    private long oldFree = 0;
    private MyHandler mHandler;
    /**
     * Checked once per five-second cycle, so after onDestroy clears it the thread can still finish
     * one more sleep and read before exiting.
     */
    private boolean isloop = true;

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {

    }

    private void initView(){
        // Created on the thread running initView (the main thread, through the pager post), so
        // messages are handled there; the fragment is reached through a SoftReference.
        mHandler = new MyHandler(new SoftReference<>(this));
        downLoadManagerAdapter = new DownLoadManagerAdapter(getChildFragmentManager());
        fragmentDownloadManageViewpager.setAdapter(downLoadManagerAdapter);
        // Keeps pages up to two positions away from the current one alive when switching tabs.
        fragmentDownloadManageViewpager.setOffscreenPageLimit(2);
        //viewPager与TabLayout联系起来
        fragmentDownloadManageTabLayout.setupWithViewPager(fragmentDownloadManageViewpager);
        // Has to run after setupWithViewPager, because getTabAt only returns tabs once the pager
        // has created them from the adapter titles.
        initTabLayout(downLoadManagerAdapter, downLoadManagerAdapter.getTitles().length);
        totalSize = SDUtils.getSDTotalSize(context);
        // The first reading is shown at once, not after the polling thread's first five-second
        // sleep.
        long free = XGApplication.getp2p().P2PGetFree();
        setAvail(totalSize, free);
        showSDSize();
    }

    private void showSDSize(){
        isloop = true;
        new Thread(){
            @Override
            public void run() {
                while(isloop){
                    try {
                        sleep(5 * 1000);
                        // Free space is read only while the download task list is non-empty or
                        // after showSDSizeByUserClear was set; the flag is cleared here, so one
                        // clear causes one extra read.
                        if (XGApplication.downTaskPositionList.size() > 0 || XGConstant.showSDSizeByUserClear) {
                            XGConstant.showSDSizeByUserClear = false;
                            Message message = Message.obtain();
                            long free = XGApplication.getp2p().P2PGetFree();
                            // Example: readings of 10 GB then 10 GB send one message; a drop to 9
                            // GB sends a second one and posts CheckUpdateSize on EventBus.
                            if(oldFree != free){
                                message.obj = free;
                                message.what = 1;
                                mHandler.sendMessage(message);
                                oldFree = free;
                                EventBus.getDefault().post(XGConstant.CheckUpdateSize);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop keeps going while isloop is true.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置view加载完成
        isVisible = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Runs initView only while the adapter is null, so later lazyLoad calls skip setup;
        // posting defers it to the pager's main-thread queue, after the view exists.
        if(isVisible){
            if(downLoadManagerAdapter == null){
                fragmentDownloadManageViewpager.post(new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                });
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (downLoadManagerAdapter != null) {
            // Page 0 is cast to NewDownFragment and told to start its speed updates; onInvisible
            // stops them. Before initView the adapter is null and both calls do nothing.
            NewDownFragment newFt = (NewDownFragment) downLoadManagerAdapter.getItem(0);
            newFt.starOrStopNotifinDownLoadSpeed(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (downLoadManagerAdapter != null) {
            NewDownFragment newFt = (NewDownFragment) downLoadManagerAdapter.getItem(0);
            newFt.starOrStopNotifinDownLoadSpeed(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_manage;
    }

    /**
     * Replaces each tab's view with the item_tablayout TextView. Tab 0 gets the selected style
     * (18, bold, colorPrimaryDark) and the others the unselected style (16, normal, gray_EE). The
     * listener applies the same two styles on every change, and tab 0 is selected at the end.
     */
    private void initTabLayout(DownLoadManagerAdapter downLoadManagerAdapter, int tabCount) {
        for (int j = 0; j < tabCount; j++) {
            TabLayout.Tab downLoadingTab = fragmentDownloadManageTabLayout.getTabAt(j);
            if (downLoadingTab != null) {
                downLoadingTab.setCustomView(R.layout.item_tablayout);
                MyTabLayoutItem myTabLayoutItem = new MyTabLayoutItem(downLoadingTab.getCustomView());
                myTabLayoutItem.mTabItem.setText(downLoadManagerAdapter.getTitles()[j]);
                if (j == 0) {
                    myTabLayoutItem.mTabItem.setSelected(true);
                    myTabLayoutItem.mTabItem.setTextSize(18);
                    myTabLayoutItem.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                    myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    myTabLayoutItem.mTabItem.setTextSize(16);
                    myTabLayoutItem.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
                    myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

            }
        }
        fragmentDownloadManageTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MyTabLayoutItem myTabLayoutItem = new MyTabLayoutItem(tab.getCustomView());
                if (myTabLayoutItem.mTabItem == null) {
                    return;
                }
                myTabLayoutItem.mTabItem.setSelected(true);
                myTabLayoutItem.mTabItem.setTextSize(18);
                myTabLayoutItem.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                fragmentDownloadManageViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTabLayoutItem myTabLayoutItem = new MyTabLayoutItem(tab.getCustomView());
                myTabLayoutItem.mTabItem.setSelected(false);
                myTabLayoutItem.mTabItem.setTextSize(16);
                myTabLayoutItem.mTabItem.setTextColor(XGApplication.getColorByResId(R.color.gray_EE));
                myTabLayoutItem.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again hides the loading layout if it is showing.
                if (loadingLay.getVisibility() == View.VISIBLE) {
                    loadingLay.setVisibility(View.GONE);
                }
            }
        });
        // Throws NullPointerException if there is no tab at position 0, which happens when the
        // adapter has no titles.
        Objects.requireNonNull(fragmentDownloadManageTabLayout.getTabAt(0)).select();
    }

    /**
     * Casts the tab's custom view straight to TextView, so the root of item_tablayout must be a
     * TextView or construction throws ClassCastException.
     */
    static class MyTabLayoutItem {
        TextView mTabItem;

        MyTabLayoutItem(View view) {
            mTabItem = (TextView) view;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the global XGApplication.flag each time this fragment pauses.
        XGApplication.flag = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling thread at its next loop check.
        isloop = false;
    }

    /**
     * Shows free space as text and used space as progress in thousandths of the total. Example:
     * total 64 GB and free 16 GB give 48 000 / 64 = 750. The long division truncates before
     * Math.round sees the value. Nothing is updated while the views are unbound.
     */
    public void setAvail(long totalSize, long freeSpace) {
        if (fragmentDownloadManageSpaceAvailable != null) {
            String vailable = FileUtil.getSize(freeSpace);
            fragmentDownloadManageSpaceAvailable.setText(vailable);
            int current = Math.round(((totalSize - freeSpace) * 1000) / totalSize);
            fragmentDownloadManageProgressFree.setProgress(current);
        }
    }

    @OnClick(R.id.fragment_download_manage_add)
    public void onViewClicked() {
        // Ignores a tap that ClickTooQucik treats as too fast after the last one.
        if (ClickTooQucik.isFastClick()) {
            return;
        }

        // The popup is built once and reused; its content is measured up front so its size is
        // known before the first showAsDropDown.
        if( managePopupWindow == null){
            managePopupWindow = new DownloadManagePopupWindow(context);
            View contentView = managePopupWindow.getContentView();
            int widthMeasureSpec = managePopupWindow.makeDropDownMeasureSpec(managePopupWindow.getWidth());
            int heightMeasureSpec = managePopupWindow.makeDropDownMeasureSpec(managePopupWindow.getHeight());
            contentView.measure(widthMeasureSpec, heightMeasureSpec);
            managePopupWindow.setListen(new DownloadManagePopupWindow.Listen() {
                @Override
                public void popuItemClick(int type) {
                    switch (type) {
                        case R.id.popu_download_local:
                            redirectActivity(LocalVideosActivity.class);
                            break;
                        case R.id.popu_download_add:
                            redirectActivity(AddDownUrlActivity.class);
                            break;
                    }

                    // Dismisses after any item callback, including ids that match neither case.
                    managePopupWindow.dismiss();
                }
            });
        }
        managePopupWindow.showAsDropDown(fragmentDownloadManageAdd, 0, 0, Gravity.START);
    }

    /**
     * msg.obj holds the boxed long free value sent by the polling thread; what is set to 1 but not
     * checked here.
     */
    static class MyHandler extends Handler {

        private SoftReference<DownLoadManagerFragment> fragmentSoftReference;

        public MyHandler(SoftReference<DownLoadManagerFragment> fragmentSoftReference) {
            this.fragmentSoftReference = fragmentSoftReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long free = (long) msg.obj;
            // Free space is in bytes and the limit is 200 × 1024 KB. Example: 150 MB is 157 286
            // 400 bytes, or 153 600 KB, which is below 204 800, so the low-space branch runs.
            if (free / 1024 < 200 * 1024) {
                // While a warning is already open or playback is flagged, only the display is
                // refreshed.
                if(XGApplication.isOpenCleanDia || XGApplication.isPlay){
                    fragmentSoftReference.get().setAvail(fragmentSoftReference.get().totalSize, free);
                    return;
                }
                // Set before stopping so later low readings skip the dialog; it is cleared only
                // when a reading at or above the limit arrives.
                XGApplication.isOpenCleanDia = true;
                //暂停所有正在下载的任务
                if(NewDownFragment.threadRun != null){
                    // Disposes the shared download thread and nulls it, then stopAll and
                    // OffLineDownEven(3) halt the remaining tasks before the warning shows.
                    NewDownFragment.threadRun.dispose();
                    NewDownFragment.threadRun = null;
                }
                XGUtil.stopAll("",true);
                EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(3));
                new RemindDialog.Builder(fragmentSoftReference.get().context)
                        .setTitle(XGApplication.getStringByResId(R.string.waring))
                        .setMessage(XGApplication.getStringByResId(R.string.sd_no_more))
                        .setPositive(XGApplication.getStringByResId(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .createDialog()
                        .show();
            }else {
                XGApplication.isOpenCleanDia = false;
            }
            // Every message that gets past the low-space branch ends here with a display update.
            fragmentSoftReference.get().setAvail(fragmentSoftReference.get().totalSize, free);
        }
    };

}
