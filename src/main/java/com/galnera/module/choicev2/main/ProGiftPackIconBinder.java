/*
 * Places a bouncing reminder and its background over a Pro icon, and makes both open the main
 * screen when tapped. If needed, onDataBinding waits for the icon to be laid out. Then
 * addProMemberGiftPackRemindViewInternal sets margins from the icon's screen position, shows the
 * two views, starts two endless animators and subscribes to their clicks. The pending layout
 * listener and the animators are held in fields, so onDestroy can remove and cancel them before
 * the views are unbound. remove only hides the reminder views; the animators keep running until
 * onDestroy.
 */
package com.galnera.module.choicev2.main;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.component.ActivityManager;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;

public class ProGiftPackIconBinder extends ViewBinder<Void> {

    View mProView;
    View mProRemindView;
    View mProRemindBgView;

    /**
     * The pending layout listener. It is non-null only while waiting for the icon's first layout,
     * and is kept so it can be replaced or removed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mProLayoutListener;
    /**
     * Both animators repeat forever, so they stay referenced here until cancelRemindAnimators
     * stops them.
     */
    private ValueAnimator mRemindNumberAnimator;
    private ValueAnimator mRemindCircleBgAnimator;

    public static ProGiftPackIconBinder newInstance() {
        return new ProGiftPackIconBinder();
    }

    private ProGiftPackIconBinder() {

    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    public void onDestroy() {
        // The listener is removed before unbind nulls mProView, since afterwards there is no view
        // to remove it from.
        if (mProLayoutListener != null && mProView != null) {
            mProView.getViewTreeObserver().removeOnGlobalLayoutListener(mProLayoutListener);
        }
        mProLayoutListener = null;
        // Cancelling keeps the endless animators from updating views after they are unbound.
        cancelRemindAnimators();
        ButterKnife.unbind(this);
    }

    private void cancelRemindAnimators() {
        if (mRemindNumberAnimator != null) {
            // cancel stops an animator at its current value, so a view may stay slightly shifted.
            mRemindNumberAnimator.cancel();
            mRemindNumberAnimator = null;
        }
        if (mRemindCircleBgAnimator != null) {
            mRemindCircleBgAnimator.cancel();
            mRemindCircleBgAnimator = null;
        }
    }

    public void remove() {
        ViewHelper.setVisibility(View.GONE, mProRemindView, mProRemindBgView);
    }

    @Override
    protected void onDataBinding(View view, Void aVoid) {
        // isLaidOut turns true once the icon has been through a layout pass. Only then are its
        // width and screen position valid for the margin math.
        if (ViewCompat.isLaidOut(mProView)) {
            addProMemberGiftPackRemindViewInternal();
        } else {
            // A listener from an earlier call is dropped first, so repeated binding before layout
            // leaves only one waiting.
            if (mProLayoutListener != null) {
                mProView.getViewTreeObserver().removeOnGlobalLayoutListener(mProLayoutListener);
            }
            mProLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Guards against running once onDestroy has nulled the views.
                    if (mProView == null) {
                        return;
                    }
                    // Layout passes before the icon is laid out are ignored. The first pass after
                    // that removes the listener, so the placement runs only once.
                    if (ViewCompat.isLaidOut(mProView)) {
                        mProView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mProLayoutListener = null;
                        addProMemberGiftPackRemindViewInternal();
                    }
                }
            };
            mProView.getViewTreeObserver().addOnGlobalLayoutListener(mProLayoutListener);
        }
    }

    private void addProMemberGiftPackRemindViewInternal() {
        // 计算提醒视图相对 Pro 图标居中的右边距
        int[] location = new int[2];
        mProView.getLocationOnScreen(location);
        int screenWidth = ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        int proViewX = location[0];
        // This right margin centres the reminder over the icon when the parent's right edge is the
        // screen's right edge. For example, a screen of 1080, an icon at x 900 with width 120
        // gives a centre of 960, and a reminder of width 60 gives 1080 - 960 - 30 = 90.
        int proRemindRightMargin = screenWidth - (mProView.getWidth() / 2 + proViewX) - mProRemindView.getWidth() / 2;
        // Same centring for the background, using its own width.
        int proRemindBgRightMargin = screenWidth - (proViewX + mProView.getWidth() / 2) - mProRemindBgView.getWidth() / 2;
        // The background sits 20dp from the bottom and the number 40dp, so the number floats above
        // the circle.
        int proRemindBgBottomMargin = ConvertUtils.dp2px(20F);
        int proRemindBottomMargin = ConvertUtils.dp2px(40F);
        // 改变UI
        RelativeLayout.LayoutParams proRemindViewLayoutParams = (RelativeLayout.LayoutParams) mProRemindView.getLayoutParams();
        proRemindViewLayoutParams.rightMargin = proRemindRightMargin;
        proRemindViewLayoutParams.bottomMargin = proRemindBottomMargin;
        RelativeLayout.LayoutParams proRemindBgViewLayoutParams = (RelativeLayout.LayoutParams) mProRemindBgView.getLayoutParams();
        proRemindBgViewLayoutParams.rightMargin = proRemindBgRightMargin;
        proRemindBgViewLayoutParams.bottomMargin = proRemindBgBottomMargin;
        mProRemindBgView.requestLayout();
        ViewHelper.setVisibility(View.VISIBLE, mProRemindView, mProRemindBgView);
        // 数字打点动画
        executeProRemindViewAnim();
        // 点击事件
        setupListeners();
    }

    // 数字打点动画
    private void executeProRemindViewAnim() {
        // Cancelled first, so calling this again does not leave old animators running beside the
        // new ones.
        cancelRemindAnimators();
        // 执行动画
        ValueAnimator remindNumberAnimator = ValueAnimator
                .ofFloat(0F, ConvertUtils.dp2px(5F), 0F);
        mRemindNumberAnimator = remindNumberAnimator;
        remindNumberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue());
                ViewHelper.setTranslationY(value, mProRemindView);
            }
        });
        remindNumberAnimator.setDuration(2000L);
        remindNumberAnimator.setRepeatMode(ValueAnimator.REVERSE);
        remindNumberAnimator.setRepeatCount(ValueAnimator.INFINITE);
        remindNumberAnimator.start();
        // 背景
        ValueAnimator remindCircleBgAnimator = ValueAnimator
                .ofFloat(0F, ConvertUtils.dp2px(6F), 0F);
        mRemindCircleBgAnimator = remindCircleBgAnimator;
        remindCircleBgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue());
                ViewHelper.setTranslationY(value, mProRemindBgView);
            }
        });
        remindCircleBgAnimator.setDuration(2000L);
        remindCircleBgAnimator.setRepeatMode(ValueAnimator.REVERSE);
        remindCircleBgAnimator.setRepeatCount(ValueAnimator.INFINITE);
        remindCircleBgAnimator.start();
    }

    private void setupListeners() {
        // Each view subscribes separately and both call onClick, so a tap on the number or on the
        // circle has the same effect.
        ViewClick.clicks(mProRemindView)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        onClick();
                    }
                });

        ViewClick.clicks(mProRemindBgView)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        onClick();
                    }
                });
    }

    /**
     * Tapping brings the main screen up at its default tab. The tap is ignored when that screen is
     * gone.
     */
    private void onClick() {
        ProMainActivity mainActivity = ActivityManager.getInstance().getProMainActivityInstance();
        if (!ActivityUtils.isActivityAlive(mainActivity)) {
            return;
        }
        ProMainActivity.startAtDefaultTab(mainActivity);
    }
}
