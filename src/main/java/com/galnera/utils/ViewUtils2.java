/*
 * Provides bulk and single-view helpers for Android views. The *All methods apply one property to
 * every non-null view in a varargs list, while the rest handle layout timing, touch-area
 * expansion, view-tree searches, point hit tests, compound drawables and show-or-hide text. The
 * compound-drawable setters share a private helper that swaps one slot and keeps the other three.
 * The hit-test methods write each view's screen position into the caller's location array. Several
 * methods defer work through a posted Runnable, a global layout listener or an animation end
 * action.
 */
package com.galnera.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;

public class ViewUtils2 {

    /**
     * Null entries are skipped in this and the other varargs setters, so optional views can be
     * passed without checks.
     */
    public static void setAlphaAll(@FloatRange(from = 0.0, to = 1.0) float alpha, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setAlpha(alpha);
            }
        }
    }

    public static void setEnabledAll(boolean enabled, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setEnabled(enabled);
            }
        }
    }

    public static void setSelectedAll(boolean selected, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setSelected(selected);
            }
        }
    }

    public static void setClickableAll(boolean clickable, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setClickable(clickable);
            }
        }
    }

    public static void performClickAll(@NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.performClick();
            }
        }
    }

    /**
     * Views already at the requested visibility are left untouched, so no redundant setVisibility
     * call is made.
     */
    public static void setVisibilityAll(int visibility, @NonNull View... args) {
        for (View view : args) {
            if (null != view && visibility != view.getVisibility()) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setPivotAll(float pivot, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setPivotX(pivot);
                view.setPivotY(pivot);
            }
        }
    }

    public static void setPivotXAll(float pivotX, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setPivotX(pivotX);
            }
        }
    }

    public static void setPivotYAll(float pivotY, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setPivotY(pivotY);
            }
        }
    }

    public static void setScaleAll(float scale, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    public static void setScaleXAll(float scaleX, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setScaleX(scaleX);
            }
        }
    }

    public static void setScaleYAll(float scaleY, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setScaleY(scaleY);
            }
        }
    }

    public static void setTranslationXAll(float translationX, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setTranslationX(translationX);
            }
        }
    }

    public static void setTranslationYAll(float translationY, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setTranslationY(translationY);
            }
        }
    }

    public static void setBackgroundColorAll(@ColorInt int bgColor, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setBackgroundColor(bgColor);
            }
        }
    }

    public static void setBackgroundAll(Drawable background, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setBackground(background);
            }
        }
    }

    public static void setBackgroundResAll(@DrawableRes int resId, @NonNull View... args) {
        for (View view : args) {
            if (null != view) {
                view.setBackgroundResource(resId);
            }
        }
    }

    public static void setImageDrawableAll(Drawable drawable, @NonNull ImageView... args) {
        for (ImageView imageView : args) {
            if (null != imageView) {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public static void setImageResAll(@DrawableRes int resId, @NonNull ImageView... args) {
        for (ImageView imageView : args) {
            if (null != imageView) {
                imageView.setImageResource(resId);
            }
        }
    }

    public static void setTextResAll(@StringRes int resId, @NonNull TextView... args) {
        // The text is resolved once from the application's resources rather than from each view's
        // context, and then shared across all the views.
        setTextAll(Utils.getApp().getResources().getText(resId), args);
    }

    public static void setTextAll(CharSequence charSequence, @NonNull TextView... args) {
        for (TextView textView : args) {
            if (null != textView) {
                textView.setText(charSequence);
            }
        }
    }

    public static void setTextColorAll(@ColorInt int color, @NonNull TextView... args) {
        for (TextView textView : args) {
            if (null != textView) {
                textView.setTextColor(color);
            }
        }
    }

    public static void setTextSizeAll(float size, @NonNull TextView... args) {
        for (TextView textView : args) {
            if (null != textView) {
                textView.setTextSize(size);
            }
        }
    }

    public static void setStrikeThroughAll(@NonNull TextView... args) {
        for (TextView textView : args) {
            if (null != textView && null != textView.getPaint()) {
                // The strike-through flag is ORed into the existing paint flags, so any flags set
                // earlier are kept.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * 在 View 完成测量后执行
     */
    public static void runWhenMeasured(@NonNull final View view, @NonNull final ViewTreeObserver.OnGlobalLayoutListener listener) {
        // A view that is already measured runs the listener at once, synchronously. Otherwise it
        // waits for the first global layout after which both sizes are positive.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            listener.onGlobalLayout();
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes that still leave a zero width or height keep the listener
                    // registered. It is removed before the callback, so the callback runs only
                    // once.
                    if (!ObjectUtils.isEmpty(view) && null != view.getViewTreeObserver()
                            && view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                        //布局完成，移除监听
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        listener.onGlobalLayout();
                    }
                }
            });

        }
    }

    /**
     * 扩大触摸范围
     */
    public static void expandTouchArea(final View parent, final View child, final int expandPx) {
        // Posting to the parent defers reading the child's hit rect to a later UI-thread message
        // instead of the current call.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // The hit rect is in the parent's coordinates, which TouchDelegate uses. For
                // example, (20,30,60,70) with expandPx 10 becomes (10,20,70,80).
                child.getHitRect(bounds);
                bounds.top -= expandPx;
                bounds.left -= expandPx;
                bounds.right += expandPx;
                bounds.bottom += expandPx;

                // A view holds a single TouchDelegate, so calling this again on the same parent
                // replaces the earlier expansion.
                parent.setTouchDelegate(new TouchDelegate(bounds, child));
            }
        });
    }

    /**
     * 根据类名查找低层级View
     *
     * @param root 起始查找位置
     */
    public static View findChildByType(View root, Class<? extends View> cls) {
        // The search is depth-first and pre-order: root itself is tested first, subclasses of cls
        // also match, and the first hit in child order is returned. It returns null when no view
        // in the subtree matches.
        if (cls.isAssignableFrom(root.getClass())) {
            return root;
        } else if (root instanceof ViewGroup) {
            ViewGroup rootGroup = (ViewGroup) root;
            for (int i = 0; i < rootGroup.getChildCount(); i++) {
                View result = findChildByType(rootGroup.getChildAt(i), cls);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * 根据类名查找上层View
     */
    public static <T extends View> T findParentByType(View root, Class<T> cls) {
        // The walk starts at the parent, so root itself is only considered after every ancestor
        // fails.
        ViewParent viewParent = root.getParent();

        // The walk stops at the first parent that is not a View, so the nearest matching ancestor
        // is the one returned.
        while (viewParent instanceof View) {
            if (cls.isAssignableFrom(viewParent.getClass())) {
                return cls.cast(viewParent);
            }

            viewParent = viewParent.getParent();
        }

        // If no ancestor matches, root is returned when it is a T, and null otherwise.
        return cls.isInstance(root) ? cls.cast(root) : null;
    }

    /**
     * 判断指定区域是否包含目标位置
     */
    public static boolean isPointInView(float x, float y, int[] location, View view) {
        boolean inRange = false;

        // location must hold at least two ints. It is overwritten with the view's screen position
        // and keeps that position after the call.
        view.getLocationOnScreen(location);

        // Bounds are exclusive on every edge. With location (100,200) and width 50, x=100 and
        // x=150 fall outside while x=101 is inside.
        if (x > location[0] && x < (location[0] + view.getWidth()) && y > location[1] && y < (location[1] + view.getHeight())) {
            inRange = true;
        }

        return inRange;
    }

    /**
     * 判断目标位置是否包含在指定区域中
     */
    public static boolean isPointInAnyView(float x, float y, int[] location, View... args) {
        for (View view : args) {
            // Views are tested in argument order and the search stops at the first hit. After the
            // call, location holds that view's position, or the last view's position when none
            // match.
            boolean inRange = isPointInView(x, y, location, view);
            if (inRange) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如果目标位置包含在指定区域中，执行 view 的点击事件
     */
    public static boolean performClickIfInside(float x, float y, int[] location, View view) {
        // This uses the same exclusive-edge test as isPointInView, but clicks the view on a hit.
        view.getLocationOnScreen(location);

        if (x > location[0] && x < (location[0] + view.getWidth()) && y > location[1] && y < (location[1] + view.getHeight())) {
            view.performClick();
            return true;
        }

        return false;
    }

    /**
     * 如果目标位置包含在任意指定区域中，执行该区域内的 view 点击事件
     */
    public static boolean performClickIfInsideAny(float x, float y, int[] location, View... args) {
        for (View view : args) {
            // Only the first containing view in argument order is clicked, even if later views
            // also contain the point.
            boolean inRange = performClickIfInside(x, y, location, view);
            if (inRange) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines whether the given point falls onto the given view.
     *
     * @param view        The view to check against.
     * @param motionEvent A motion event that contains information about the point that
     *                    wants to check.
     * @return Whether the given {@link MotionEvent} falls onto the given view.
     */
    public static boolean isTouchInView(final View view, final MotionEvent motionEvent) {
        final float dx = motionEvent.getRawX();
        final float dy = motionEvent.getRawY();
        final Rect viewRect = new Rect();
        // The raw event coordinates are rounded to the nearest pixel before the containment test,
        // so 10.5 becomes 11.
        view.getGlobalVisibleRect(viewRect);

        return viewRect.contains(Math.round(dx), Math.round(dy));
    }

    /**
     * @return The current view is or not visible to user.
     */
    public static boolean isViewVisible(final View view, final Rect rect) {
        // rect is filled by getGlobalVisibleRect only when the view is non-null and has window
        // focus, because the checks short-circuit in order.
        return view != null && view.hasWindowFocus() && view.getGlobalVisibleRect(rect) && view.getVisibility() == View.VISIBLE && view.isShown();
    }

    /**
     * These slot indexes match the left, top, right, bottom order of the array from
     * getCompoundDrawables.
     */
    private static final int POSITION_LEFT = 0;
    private static final int POSITION_TOP = 1;
    private static final int POSITION_RIGHT = 2;
    private static final int POSITION_BOTTOM = 3;

    private static void setCompoundDrawable(int position, Drawable drawable, TextView view) {
        // setCompoundDrawables draws with each drawable's current bounds, which is why every
        // public caller sets bounds first. An unknown position changes nothing.
        Drawable[] drawables = view.getCompoundDrawables();
        switch (position) {
            case POSITION_LEFT:
                view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
                break;
            case POSITION_TOP:
                view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
                break;
            case POSITION_RIGHT:
                view.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
                break;
            case POSITION_BOTTOM:
                view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawable);
                break;
        }
    }

    public static void setLeftDrawableRes(@DrawableRes int leftDrawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), leftDrawableRes);
        // Bounds use the drawable's minimum size, so a 24x24 drawable gets (0,0,24,24).
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawable(POSITION_LEFT, drawable, textView);
    }

    public static void setLeftDrawable(Drawable drawable, TextView textView) {
        // A null drawable clears the left slot while the other three slots are kept.
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        setCompoundDrawable(POSITION_LEFT, drawable, textView);
    }

    public static void setTopDrawableRes(@DrawableRes int rightDrawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), rightDrawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Unlike the other setters, this replaces all four slots, so any left, right or bottom
        // drawable is cleared.
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setTopDrawable(Drawable drawable, TextView textView) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawable(POSITION_TOP, drawable, textView);
    }

    public static void setRightDrawableRes(@DrawableRes int rightDrawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), rightDrawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        setCompoundDrawable(POSITION_RIGHT, drawable, textView);
    }

    public static void setRightDrawable(Drawable drawable, TextView textView) {
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        setCompoundDrawable(POSITION_RIGHT, drawable, textView);
    }

    public static void setBottomDrawableRes(@DrawableRes int rightDrawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), rightDrawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        setCompoundDrawable(POSITION_BOTTOM, drawable, textView);
    }

    public static void setBottomDrawable(Drawable drawable, TextView textView) {
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        setCompoundDrawable(POSITION_BOTTOM, drawable, textView);
    }

    public static void setCountText(long count, @NonNull TextView textView) {
        // Zero or negative counts hide the view. For example, 5 shows "5" and makes the view
        // visible, while 0 sets it to GONE and leaves the old text.
        if (count <= 0) {
            setVisibilityAll(View.GONE, textView);
        } else {
            setTextAll(String.valueOf(count), textView);
            setVisibilityAll(View.VISIBLE, textView);
        }
    }

    public static void setTextOrHide(CharSequence text, @NonNull TextView view) {
        // Null or empty text hides the view without changing its current text.
        if (TextUtils.isEmpty(text)) {
            setVisibilityAll(View.GONE, view);
        } else {
            setTextAll(text, view);
            setVisibilityAll(View.VISIBLE, view);
        }
    }

    /**
     * The colour resource resolved for each view's context.
     */
    public static void setBackgroundColorRes(int colorRes, @NonNull View... args) {
        for (View view : args) {
            // The colour is resolved separately for each view, so each view's own context decides
            // the value.
            if (view != null) view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /**
     * Sets the view's height in px to the animated value.
     */
    public static void applyAnimatedValue(Float value, View view) {
        if (view == null || value == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        // The height is rounded to whole pixels, so 12.6 becomes 13. setLayoutParams is called
        // again so the new height is laid out.
        params.height = Math.round(value);
        view.setLayoutParams(params);
    }

    /**
     * Slides the view down by distance px, then takes it out of its parent.
     */
    public static void removeView(int distance, View view) {
        if (view == null) return;
        // The animation lasts 300 ms. The end action checks the parent again, so a view that is no
        // longer in a ViewGroup is not removed.
        view.animate().translationY(distance).setDuration(300).withEndAction(() -> {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        }).start();
    }
}
