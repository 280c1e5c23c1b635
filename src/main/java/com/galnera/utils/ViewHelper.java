/*
 * Static helpers for Android views, with no shared state. Most methods apply one property to any
 * number of views and skip null entries. Others hit-test raw screen coordinates, place compound
 * drawables on a TextView, enlarge a child's touch area, defer work until layout, and search up or
 * down the view tree. Some methods reuse others: setCountOrVisibility and setTextOrVisibility call
 * setText and setVisibility, the varargs hit tests loop over the single-view forms, and the side
 * drawable setters (except the resource overload of setTopDrawable) go through
 * setDrawableInternal.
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
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ObjectUtils;

public class ViewHelper {

    /**
     * Slot indices in the order returned by TextView.getCompoundDrawables (left, top, right,
     * bottom); setDrawableInternal uses them both as switch cases and as array indices.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;

    /**
     * Zero or negative hides the view and leaves its old text; for example count 0 gives GONE,
     * while count 12 sets text "12" and then VISIBLE. A null textView is ignored because both
     * helpers skip nulls.
     */
    public static void setCountOrVisibility(long count, android.widget.TextView textView) {
        if (count <= 0) {
            setVisibility(View.GONE, textView);
        } else {
            setText(String.valueOf(count), textView);
            setVisibility(View.VISIBLE, textView);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one hides the view without
     * clearing its current text.
     */
    public static void setTextOrVisibility(CharSequence text, android.widget.TextView textView) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(View.GONE, textView);
        } else {
            setText(text, textView);
            setVisibility(View.VISIBLE, textView);
        }
    }

    /**
     * 判断点击的坐标是否在view区域内
     *
     * @param x      点击坐标X，使用MotionEvent.getRawX()获得
     * @param y      点击坐标Y,使用MotionEvent.getRawY()获得
     * @param coords 用于接收获得座标的容器
     */
    public static boolean hitView(float x, float y, final int[] coords, final View... views) {
        // Stops at the first view that contains the point. All views share the same coords array,
        // so afterwards it holds the screen location of the last view tested.
        for (View view : views) {
            if (hitView(x, y, coords, view))
                return true;
        }
        return false;
    }

    /**
     * 判断点击的坐标是否在view区域内
     *
     * @param x      点击坐标X，使用MotionEvent.getRawX()获得
     * @param y      点击坐标Y,使用MotionEvent.getRawY()获得
     * @param coords 用于接收获得座标的容器
     */
    public static boolean hitView(float x, float y, final int[] coords, final View view) {
        // coords needs at least two elements; getLocationOnScreen writes the view's left at index
        // 0 and top at index 1.
        view.getLocationOnScreen(coords);
        boolean inViewRect = false;
        // All comparisons are strict, so a point on an edge misses. Example: a view at (100, 200)
        // sized 50x40 accepts x in (100, 150) and y in (200, 240); x = 100 returns false.
        if (x > coords[0] &&
                x < coords[0] + view.getWidth() &&
                y > coords[1] && y < coords[1] + view.getHeight()) {
            inViewRect = true;
        }
        return inViewRect;
    }

    /**
     * 根据点击坐标判断view是否在区域内，如果点击坐标在区域内，则自动执行 {@link View#performClick()}方法
     * ，以触发点击事件
     *
     * @param x      点击坐标X，使用MotionEvent.getRawX()获得
     * @param y      点击坐标Y,使用MotionEvent.getRawY()获得
     * @param coords 用于接收获得座标的容器
     */
    public static boolean hitViewWithClick(float x, float y, final int[] coords, final View... views) {
        // Only the first view that contains the point receives performClick; views after it are
        // not tested or clicked.
        for (View v : views) {
            if (hitViewWithClick(x, y, coords, v))
                return true;
        }
        return false;
    }

    /**
     * 根据点击坐标判断view是否在区域内，如果点击坐标在区域内，则自动执行 {@link View#performClick()}方法
     * ，以触发点击事件
     *
     * @param x      点击坐标X，使用MotionEvent.getRawX()获得
     * @param y      点击坐标Y,使用MotionEvent.getRawY()获得
     * @param coords 用于接收获得座标的容器
     */
    public static boolean hitViewWithClick(float x, float y, final int[] coords, final View view) {
        view.getLocationOnScreen(coords);
        // Same strict-edge test as hitView; the click fires before true is returned.
        if (x > coords[0] &&
                x < coords[0] + view.getWidth() &&
                y > coords[1] && y < coords[1] + view.getHeight()) {
            view.performClick();
            return true;
        }
        return false;
    }

    /**
     * Like the other bulk setters below, this applies the value to each non-null view in argument
     * order; null entries are skipped silently.
     */
    public static void setClickable(boolean clickable, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setClickable(clickable);
            }
        }
    }

    public static void setSelected(boolean selected, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setSelected(selected);
            }
        }
    }


    public static void setPivotX(float pivotX, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setPivotX(pivotX);
            }
        }
    }

    public static void setPivotY(float pivotY, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setPivotY(pivotY);
            }
        }
    }

    /**
     * One value is used for both axes, so setPivot(0f, v) puts the pivot at the view's top-left
     * corner.
     */
    public static void setPivot(float pivot, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setPivotX(pivot);
                view.setPivotY(pivot);
            }
        }
    }

    public static void setScaleX(float scaleX, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setScaleX(scaleX);
            }
        }
    }

    public static void setScaleY(float scaleY, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setScaleY(scaleY);
            }
        }
    }

    /**
     * The same factor on both axes keeps the aspect ratio; for example 0.5f halves both the width
     * and the height as drawn.
     */
    public static void setScale(float scale, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

    /**
     * visibility is expected to be View.VISIBLE, INVISIBLE or GONE. The view is compared first so
     * that setVisibility is called only when the value actually changes.
     */
    public static void setVisibility(int visibility, final View... views) {
        for (View view : views) {
            if (view != null) {
                if (visibility != view.getVisibility()) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    public static void performClick(final View... views) {
        for (View view : views) {
            if (view != null) {
                view.performClick();
            }
        }
    }

    public static void setImageDrawable(Drawable drawable, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            if (null != imageView) {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public static void setImageResource(@DrawableRes int resID, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            if (null != imageView) {
                imageView.setImageResource(resID);
            }
        }
    }

    public static void setBackgroundResource(@DrawableRes int resID, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setBackgroundResource(resID);
            }
        }
    }

    public static void setBackgroundColor(@ColorInt int color, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }
    }

    /**
     * 需要SDK版本 >= 16
     */
    public static void setBackground(Drawable drawable, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setBackground(drawable);
            }
        }
    }

    /**
     * 设置文字
     */
    public static void setText(final int stringId, final TextView... views) {
        // The string is resolved through the application-wide context from the utilcode library,
        // so no view context is needed. Lookup happens before the loop, even if every view is
        // null.
        setText(com.blankj.utilcode.util.Utils.getApp().getResources().getText(stringId), views);
    }

    /**
     * 设置文字
     */
    public static void setText(CharSequence text, final TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setText(text);
            }
        }
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels (sp), not raw pixels.
     */
    public static void setTextSize(float size, final TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTextSize(size);
            }
        }
    }

    /**
     * color is a packed ARGB value, not a color resource ID.
     */
    public static void setTextColor(int color, final TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTextColor(color);
            }
        }
    }

    public static void setEnabled(boolean enabled, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    public static void setAlpha(float alpha, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }

    public static void setTranslationX(float translationX, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setTranslationX(translationX);
            }
        }
    }

    /**
     * 设置每个 View 能移动的距离
     *
     * @param yDistance Y 轴距离
     */
    public static void setTranslationY(float yDistance, final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setTranslationY(yDistance);
            }
        }
    }

    /**
     * A null drawable clears the left slot and keeps the other three. setCompoundDrawables draws
     * using the bounds already on a drawable, so bounds are set from its minimum size first.
     */
    public static void setLeftDrawable(Drawable left, TextView view) {
        if (left != null) {
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        }
        setDrawableInternal(DRAWABLE_LEFT, left, view);
    }

    public static void setLeftDrawable(@DrawableRes int leftID, TextView view) {
        // Bounds span the drawable's minimum width and height, anchored at (0, 0).
        Drawable left = ContextCompat.getDrawable(view.getContext(), leftID);
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        setDrawableInternal(DRAWABLE_LEFT, left, view);
    }

    public static void setTopDrawable(Drawable top, TextView view) {
        // Bounds are set from the drawable's minimum size before it goes into the top slot, as in
        // the other side setters.
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        setDrawableInternal(DRAWABLE_TOP, top, view);
    }

    public static void setTopDrawable(@DrawableRes int topID, TextView view) {
        Drawable top = ContextCompat.getDrawable(view.getContext(), topID);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        // This overload passes null for the left, right and bottom slots, so any drawables already
        // there are removed rather than kept.
        view.setCompoundDrawables(null, top, null, null);
    }

    public static void setRightDrawable(Drawable right, TextView view) {
        if (right != null) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        // A null drawable clears the right slot; the left, top and bottom drawables are kept.
        setDrawableInternal(DRAWABLE_RIGHT, right, view);
    }

    public static void setRightDrawable(@DrawableRes int rightID, TextView view) {
        Drawable right = ContextCompat.getDrawable(view.getContext(), rightID);
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        setDrawableInternal(DRAWABLE_RIGHT, right, view);
    }

    public static void setBottomDrawable(@DrawableRes int bottomID, TextView view) {
        Drawable bottom = ContextCompat.getDrawable(view.getContext(), bottomID);
        // Bounds come from the minimum size before the drawable goes into the bottom slot; the
        // other slots are unchanged.
        bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
        setDrawableInternal(DRAWABLE_BOTTOM, bottom, view);
    }

    private static void setDrawableInternal(int position, Drawable drawable, TextView view) {
        // Reads the current four drawables so that only the requested slot is replaced. A position
        // outside 0 to 3 matches no case, and nothing changes.
        Drawable[] drawables = view.getCompoundDrawables();
        switch (position) {
            case DRAWABLE_LEFT:
                view.setCompoundDrawables(drawable, drawables[DRAWABLE_TOP], drawables[DRAWABLE_RIGHT], drawables[DRAWABLE_BOTTOM]);
                break;
            case DRAWABLE_TOP:
                view.setCompoundDrawables(drawables[DRAWABLE_LEFT], drawable, drawables[DRAWABLE_RIGHT], drawables[DRAWABLE_BOTTOM]);
                break;
            case DRAWABLE_RIGHT:
                view.setCompoundDrawables(drawables[DRAWABLE_LEFT], drawables[DRAWABLE_TOP], drawable, drawables[DRAWABLE_BOTTOM]);
                break;
            case DRAWABLE_BOTTOM:
                view.setCompoundDrawables(drawables[DRAWABLE_LEFT], drawables[DRAWABLE_TOP], drawables[DRAWABLE_RIGHT], drawable);
                break;
        }
    }

    public static void expandTouchArea(final View bigView, final View smallView,
                                       final int extraPadding) {
        // Posted so that it runs after the pending layout, when getHitRect reports real bounds.
        // The hit rect is in the coordinates of smallView's parent, so bigView should be that
        // parent for the delegate rect to match its touches.
        bigView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // 获取小view的 rect
                smallView.getHitRect(rect);
                // 各个方向扩大 extraPadding
                rect.top -= extraPadding;
                // Example: a hit rect of (left 10, top 10, right 30, bottom 30) with extraPadding
                // 20 becomes (-10, -10, 50, 50), a 60x60 area.
                rect.left -= extraPadding;
                rect.right += extraPadding;
                rect.bottom += extraPadding;
                // 为大view设置touch代理
                bigView.setTouchDelegate(new TouchDelegate(rect, smallView));
            }
        });
    }

    /**
     * The callback runs at most once. If the target is already laid out, it runs right away on the
     * calling thread and no listener is registered.
     */
    public static void addOnGlobalLayoutListener(final View target, final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        if (ViewCompat.isLaidOut(target)) {
            globalLayoutListener.onGlobalLayout();
        } else {
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The wrapper stays registered through layout passes until the target reports
                    // being laid out. It then removes itself before calling the callback, so a
                    // relayout triggered inside the callback cannot run it again.
                    if (!ObjectUtils.isEmpty(target)
                            && target.getViewTreeObserver() != null
                            && ViewCompat.isLaidOut(target)) {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        globalLayoutListener.onGlobalLayout();
                    }
                }
            });
        }
    }

    // 添加删除线
    public static void addDeleteLine(TextView... views) {
        for (TextView view : views) {
            if (view != null && view.getPaint() != null) {
                // The strike-through flag is ORed into the paint's existing flags, so anti-alias
                // and other flags survive; calling this twice has the same effect as once.
                view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    /**
     * 判断触摸点是否在View可见区域内
     */
    public static boolean isContainView(View view, MotionEvent event) {
        // Raw coordinates are compared with the global visible rect, which is clipped by
        // ancestors. So a view partly scrolled off or covered by parent bounds only matches inside
        // its visible part.
        float x = event.getRawX();
        float y = event.getRawY();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The floats are rounded to whole pixels. Rect.contains includes the left and top edges
        // and excludes the right and bottom edges.
        return rect.contains(Math.round(x), Math.round(y));
    }

    /**
     * Depth-first search in child order, with each view checked before its children. The view
     * itself is returned if it matches, and subclasses of clazz also match.
     */
    public static View findChild(View view, Class<? extends View> clazz) {
        if (clazz.isAssignableFrom(view.getClass())) {
            return view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View c = findChild(group.getChildAt(i), clazz);
                if (c != null) return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findParent(View view, Class<T> clazz) {
        // Walks ancestors from the nearest outward. It stops at the first parent that is not a
        // View, which is where the view hierarchy ends.
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (clazz.isAssignableFrom(parent.getClass())) return clazz.cast(parent);
            parent = parent.getParent();
        }
        // No ancestor matched, so the view itself is returned when it is a clazz, and null
        // otherwise.
        return clazz.isInstance(view) ? clazz.cast(view) : null;
    }

    public static boolean isShown(final View view, final Rect rect) {
        // Every check must pass, and a null view gives false. getGlobalVisibleRect fills rect as a
        // side effect, so rect is written only if the window has focus, even when the later checks
        // fail.
        return view != null
                && view.hasWindowFocus()
                && view.getGlobalVisibleRect(rect)
                && view.getVisibility() == View.VISIBLE
                && view.isShown();
    }
}
