/*
 * Shows a small row of two or three action buttons in a PopupWindow near the screen's right edge,
 * vertically centered on an anchor view, and slides it in and out. A PopupWindow cannot be moved
 * by margins, so each show adds a second copy of the button view to the host window's decor view
 * and animates its left margin, while the real popup content stays transparent until the slide
 * ends and the two swap alpha. Dismissing reverses this: the copy slides off to the right, is
 * removed, and only then is the popup really closed. The isAnimating and isRealDismiss flags are
 * shared with ProPopupWindow, which turns every dismiss request into that animated path. Callers
 * build it with newInstance, set texts and a listener, then call toggle; while shown it listens on
 * the EventBus for dark mode changes.
 */
package com.galnera.pro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import darkmode.DarkModeAware;
import com.galnera.component.event.Event;
import com.galnera.pro.widget.permission.ProMoreOperateView;
import com.galnera.utils.Global;
import com.galnera.utils.ViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProMoreOperateManager {

    /**
     * Widths in dp for the three-button and two-button layouts; getButtonWidth picks one and dp2px
     * converts it before measuring.
     */
    private static final float THREE_BUTTON_WIDTH = 197f;
    private static final float TWO_BUTTON_WIDTH = 139f;
    private static final float BUTTON_HEIGHT = 40f;

    /**
     * Positions are computed from this view, and its context resolves string resources, so the
     * resource-id setters need it non-null.
     */
    private final View mAnchor;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the anchor's top on screen.
     */
    private final int[] mOutLocation = new int[2];

    /**
     * Copy of the buttons, added to a decor view only for the slide animations; toggle builds a
     * fresh one on each show and dismiss removes it.
     */
    private ProMoreOperateView mAnimateView;

    private PopupWindow mPopupWindow;

    /**
     * Read by ProPopupWindow.dismiss, which ignores dismiss requests (outside taps, back) while
     * either slide is running.
     */
    boolean isAnimating;
    /**
     * Set just before the final popup dismiss so ProPopupWindow passes that call through to
     * PopupWindow; toggle resets it.
     */
    boolean isRealDismiss;

    /**
     * When non-null, the slide copy goes into the dialog's window, so it is drawn in the same
     * window as the dialog.
     */
    private final DialogFragment mDialogFragment;

    /**
     * Kept so toggle can copy the texts onto each new slide copy.
     */
    private CharSequence mFirstText;
    private CharSequence mSecondText;
    private CharSequence mThirdText;

    private boolean showThirdButton;


    /**
     * The subscription is made when toggle() shows the popup and removed only at the end of the
     * slide-out in dismiss().
     */
    private ProMoreOperateManager(View anchor, DialogFragment fragment, boolean showThirdButton) {
        mAnchor = anchor;
        mDialogFragment = fragment;
        this.showThirdButton = showThirdButton;
        install();
    }

    /**
     * Same as the other constructor, but the slide copy always goes into the anchor's activity
     * window.
     */
    private ProMoreOperateManager(View anchor, boolean showThirdButton) {
        mAnchor = anchor;
        mDialogFragment = null;
        this.showThirdButton = showThirdButton;
        install();
    }

    /**
     * Defaults to the three-button layout.
     */
    public static ProMoreOperateManager newInstance(View anchor) {
        return new ProMoreOperateManager(anchor, true);
    }

    public static ProMoreOperateManager newInstance(View anchor, boolean showThirdButton) {
        return new ProMoreOperateManager(anchor, showThirdButton);
    }

    public static ProMoreOperateManager newInstance(View anchor, DialogFragment fragment) {
        return new ProMoreOperateManager(anchor, fragment, true);
    }

    public static ProMoreOperateManager newInstance(View anchor, DialogFragment fragment, boolean showThirdButton) {
        return new ProMoreOperateManager(anchor, fragment, showThirdButton);
    }

    /**
     * Switches to the two-button width; if the popup is already built, its content is shrunk and
     * measured again at 139 x 40 dp, so the next toggle computes x from the new width.
     */
    public void setHideThirdButton() {
        showThirdButton = false;
        if (mPopupWindow == null) {
            return;
        }
        View contentView = mPopupWindow.getContentView();
        if (!(contentView instanceof ProMoreOperateView)) {
            return;
        }
        ProMoreOperateView view = (ProMoreOperateView) contentView;
        view.shrinkWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getButtonWidth()), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getButtonHeight()), View.MeasureSpec.EXACTLY);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds the content view and popup once; with a null anchor mPopupWindow stays null and the
     * setters and toggle return early.
     */
    private void install() {
        if (mAnchor == null) {
            return;
        }
        Context context = mAnchor.getContext();
        ProMoreOperateView content = new ProMoreOperateView(context);
        if (!showThirdButton) {
            content.shrinkWidth();
        }
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getButtonWidth()), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getButtonHeight()), View.MeasureSpec.EXACTLY);
        // Measuring before the first show gives toggle the measured width and height it needs for
        // x and y, since the popup itself uses WRAP_CONTENT.
        content.measure(widthMeasureSpec, heightMeasureSpec);
        // Passing this lets ProPopupWindow send its dismiss calls back here.
        mPopupWindow = new ProPopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pro_standard_transparent)));
        mPopupWindow.setTouchable(true);
        // Focusable plus outside touch means taps outside or back call PopupWindow.dismiss, which
        // ProPopupWindow turns into the animated dismiss.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * Ignored when no popup exists; otherwise the text is both stored for the slide copy and set
     * on the visible content.
     */
    public void setFirstText(CharSequence text) {
        if (mPopupWindow == null || !(mPopupWindow.getContentView() instanceof ProMoreOperateView)) {
            return;
        }
        ProMoreOperateView view = (ProMoreOperateView) mPopupWindow.getContentView();
        mFirstText = text;
        view.setFirstText(text);
    }

    public void setFirstText(int resId) {
        setFirstText(mAnchor.getContext().getString(resId));
    }

    public void setSecondText(CharSequence text) {
        if (mPopupWindow == null || !(mPopupWindow.getContentView() instanceof ProMoreOperateView)) {
            return;
        }
        ProMoreOperateView view = (ProMoreOperateView) mPopupWindow.getContentView();
        mSecondText = text;
        view.setSecondText(text);
    }

    public void setSecondText(int resId) {
        setSecondText(mAnchor.getContext().getString(resId));
    }

    public void setThirdText(CharSequence text) {
        if (mPopupWindow == null || !(mPopupWindow.getContentView() instanceof ProMoreOperateView)) {
            return;
        }
        ProMoreOperateView view = (ProMoreOperateView) mPopupWindow.getContentView();
        mThirdText = text;
        view.setThirdText(text);
    }

    public void setThirdText(int resId) {
        setThirdText(mAnchor.getContext().getString(resId));
    }

    /**
     * Maps the view's report, collect and share callbacks to the first, second and third
     * operations; a null listener clears the view's listener.
     */
    public void setListener(ProMoreOperateListener listener) {
        if (mPopupWindow == null || !(mPopupWindow.getContentView() instanceof ProMoreOperateView)) {
            return;
        }
        ProMoreOperateView view = (ProMoreOperateView) mPopupWindow.getContentView();
        // The view reports by action; its buttons are report, collect and share in that order.
        view.setListener(listener == null ? null : new MoreOperateListener() {
            @Override
            public void onReport() {
                listener.onClickFirstOperate();
            }

            @Override
            public void onCollect() {
                listener.onClickSecondOperate();
            }

            @Override
            public void onShare() {
                listener.onClickThirdOperate();
            }
        });
    }

    /**
     * Requires a prior show from toggle, which creates mAnimateView and adds it with FrameLayout
     * params. The copy is made visible, the real content hidden, and the copy's left margin
     * animated out to the screen width.
     */
    public void dismiss() {
        isAnimating = true;

        View content = mPopupWindow.getContentView();
        // Swapping alpha first makes the still-open popup invisible, so only the moving copy is
        // seen.
        ViewHelper.setAlpha(1.0f, mAnimateView);
        ViewHelper.setAlpha(0.0f, content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAnimateView.getLayoutParams();
        // Example: screen width 1080 and a popup at x 435 slide the copy's margin from 435 to
        // 1080, past the right edge.
        ValueAnimator animator = ValueAnimator.ofInt(params.leftMargin, ScreenUtils.getScreenWidth());
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = (int) animation.getAnimatedValue();
                mAnimateView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Removes the copy from whichever decor view toggle added it to.
                ViewGroup decorView = (ViewGroup) mAnimateView.getParent();
                if (decorView != null) {
                    decorView.removeViewInLayout(mAnimateView);
                }
                // Order matters: ProPopupWindow.dismiss returns early while isAnimating is true,
                // so the flag must be cleared and isRealDismiss set before calling it.
                isAnimating = false;
                if (mPopupWindow == null) {
                    return;
                }
                isRealDismiss = true;
                mPopupWindow.dismiss();
                // Pairs with the registration in toggle, so dark mode events stop once the popup
                // is gone.
                EventBus.getDefault().unregister(ProMoreOperateManager.this);
            }
        });
        animator.start();
    }

    /**
     * Shows the popup when hidden, else starts the animated dismiss; resetting isRealDismiss makes
     * later dismiss requests animate again.
     */
    public void toggle() {
        isRealDismiss = false;
        if (mPopupWindow == null) {
            return;
        }

        if (mPopupWindow.isShowing()) {
            dismiss();
        } else {

            mAnchor.getLocationOnScreen(mOutLocation);
            View content = mPopupWindow.getContentView();


            // Right-aligned 18 dp from the screen edge. Example: screen 1080 px, content 591 px,
            // 18 dp = 54 px gives x = 1080 - 591 - 54 = 435.
            final int x = ScreenUtils.getScreenWidth() - content.getMeasuredWidth() - ConvertUtils.dp2px(18);
            // Centers the popup on the anchor. Example: anchor top 300, anchor height 150, content
            // height 120 gives y = 300 + (150 - 120) / 2 = 315.
            final int y = mOutLocation[1] + (mAnchor.getMeasuredHeight() - content.getMeasuredHeight()) / 2;
            // The real content stays invisible until the slide copy reaches it.
            content.setAlpha(0);
            // START | TOP makes x and y offsets from the top-left corner.
            mPopupWindow.showAtLocation(mAnchor, Gravity.START | Gravity.TOP, x, y);
            // EventBus throws if an object registers twice, so a repeat show checks first.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            isAnimating = true;
            int widthMeasureSpec;
            int heightMeasureSpec;
            // The copy gets the cached texts but no listener.
            mAnimateView = new ProMoreOperateView(mAnchor.getContext());
            mAnimateView.setFirstText(mFirstText)
                    .setSecondText(mSecondText)
                    .setThirdText(mThirdText);
            if (!showThirdButton) {
                mAnimateView.shrinkWidth();
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getButtonWidth()), View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getButtonHeight()), View.MeasureSpec.EXACTLY);
            mAnimateView.measure(widthMeasureSpec, heightMeasureSpec);
            ViewGroup decorView;

            // Picks the window that hosts the copy; if the dialog or its window cannot be reached,
            // the exception is printed and the activity window is used instead.
            if (mDialogFragment == null) {
                Activity activity = ActivityUtils.getActivityByContext(mAnchor.getContext());
                decorView = (ViewGroup) activity.getWindow().getDecorView();
            } else {
                try {
                    decorView = (ViewGroup) mDialogFragment.getDialog().getWindow().getDecorView();
                } catch (Exception e) {
                    e.printStackTrace();
                    Activity activity = ActivityUtils.getActivityByContext(mAnchor.getContext());
                    decorView = (ViewGroup) activity.getWindow().getDecorView();
                }
            }

            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ConvertUtils.dp2px(getButtonWidth())
                    , ConvertUtils.dp2px(getButtonHeight())
            );

            // Starts just past the right screen edge, at the popup's top.
            params.leftMargin = ScreenUtils.getScreenWidth();
            params.topMargin = y;

            decorView.addView(mAnimateView, params);

            // Slides the left margin from the screen width down to x; each update requests a
            // layout so the new margin applies.
            ValueAnimator animator = ValueAnimator.ofInt(ScreenUtils.getScreenWidth(), x);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.leftMargin = (int) animation.getAnimatedValue();
                    mAnimateView.requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the copy is hidden but left in the decor view, and the real
                    // popup, with its listener, becomes visible; dismiss later reuses the copy.
                    ViewHelper.setAlpha(0.0f, mAnimateView);
                    ViewHelper.setAlpha(1.0f, content);
                    isAnimating = false;
                }
            });
            animator.start();

        }
    }

    /**
     * Example: with showThirdButton false this is 139 dp, otherwise 197 dp.
     */
    private float getButtonWidth() {
        return showThirdButton ? THREE_BUTTON_WIDTH : TWO_BUTTON_WIDTH;
    }

    private float getButtonHeight() {
        return BUTTON_HEIGHT;
    }

    /**
     * Only registered while shown; on a dark mode change it passes Global.DARK_MODE to the content
     * if the content implements DarkModeAware.
     */
    @Subscribe
    public void onEvent(Event event) {
        if ("com.galnera.actions_dark_mode_change".equals(event.getAction())) {
            View content = mPopupWindow.getContentView();
            if (content instanceof DarkModeAware) {
                DarkModeAware darkMode = (DarkModeAware) content;
                darkMode.darkModeChange(Global.DARK_MODE);
            }
        }
    }
}
