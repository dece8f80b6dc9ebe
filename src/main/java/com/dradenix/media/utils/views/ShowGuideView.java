/*
 * Offers three static ways to show a highlight guide over one target view with one extra
 * component, built with the guideview library's GuideBuilder. All three use alpha 150 and padding
 * 1, and none of them overlays the target or allows outside touches. They differ in corner radius,
 * exit animation, the location check and whether dismissal posts an event. Each call builds and
 * shows a new Guide and keeps no reference to it.
 */
package com.dradenix.media.utils.views;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.dradenix.media.constant.XGConstant;

import org.greenrobot.eventbus.EventBus;

public class ShowGuideView {

    public static void GuideViewShowBroadCast(View highTargetView, Component component, Activity activity) {
        Guide guide;

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(highTargetView)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // EventBus subscribers to XGConstant.ShowGuideEvent are told when this guide
                // closes; the other two methods post nothing on dismissal.
                EventBus.getDefault().post(XGConstant.ShowGuideEvent);
            }
        });
        builder.addComponent(component);
        guide = builder.createGuide();

        guide.setShouldCheckLocInWindow(true);
        guide.show(activity);
    }

    /**
     * Uses a rounder highlight (corner 120 instead of 20) and a fade-out exit, and unlike the
     * other two methods it does not call setShouldCheckLocInWindow.
     */
    public static void GuideViewShowDefault2(View highTargetView, Component component, Activity activity) {
        Guide guide;

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(highTargetView)
                .setAlpha(150)
                .setHighTargetCorner(120)
                .setHighTargetPadding(1)
                .setOverlayTarget(false)
                .setExitAnimationId(android.R.anim.fade_out)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(component);
        guide = builder.createGuide();
        guide.show(activity);
    }

    /**
     * Same setup as GuideViewShowBroadCast, but its visibility callbacks are empty, so dismissing
     * it notifies nobody.
     */
    public static void GuideViewShowDefault(View highTargetView, Component component, Activity activity) {
        Guide guide;

        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(highTargetView)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(component);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(activity);
    }
}
