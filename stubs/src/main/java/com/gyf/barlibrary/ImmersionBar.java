// Stand-in for the unserved ImmersionBar 2 library: colours and tints the status and navigation bars,
// hides them, lays content under them and fits title bars, all through the Window's flags and
// system-UI visibility; reports the soft keyboard's height from the decor view's visible frame.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private int statusColor = Color.TRANSPARENT, navColor = Color.BLACK, navTransform = Color.BLACK;
    private float statusAlpha, navAlpha;
    private boolean statusDark, navDark, fullScreen, keyboardEnable;
    private Boolean fits;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private View titleBar, titleBarMarginTop, statusBarView;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // views already moved down by the status bar height, so a second init does not move them again
    private static final Map<View, Boolean> FITTED = new WeakHashMap<>();

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    /**
     * Each call here builds a fresh instance with default settings, unlike ImmersionBar, which
     * keeps one instance per activity so that earlier settings carry over.
     */
    public static ImmersionBar with(Activity activity) { return new ImmersionBar(activity, activity.getWindow()); }

    public static ImmersionBar with(Activity activity, Dialog dialog) { return new ImmersionBar(activity, dialog.getWindow()); }

    public static ImmersionBar with(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        return dialog != null && dialog.getWindow() != null ? with(activity, dialog) : with(activity);
    }

    private int color(int res) { return ContextCompat.getColor(activity, res); }

    public ImmersionBar statusBarColor(int colorRes) { return statusBarColorInt(color(colorRes)); }

    public ImmersionBar statusBarColorInt(int color) { statusColor = color; return this; }

    public ImmersionBar navigationBarColor(int colorRes) { return navigationBarColorInt(color(colorRes)); }

    public ImmersionBar navigationBarColorInt(int color) { navColor = color; return this; }

    public ImmersionBar navigationBarColorTransform(int colorRes) { navTransform = color(colorRes); return this; }

    public ImmersionBar barColor(int colorRes) { return barColorInt(color(colorRes)); }

    public ImmersionBar barColorInt(int color) { statusColor = navColor = color; return this; }

    public ImmersionBar statusBarAlpha(float alpha) { statusAlpha = alpha; return this; }

    public ImmersionBar navigationBarAlpha(float alpha) { navAlpha = alpha; return this; }

    public ImmersionBar transparentStatusBar() { statusColor = Color.TRANSPARENT; return this; }

    public ImmersionBar transparentNavigationBar() { navColor = Color.TRANSPARENT; return this; }

    public ImmersionBar transparentBar() { return transparentStatusBar().transparentNavigationBar(); }

    public ImmersionBar statusBarDarkFont(boolean dark) { return statusBarDarkFont(dark, 0f); }

    /** Dark status-bar text; where the system can't tint it, the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        statusDark = dark;
        if (dark && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) statusAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark) { return navigationBarDarkIcon(dark, 0f); }

    public ImmersionBar navigationBarDarkIcon(boolean dark, float alpha) {
        navDark = dark;
        if (dark && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) navAlpha = alpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) { this.fits = fits; return this; }

    public ImmersionBar fullScreen(boolean fullScreen) { this.fullScreen = fullScreen; return this; }

    public ImmersionBar hideBar(BarHide barHide) { this.barHide = barHide; return this; }

    public ImmersionBar titleBar(View view) { titleBar = view; return this; }

    public ImmersionBar titleBarMarginTop(View view) { titleBarMarginTop = view; return this; }

    public ImmersionBar statusBarView(View view) { statusBarView = view; return this; }

    public ImmersionBar keyboardEnable(boolean enable) { keyboardEnable = enable; return this; }

    public ImmersionBar keyboardMode(int softInputMode) { keyboardMode = softInputMode; return this; }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) { keyboardListener = listener; return this; }

    /** Applies everything set so far to the window. */
    public void init() {
        if (window == null) return;
        View decor = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int status = ColorUtils.blendARGB(statusColor, Color.BLACK, statusAlpha);
        window.setStatusBarColor(status);
        window.setNavigationBarColor(ColorUtils.blendARGB(navColor, navTransform, navAlpha));
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Color.alpha(status) < 255 || statusBarView != null) ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) ui |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (statusDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (navDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(ui);
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = decor.findViewById(android.R.id.content);
        if (fits != null && content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fits);
            root.requestApplyInsets();
        }
        int height = getStatusBarHeight(activity);
        if (titleBar != null && FITTED.put(titleBar, true) == null) {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) lp.height += height;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        if (titleBarMarginTop != null && titleBarMarginTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams
                && FITTED.put(titleBarMarginTop, true) == null) {
            ((ViewGroup.MarginLayoutParams) titleBarMarginTop.getLayoutParams()).topMargin += height;
            titleBarMarginTop.requestLayout();
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) { lp.height = height; statusBarView.setLayoutParams(lp); }
            statusBarView.setBackgroundColor(status);
        }
        if (keyboardEnable || keyboardListener != null) {
            // Here only the soft-input mode is set and the keyboard is watched, unlike
            // ImmersionBar, whose keyboardEnable also pads the content so that input fields stay
            // above the keyboard.
            if (keyboardEnable) window.setSoftInputMode(keyboardMode);
            listenKeyboard(decor);
        }
    }

    private void listenKeyboard(View decor) {
        if (layoutListener != null) return;
        final boolean[] popped = {false};
        layoutListener = () -> {
            Rect frame = new Rect();
            decor.getWindowVisibleDisplayFrame(frame);
            int keyboard = decor.getRootView().getHeight() - frame.bottom;
            if (hasNavigationBar(activity) && isNavigationAtBottom(activity)) keyboard -= getNavigationBarHeight(activity);
            boolean popup = keyboard > decor.getRootView().getHeight() / 5;
            if (popup == popped[0]) return;
            popped[0] = popup;
            if (keyboardListener != null) keyboardListener.onKeyboardChange(popup, popup ? keyboard : 0);
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Stops listening for the keyboard; the window keeps its bars. */
    public void destroy() {
        if (layoutListener != null && window != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    private static int dimen(Activity activity, String name) {
        if (activity == null) return 0;
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) { return dimen(activity, "status_bar_height"); }

    public static int getNavigationBarHeight(Activity activity) {
        return dimen(activity, isNavigationAtBottom(activity) ? "navigation_bar_height" : "navigation_bar_width");
    }

    private static int[] sizes(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics(), usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return new int[]{real.widthPixels - usable.widthPixels, real.heightPixels - usable.heightPixels};
    }

    /** True when the display keeps room for a navigation bar. */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) return false;
        int[] gap = sizes(activity);
        return gap[0] > 0 || gap[1] > 0;
    }

    /** True unless the navigation bar stands at the side (landscape phones). */
    public static boolean isNavigationAtBottom(Activity activity) {
        return activity == null || sizes(activity)[0] <= 0;
    }

    /** True when the display has a cutout (notch) at its top. */
    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
