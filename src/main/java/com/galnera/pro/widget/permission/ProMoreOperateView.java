/*
 * Floating panel of three text options that slides in from the right while fading in, and slides
 * back out while fading away. Clicks on each option are debounced and forwarded to the
 * MoreOperateListener as report, collect and share. The shown and animating flags gate show and
 * hide, which do nothing while an animation runs or when the panel is already in the requested
 * state. The hidden offset is the measured width plus the right margin, so reset and the
 * animations need the view to be measured first.
 */
package com.galnera.pro.widget.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.StringRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.pro.util.MoreOperateListener;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;
import darkmode.DarkModeAware;
import app.ui.drawable.DrawableFactory;

public class ProMoreOperateView extends FrameLayout implements DarkModeAware {
    private static final int ANIMATION_DURATION_MS = 300;

    @Bind(R.id.pro_more_operate_first)
    TextView mFirstProMoreOperateTv;

    @Bind(R.id.pro_more_operate_second)
    TextView mSecondProMoreOperateTv;

    @Bind(R.id.pro_more_operate_third)
    TextView mThirdProMoreOperateTv;

    /**
     * Set as soon as show starts its animation and cleared by hide or reset; it does not wait for
     * the animation to finish.
     */
    private boolean shown;
    /**
     * True from the animator's start to its end; while true, show, hide and animateVisibility
     * return without effect.
     */
    private boolean animating;
    private ShowListener showListener;
    /**
     * Receives the option clicks; while it is null, clicks are ignored.
     */
    public MoreOperateListener listener;

    public ProMoreOperateView(Context context) {
        this(context, null);
    }

    public ProMoreOperateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProMoreOperateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProMoreOperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // xml布局
        LayoutInflater.from(getContext()).inflate(R.layout.pro_more_operate, this, true);

        // 设置背景
        int bgStrokeWidth = ConvertUtils.dp2px(1.0F);
        int bgCorner = ConvertUtils.dp2px(8.0F);
        // Binding has to come before setupClickListeners, which reads the three bound fields.
        ViewUtils2.setBackgroundAll(DrawableFactory.pressedStateDrawableRes(getContext(), bgCorner, bgCorner, bgStrokeWidth, bgCorner,
                ColorUtils.resolveResId(getContext(), R.color.pro_standard_white_ffffff_dark)), this);
        ButterKnife.bind(this);
        setupClickListeners();
    }

    /**
     * 设置点击监听器
     */
    private void setupClickListeners() {
        // Rapid taps pass through a debounce and yield a single callback; the listener is read at
        // click time, so setListener can be called after construction.
        ViewClickUtils.debouncedClicks(mFirstProMoreOperateTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void any) {
                if (listener == null) {
                    return;
                }
                listener.onReport();
            }
        });

        ViewClickUtils.debouncedClicks(mSecondProMoreOperateTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void any) {
                if (listener == null) {
                    return;
                }
                listener.onCollect();
            }
        });

        ViewClickUtils.debouncedClicks(mThirdProMoreOperateTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void any) {
                if (listener == null) {
                    return;
                }
                listener.onShare();
            }

        });
    }

    /**
     * 更新位置（相对右侧隐藏）
     */
    private void updatePosition() {
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        // Layout params can be null before the view is added to a parent; the margin then counts
        // as 0.
        int rightMargin = layoutParams == null ? 0 : layoutParams.rightMargin;
        // Example: measured width 300 px and right margin 20 px put the view 320 px right of its
        // laid-out position.
        ViewUtils2.setTranslationXAll(getMeasuredWidth() + rightMargin, this);
    }

    /**
     * 根据显示/隐藏状态，执行渐变动画
     * @param visible 是否显示
     */
    private void animateVisibility(boolean visible) {
        // A request made during a running animation is dropped, not queued.
        if (animating) {
            return;
        }

        float fromFraction = visible ? 0f : 1f;
        float toFraction = visible ? 1f : 0f;

        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        int rightMargin = layoutParams == null ? 0 : layoutParams.rightMargin;
        // Computed once per animation, so size changes during the 300 ms are not picked up.
        final int translateX = getMeasuredWidth() + rightMargin;

        ValueAnimator propertyAnimator = ValueAnimator.ofFloat(fromFraction, toFraction);
        propertyAnimator.setDuration(ANIMATION_DURATION_MS);
        propertyAnimator.setInterpolator(new LinearInterpolator());
        propertyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // One value drives both alpha and offset. Example: with translateX 320 and value
                // 0.25, alpha is 0.25 and translationX is 240; at 1 the view is opaque and at its
                // laid-out position.
                float alphaFactor = (float) valueAnimator.getAnimatedValue();

                ViewUtils2.setAlphaAll(alphaFactor, ProMoreOperateView.this);
                ViewUtils2.setTranslationXAll(translateX * (1 - alphaFactor), ProMoreOperateView.this);
            }
        });
        propertyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // onShow fires only for show animations, at their start rather than their end.
                if (visible & showListener != null) {
                    showListener.onShow();
                }
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        propertyAnimator.start();
    }

    public void reset() {
        // Moves the view off-screen at once without animating; alpha is left as it was.
        shown = false;
        updatePosition();
    }

    public void shrinkWidth() {
        // Hides the third option and fixes the first child's width at 139 dp in pixels;
        // requestLayout makes the new width take effect.
        mThirdProMoreOperateTv.setVisibility(GONE);
        View firstView = getChildAt(0);
        firstView.getLayoutParams().width = ConvertUtils.dp2px(139.0F);
        firstView.requestLayout();
    }

    public void show() {
        if (shown || animating) {
            return;
        }

        animateVisibility(true);
        // Because the flag flips right after the animation starts, isShowing reports true while
        // the panel is still sliding in.
        shown = true;
    }

    public void hide() {
        if (!shown || animating) {
            return;
        }

        animateVisibility(false);
        shown = false;
    }

    public void toggle() {
        shown = !shown;
        animateVisibility(shown);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        // Rebuilds the constructor's background with the same 1 dp and 8 dp values in pixels, then
        // applies the mode to this view through ColorUtils.
        int bgStrokeWidth = ConvertUtils.dp2px(1.0F);
        int bgCorner = ConvertUtils.dp2px(8.0F);
        ViewUtils2.setBackgroundAll(DrawableFactory.pressedStateDrawableRes(getContext(), bgCorner, bgCorner, bgStrokeWidth, bgCorner,
                ColorUtils.resolveResId(getContext(), R.color.pro_standard_white_ffffff_dark)), this);
        ColorUtils.applyDarkMode(this, isDarkMode);
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Setters return this so calls can be chained, such as setListener(l).setFirstText(id).
     */
    public ProMoreOperateView setListener(MoreOperateListener listener) {
        this.listener = listener;
        return this;
    }

    public ProMoreOperateView setShowListener(ShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public ProMoreOperateView setFirstText(@StringRes int strResId) {
        mFirstProMoreOperateTv.setText(strResId);
        return this;
    }

    public ProMoreOperateView setSecondText(@StringRes int strResId) {
        mSecondProMoreOperateTv.setText(strResId);
        return this;
    }

    public ProMoreOperateView setThirdText(@StringRes int strResId) {
        mThirdProMoreOperateTv.setText(strResId);
        return this;
    }

    public ProMoreOperateView setFirstText(CharSequence str) {
        mFirstProMoreOperateTv.setText(str);
        return this;
    }

    public ProMoreOperateView setSecondText(CharSequence str) {
        mSecondProMoreOperateTv.setText(str);
        return this;
    }

    public ProMoreOperateView setThirdText(CharSequence str) {
        mThirdProMoreOperateTv.setText(str);
        return this;
    }

    public interface ShowListener {
        void onShow();
    }
}
