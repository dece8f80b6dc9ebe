/*
 * Provides the shared player setup for fragments that own a VideoView of type T. initViewVideo
 * builds a standard controller holding prepare, complete, error, title, on-demand control, gesture
 * and danmaku components, then attaches it and a progress manager to mVideoView. A subclass must
 * assign mVideoView before calling initViewVideo, because initViewVideo uses it without a null
 * check. The title view, control bar, danmaku view and cover image it creates are kept in public
 * fields for subclasses, and the lifecycle overrides resume, pause and release the player.
 */
package com.dradenix.media.ui.video_info.m3u8;

import android.widget.ImageView;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.ui.video_info.m3u8.danmuka.MyDanmuview;
import com.dradenix.media.ui.video_info.m3u8.danmuka.ProgressManagerImpl;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public abstract class BasePlayerFragment<T extends VideoView> extends BaseFragment {
    /**
     * Null until a subclass assigns it, and the lifecycle callbacks skip the player while it is
     * null.
     */
    protected T mVideoView;
    public TitleView titleView;
    public VodControlView vodControlView;
    /**
     * Set by subclasses whenever they load a source, so it holds whatever URL they recorded for
     * the current video.
     */
    public String playUrl;//当前正在播放的网址

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    public MyDanmuview myDanmuview;

    protected int getTitleResId() {
        return R.string.app_name;
    }

    protected boolean enableBack() {
        return true;
    }

    public ImageView thumb;


    protected void initViewVideo() {

        /**
         * 使用自带的控制器
         */
        StandardVideoController controller = new StandardVideoController(context);
        controller.setEnableOrientation(true);

        PrepareView prepareView = new PrepareView(context);//封面播放状态
        // The cover image lives inside the prepare view, and it is kept in the thumb field so
        // subclasses can load a cover into it later.
        ImageView thumb = prepareView.findViewById(R.id.thumb);//封面图

        prepareView.setClickStart();

        this.thumb = thumb;
        controller.addControlComponent(prepareView);//准备播放界面
        CompleteView completeView = new CompleteView(context); //自动完成播放界面
        controller.addControlComponent(completeView);
        controller.addControlComponent(new ErrorView(context)); //错误界面
        titleView = new TitleView(context);//标题栏
        controller.addControlComponent(titleView);

        vodControlView = new VodControlView(context);//点播控制条
        vodControlView.showBottomProgress(false);
        controller.addControlComponent(vodControlView);

        controller.addControlComponent(new GestureView(context));//手势控制

        controller.setCanChangePosition(true);

        /**
         * 弹幕组件
         */
        myDanmuview = new MyDanmuview(context);
        // The danmaku engine is prepared before the view joins the controller, so danmaku can be
        // fed to it once playback starts.
        myDanmuview.getDanmaku().prepare();
        controller.addControlComponent(myDanmuview);

        // The controller is attached only after every component has been added, so the player
        // receives the full set at once.
        mVideoView.setVideoController(controller); //设置控制器

        mVideoView.setProgressManager(new ProgressManagerImpl());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Releasing on destroy frees the player, so the fragment must not use mVideoView after
            // this point.
            mVideoView.release();
        }
    }

}
