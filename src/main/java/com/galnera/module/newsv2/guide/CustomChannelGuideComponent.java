/*
 * Drives a guide layer with two tappable views. Each tap reports a dismissal code to the inherited
 * dismiss listener and logs a tap count with BaseUMTracker. When onViewCreated receives the
 * inflated root, it binds the views and then subscribes to their click streams. Tapping the image
 * reports I_KNOW. Tapping the menu area reports 0 and then posts an Event on the default EventBus.
 */
package com.galnera.module.newsv2.guide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.guide.BaseHxGuideComponent;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.utils.viewclicks.ViewClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的频道新用户引导
 */
public class CustomChannelGuideComponent extends BaseHxGuideComponent {
    /**
     * 点击知道了的type
     */
    public static final int I_KNOW = 1;
    public static int RES_ID = R.layout.layout_custom_channel_guide;

    ImageView miKnowIv;
    FrameLayout mMenuFl;

    @Override
    protected void onViewCreated(View rootView) {
        // Must come before the subscriptions below, which read the two fields this fills; without
        // it both would be null.
        ButterKnife.bind(this, rootView);
        ViewClick.clicks(miKnowIv, 1000)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // With no listener set, nothing is notified, but the tap is still tracked.
                        if (null != mOnDialogDismissListener) {
                            mOnDialogDismissListener.onDismiss(I_KNOW);
                        }
                        BaseUMTracker.track("app_index", "自定义频道蒙层-点知道了的次数");
                    }
                });
        ViewClick.clicks(mMenuFl, 3000)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        if (null != mOnDialogDismissListener) {
                            // 0 marks the menu tap so the listener can tell it from I_KNOW (1);
                            // the event is posted only after this report.
                            mOnDialogDismissListener.onDismiss(0);
                        }
                        EventBus.getDefault().post(new Event("com.galnera.actions_show_channel_custom"));
                        BaseUMTracker.track("app_index", "自定义频道蒙层-点栏目icon的次数");
                    }
                });
    }
}
