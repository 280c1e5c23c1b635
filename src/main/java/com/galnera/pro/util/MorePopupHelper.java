/*
 * Keeps two ProMoreOperateView instances in step. One lives inside the PopupWindow; it is built
 * and measured once in the constructor and receives the texts and the listener. The other is a
 * copy rebuilt on every show() from the stored title, subtitle and footer, and added to a decor
 * view for the slide. MorePopupWindow.dismiss reads the animating and dismissing flags: a dismiss
 * during a slide is ignored, and any other dismiss first runs animateOut. show() registers on
 * EventBus and the end of the slide-out unregisters, so dark-mode events re-theme the content in
 * between.
 */
package com.galnera.pro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.pro.widget.permission.ProMoreOperateView;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;

import app.route.EventMessage;
import darkmode.DarkModeAware;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a ProMoreOperateView in a PopupWindow beside the anchor. For the slide-in, a second copy
 * is added to a decor view and animated from leftMargin ScreenUtils.getScreenWidth() to the popup's x position. The
 * copy is then hidden and the popup content revealed; animateOut reverses this.
 */
public class MorePopupHelper {
    /**
     * Stored only so show() can copy them onto the sliding view. The setters store them only when
     * the popup content is a ProMoreOperateView.
     */
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence footer;


    /**
     * Sizes go through ConvertUtils.dp2px before use. The content value is used as the view's width and
     * BAR_HEIGHT as its height.
     */
    private static final float BAR_HEIGHT = 40f;
    /**
     * getContentHeight picks EXPANDED_HEIGHT when expanded is true and COLLAPSED_HEIGHT otherwise.
     */
    private static final float COLLAPSED_HEIGHT = 139f;
    private static final float EXPANDED_HEIGHT = 197f;

    /**
     * Set by the factory used, true for create and createWithFragment, and cleared by collapse().
     * It decides whether shrinkWidth is applied to each new view.
     */
    private boolean expanded;

    private final View anchorView;
    /**
     * Null unless a createWithFragment factory is used. When set, its dialog's decor view hosts
     * the sliding copy.
     */
    private final DialogFragment dialogFragment;
    private PopupWindow popupWindow;
    /**
     * The sliding copy from the latest show(). animateOut moves it back and removes it.
     */
    private ProMoreOperateView operateView;

    /**
     * Reused buffer for getLocationOnScreen; only the y entry is read.
     */
    private final int[] location = new int[2];

    public static MorePopupHelper create(View anchorView) {
        return new MorePopupHelper(anchorView, true);
    }

    public static MorePopupHelper createWithMode(View anchorView, boolean expanded) {
        return new MorePopupHelper(anchorView, expanded);
    }

    public static MorePopupHelper createWithFragment(View anchorView, DialogFragment dialogFragment) {
        return new MorePopupHelper(anchorView, dialogFragment, true);
    }

    public static MorePopupHelper createWithFragmentAndMode(View anchorView, DialogFragment dialogFragment, boolean expanded) {
        return new MorePopupHelper(anchorView, dialogFragment, expanded);
    }

    /**
     * The returned value feeds the width measure spec and the width of the copy's layout params.
     * For example, expanded gives dp2px(197).
     */
    private float getContentHeight() {
        return expanded ? EXPANDED_HEIGHT : COLLAPSED_HEIGHT;
    }

    private float getBarHeight() {
        return BAR_HEIGHT;
    }

    private MorePopupHelper(View anchorView, boolean expanded) {
        this.anchorView = anchorView;
        this.dialogFragment = null;
        this.expanded = expanded;
        createPopup();
    }

    private MorePopupHelper(View anchorView, DialogFragment dialogFragment, boolean expanded) {
        this.anchorView = anchorView;
        this.dialogFragment = dialogFragment;
        this.expanded = expanded;
        createPopup();
    }

    /**
     * With a null anchor, popupWindow stays null, so show(), collapse and the text and listener
     * setters return without effect.
     */
    private void createPopup() {
        if (anchorView == null) {
            return;
        }

        Context context = anchorView.getContext();
        ProMoreOperateView contentView = new ProMoreOperateView(context);

        if (!expanded) {
            contentView.shrinkWidth();
        }

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ConvertUtils.dp2px(getContentHeight()), View.MeasureSpec.EXACTLY
        );

        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ConvertUtils.dp2px(getBarHeight()), View.MeasureSpec.EXACTLY
        );

        // Measured up front with exact specs so show() can read the measured width and height
        // before the popup is laid out.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);

        popupWindow = new MorePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pro_standard_transparent)));
        popupWindow.setTouchable(true);
        // Focusable plus outside-touchable lets outside touches and back presses reach dismiss,
        // which MorePopupWindow routes through animateOut.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * True from the start of a slide-in or slide-out until its animator's end listener runs.
     */
    boolean animating;
    /**
     * Cleared at each show() and set just before the real dismiss in animateOut. Only that one
     * call gets through MorePopupWindow to PopupWindow.dismiss.
     */
    boolean dismissing;

    public void show() {
        dismissing = false;

        if (popupWindow == null) {
            return;
        }

        // Calling show() while the popup is visible acts as a toggle and starts the slide-out.
        if (popupWindow.isShowing()) {
            animateOut();
            return;
        }

        // Subscribed only while shown; a dark-mode change made while closed is applied here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        anchorView.getLocationOnScreen(location);
        View contentView = popupWindow.getContentView();
        if (contentView instanceof DarkModeAware) {
            ((DarkModeAware) contentView).darkModeChange(UserCache.isDarkMode);
        }

        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();

        int padding = ConvertUtils.dp2px(18);

        // Popup right edge sits padding left of ScreenUtils.getScreenWidth(). Example: 1080 - 500 - 50 = 530.
        int targetMarginStart = ScreenUtils.getScreenWidth() - contentWidth - padding;
        // Centres the popup vertically on the anchor. Example: anchor top 800, anchor height 120
        // and content height 80 give 800 + 20 = 820.
        int targetMarginTop = location[1] + (anchorView.getMeasuredHeight() - contentHeight) / 2;

        // The real content starts invisible. Only the copy is seen while it slides, and the end
        // listener swaps the two alphas.
        contentView.setAlpha(0f);
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, targetMarginStart, targetMarginTop);

        animating = true;

        // A new copy is made on each show(). Its texts come from the stored fields, so texts set
        // earlier through the setters appear on it too.
        operateView = new ProMoreOperateView(anchorView.getContext());
        operateView.setFirstText(title)
                .setSecondText(subtitle)
                .setThirdText(footer);
        if (!expanded) {
            operateView.shrinkWidth();
        }

        // Same exact specs as the popup content, so both views end up with the same measured size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getContentHeight()), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getBarHeight()), View.MeasureSpec.EXACTLY);

        operateView.measure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup hookView;

        // Without a DialogFragment, the copy goes into the activity's decor view. With one, it
        // goes into the dialog window's decor view, falling back to the activity's if that lookup
        // throws.
        if (dialogFragment == null) {
            hookView = (ViewGroup) com.blankj.utilcode.util.ActivityUtils.getActivityByContext(anchorView.getContext()).getWindow().getDecorView();
        } else {
            try {
                hookView = (ViewGroup) dialogFragment.getDialog().getWindow().getDecorView();
            } catch (Exception e) {
                e.printStackTrace();
                hookView = (ViewGroup) com.blankj.utilcode.util.ActivityUtils.getActivityByContext(anchorView.getContext()).getWindow().getDecorView();
            }
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ConvertUtils.dp2px(getContentHeight()), ConvertUtils.dp2px(getBarHeight())
        );

        // Copy starts at ScreenUtils.getScreenWidth() and shares the popup's topMargin, so it ends exactly where the
        // popup sits.
        layoutParams.leftMargin = ScreenUtils.getScreenWidth();

        layoutParams.topMargin = targetMarginTop;
        hookView.addView(operateView, layoutParams);

        // Animates leftMargin from the screen width down to targetMarginStart, for example 1080 to
        // 530. Each frame rewrites the margin and requests layout to move the copy.
        ValueAnimator animator = ValueAnimator.ofInt(ScreenUtils.getScreenWidth(), targetMarginStart);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int current = (int) animation.getAnimatedValue();
                layoutParams.leftMargin = current;
                operateView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is hidden, not removed. It stays in the decor view at the popup's spot
                // so animateOut can slide it back from there.
                ViewUtils2.setAlphaAll(0f, operateView);
                ViewUtils2.setAlphaAll(1f, contentView);
                animating = false;
            }
        });
        animator.start();
    }

    public void setTitleRes(@StringRes int titleRes) {
        setTitle(anchorView.getContext().getString(titleRes));
    }

    /**
     * The text reaches the popup content now and the sliding copy at the next show(). A copy
     * already attached is not updated.
     */
    public void setTitle(CharSequence title) {
        if (popupWindow != null && popupWindow.getContentView() instanceof ProMoreOperateView) {
            ProMoreOperateView operateView = (ProMoreOperateView) popupWindow.getContentView();
            this.title = title;
            operateView.setFirstText(title);
        }
    }


    /**
     * Only the popup content is shrunk and remeasured. expanded stays false, so copies built by
     * later show() calls also shrink.
     */
    public void collapse() {
        expanded = false;

        if (popupWindow == null) {
            return;
        }

        View contentView = popupWindow.getContentView();

        if (!(contentView instanceof ProMoreOperateView)) {
            return;
        }

        ProMoreOperateView operateView = (ProMoreOperateView) contentView;
        operateView.shrinkWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getContentHeight()), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(getBarHeight()), View.MeasureSpec.EXACTLY);

        operateView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The listener is set only on the popup content; the sliding copy never receives one.
     */
    public void setActionListener(MoreOperateListener listener) {
        if (popupWindow != null && popupWindow.getContentView() instanceof ProMoreOperateView) {
            ProMoreOperateView operateView = (ProMoreOperateView) popupWindow.getContentView();
            operateView.setListener(listener);
        }
    }

    public void setSubtitleRes(@StringRes int subtitleRes) {
        setSubtitle(anchorView.getContext().getString(subtitleRes));
    }

    public void setSubtitle(CharSequence subtitle) {
        if (popupWindow != null && popupWindow.getContentView() instanceof ProMoreOperateView) {
            ProMoreOperateView operateView = (ProMoreOperateView) popupWindow.getContentView();
            this.subtitle = subtitle;
            operateView.setSecondText(subtitle);
        }
    }

    public void setFooterRes(@StringRes int footerRes) {
        setFooter(anchorView.getContext().getString(footerRes));
    }

    public void setFooter(CharSequence footer) {
        if (popupWindow != null && popupWindow.getContentView() instanceof ProMoreOperateView) {
            ProMoreOperateView operateView = (ProMoreOperateView) popupWindow.getContentView();
            this.footer = footer;
            operateView.setThirdText(footer);
        }
    }

    /**
     * Requires show() to have run, since operateView and popupWindow are read without checks.
     * Shows the copy, hides the popup content, slides the copy back to ScreenUtils.getScreenWidth(), then removes it
     * and really dismisses.
     */
    public void animateOut() {
        animating = true;

        View contentView = popupWindow.getContentView();

        // The visibility is swapped, so the copy, still at the popup's position, is what slides
        // out while the real popup stays showing but transparent.
        ViewUtils2.setAlphaAll(1f, operateView);
        ViewUtils2.setAlphaAll(0f, contentView);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) operateView.getLayoutParams();
        // Runs from the copy's current leftMargin, which is targetMarginStart after a finished
        // slide-in, to the screen width.
        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.leftMargin, ScreenUtils.getScreenWidth());
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int current = (int) animation.getAnimatedValue();
                layoutParams.leftMargin = current;
                operateView.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The copy is removed from whatever parent holds it. removeViewInLayout does not
                // request a layout pass on that parent.
                ViewGroup hookView = (ViewGroup) operateView.getParent();
                if (hookView != null) {
                    hookView.removeViewInLayout(operateView);
                }

                animating = false;
                if (popupWindow == null) {
                    return;
                }
                // dismissing must be true before dismiss(); otherwise MorePopupWindow would send
                // the call back into animateOut.
                dismissing = true;
                popupWindow.dismiss();
                // Ends the EventBus subscription started in show().
                EventBus.getDefault().unregister(MorePopupHelper.this);
            }
        });
        animator.start();
    }

    @Subscribe
    public void onThemeChanged(EventMessage message) {
        // Only the dark-mode action is handled; the content re-themes using UserCache.isDarkMode.
        if ("com.galnera.actions_dark_mode_change".equals(message.getAction())) {
            View contentView = popupWindow.getContentView();
            if (contentView instanceof DarkModeAware) {
                ((DarkModeAware) contentView).darkModeChange(UserCache.isDarkMode);
            }
        }
    }

}
