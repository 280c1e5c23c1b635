/*
 * Turns resource ids into their day or night twins and applies them to views, with
 * UserCache.isDarkMode as the only mode input. resolve does the work: it reads the id's entry and
 * type names, swaps the suffix by naming convention, and keeps the given id when no twin exists.
 * color, the background and text setters and the parseColor fallback all go through resolve, so a
 * view takes the flag's value at the moment it is coloured. After the flag changes, refresh and
 * its many aliases redraw lists, adapters and views; the other getters pick fixed ids or dim
 * amounts by the flag.
 */
package com.galnera.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.base.App;

/**
 * Resolves colours and drawables for the current day/night mode ({@link UserCache#isDarkMode} is the dark flag).
 * Screens pass the "_dark" resource; in day mode its "_light" twin is used, and a "dn_" day resource has a
 * "_night" twin for dark mode. The refresh methods re-apply the mode to lists, adapters and views after a switch.
 */
public class ColorUtils {

    /**
     * The resource of the same type for the current mode, or resId itself when it has no twin.
     */
    public static int resolve(Context context, int resId) {
        // A null context or id 0 cannot be looked up, so the id comes back unchanged.
        if (context == null || resId == 0) return resId;
        // getResourceEntryName and getResourceTypeName throw for an id missing from the resource
        // table; the catch below then returns resId, so resolve does not throw on an unknown id.
        try {
            // The entry name carries no package or type, e.g. "pro_standard_gray_ffffff_dark" for
            // R.color.pro_standard_gray_ffffff_dark.
            String name = context.getResources().getResourceEntryName(resId);
            // The type, such as "color" or "drawable", keeps the twin to the same kind of resource
            // as the input.
            String type = context.getResources().getResourceTypeName(resId);
            String other = null;
            // Day mode: "x_dark" becomes "x_light" by cutting the five characters of "_dark". A
            // name ending in "_night", or in anything else, is kept as it is in day mode.
            if (!UserCache.isDarkMode && name.endsWith("_dark")) {
                other = name.substring(0, name.length() - 5) + "_light";
            } else if (UserCache.isDarkMode && name.endsWith("_light")) {
                // Dark mode: "x_light" becomes "x_dark" by cutting six characters. This branch
                // runs before the next one, so a "_light" name never gets "_night" appended.
                other = name.substring(0, name.length() - 6) + "_dark";
            } else if (UserCache.isDarkMode && !name.endsWith("_night") && !name.endsWith("_dark")) {
                // In dark mode any other name, such as "dn_status_bar_color", gets "_night"
                // appended. Names already ending in "_night" or "_dark" stay as they are.
                other = name + "_night";
            }
            // getIdentifier returns 0 when the twin does not exist, and other is null when no rule
            // matched; both cases fall back to resId. For example, if "foo_night" is missing,
            // R.color.foo is kept in dark mode.
            int id = other == null ? 0 : context.getResources().getIdentifier(other, type, context.getPackageName());
            return id != 0 ? id : resId;
        } catch (Exception e) {
            return resId;
        }
    }

    public static int color(Context context, int colorRes) {
        // A null context falls back to the application instance, which resolve then uses as well.
        if (context == null) context = App.getInstance();
        // resolve runs first, so ContextCompat.getColor reads the twin for the current mode.
        return ContextCompat.getColor(context, resolve(context, colorRes));
    }

    /**
     * Reads through the application instance, never a screen's context.
     */
    public static int getColor(int colorRes) { return color(App.getInstance(), colorRes); }

    public static Drawable getTintedDrawable(Context context, int drawableRes) {
        // Returns the drawable of the mode's twin id as ContextCompat.getDrawable loads it with
        // the given context.
        return ContextCompat.getDrawable(context, resolve(context, drawableRes));
    }

    public static boolean isDayMode() { return !UserCache.isDarkMode; }

    /**
     * true in day mode, meaning status-bar icons should be dark; false in dark mode.
     */
    public static boolean isStatusBarDarkFont() { return !UserCache.isDarkMode; }

    public static String getString(int resId) { return App.getInstance().getString(resId); }

    /**
     * A colour string such as "#F53452"; an empty or bad one gives the day/night text colour.
     */
    public static int parseColor(String color) {
        try {
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything it cannot read, which is caught here. Null and
            // "" skip parsing entirely.
            if (!TextUtils.isEmpty(color)) return Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
        }
        // The fallback goes through color(), so in day mode the "_dark" id is swapped for its
        // "_light" twin when one exists.
        return color(App.getInstance(), R.color.pro_standard_gray_ffffff_dark);
    }

    /**
     * The colour at fraction (0..1) between from and to, channel by channel.
     */
    public static int getGradientColor(int from, int to, float fraction) {
        // fraction is clamped to 0..1, so -0.5 gives from and 2 gives to.
        float f = Math.max(0f, Math.min(1f, fraction));
        // Each ARGB channel is mixed on its own. From 0xFF000000 to 0xFFFFFFFF at 0.5, alpha stays
        // 255, and red, green and blue each give 0 + 255 * 0.5 = 127.5, rounded to 128.
        return Color.argb(mix(Color.alpha(from), Color.alpha(to), f), mix(Color.red(from), Color.red(to), f),
                mix(Color.green(from), Color.green(to), f), mix(Color.blue(from), Color.blue(to), f));
    }

    /**
     * Linear interpolation rounded to the nearest int. With f in 0..1 and channels in 0..255, the
     * result stays in 0..255.
     */
    private static int mix(int a, int b, float f) { return Math.round(a + (b - a) * f); }

    public static void setBackgroundColor(View view, int colorRes) {
        // The colour is resolved for the mode through color() with the view's own context; a null
        // view does nothing.
        if (view != null) view.setBackgroundColor(color(view.getContext(), colorRes));
    }

    public static void setBackgroundColorCompat(View view, int colorRes) { setBackgroundColor(view, colorRes); }

    public static void setBackgroundResource(View view, int drawableRes) {
        // The id is swapped for its mode twin before it is set, so the background resource follows
        // the flag.
        if (view != null) view.setBackgroundResource(resolve(view.getContext(), drawableRes));
    }

    public static void setBackgroundResourceCompat(View view, int drawableRes) { setBackgroundResource(view, drawableRes); }

    public static void setBackgroundRes(View view, int drawableRes) { setBackgroundResource(view, drawableRes); }

    public static void setTextColor(TextView view, int colorRes) {
        // The text colour goes through color(), so the mode's twin of colorRes is applied.
        if (view != null) view.setTextColor(color(view.getContext(), colorRes));
    }

    /**
     * Text colour of a title-bar action for the given mode.
     */
    public static void applyTextColor(TextView view, boolean isDark) {
        // Unlike setTextColor, this picks the dark or light id from isDark directly and neither
        // reads UserCache.isDarkMode nor calls resolve.
        if (view != null) view.setTextColor(ContextCompat.getColor(view.getContext(),
                isDark ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_standard_gray_ffffff_light));
    }

    /**
     * Removes every item decoration, so that the caller can add ones in the new colours.
     */
    public static void removeItemDecorations(RecyclerView recyclerView) {
        // Removing index 0 until none remain copes with the indices shifting after each removal; a
        // null list does nothing.
        if (recyclerView == null) return;
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
    }

    public static void clearDecorations(RecyclerView recyclerView) { removeItemDecorations(recyclerView); }

    /**
     * Re-applies the mode: a list drops its recycled views and redraws its decorations and items, an
     * adapter rebinds every item, any other view redraws.
     */
    public static void refresh(Object target) {
        // A null target, or an object of any other type, matches no branch and nothing happens.
        if (target instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) target;
            // Clearing the recycled pool makes the list create new item views, so none bound in
            // the previous mode's colours come back from the pool.
            rv.getRecycledViewPool().clear();
            // invalidateItemDecorations makes the list re-measure decoration offsets and lay out
            // again; the call is skipped when the list has no decorations.
            if (rv.getItemDecorationCount() > 0) rv.invalidateItemDecorations();
            // Recursing on the adapter takes the Adapter branch and calls notifyDataSetChanged,
            // rebinding every item. A null adapter matches no branch.
            refresh(rv.getAdapter());
            // Finally redraws the list view itself.
            rv.invalidate();
        } else if (target instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter<?>) target).notifyDataSetChanged();
        } else if (target instanceof View) {
            ((View) target).invalidate();
        }
    }

    /**
     * These three delegate: getColor goes to color(), while resolveResId and getThemeColor go to
     * resolve(). So getThemeColor(context, id) returns a resource id, not a colour value.
     */
    public static int getColor(Context context, int colorRes) { return color(context, colorRes); }
    public static int resolveResId(Context context, int resId) { return resolve(context, resId); }
    public static int getThemeColor(Context context, int resId) { return resolve(context, resId); }
    /**
     * The bar getters return a resource id chosen by the flag without calling resolve: the
     * "_night" id in dark mode and the plain "dn_" id in day mode. The caller still has to load
     * the colour.
     */
    public static int getStatusBarColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int getNavigationBarColor() { return UserCache.isDarkMode ? R.color.dn_navigation_bar_color_night : R.color.dn_navigation_bar_color; }
    /**
     * getThemeColor(), getDefaultColor, getBarColor, getBarAccentColor, getBackgroundColor and
     * statusBarColor return the same pair of ids as getStatusBarColor; navigationBarColor matches
     * getNavigationBarColor.
     */
    public static int getThemeColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int getDefaultColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int getBarColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int getBarAccentColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int getBackgroundColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int statusBarColor() { return UserCache.isDarkMode ? R.color.dn_status_bar_color_night : R.color.dn_status_bar_color; }
    public static int navigationBarColor() { return UserCache.isDarkMode ? R.color.dn_navigation_bar_color_night : R.color.dn_navigation_bar_color; }
    /**
     * The placeholder getters return R.color.dn_placeholder in both modes without resolve, so no
     * "_night" twin is looked up.
     */
    public static int getPlaceholder() { return R.color.dn_placeholder; }
    public static int getPlaceholderRes() { return R.color.dn_placeholder; }
    /**
     * Unlike the placeholder getters around it, the default avatar goes through resolve, so in day
     * mode its "_light" twin is used when one exists.
     */
    public static int getDefaultAvatarRes() { return resolve(App.getInstance(), R.drawable.pro_default_avatar_dark); }
    public static int getPlaceholderColor() { return R.color.dn_placeholder; }
    public static int getAvatarPlaceholder() { return R.color.dn_placeholder; }
    public static int getImagePlaceholder() { return R.color.dn_placeholder; }
    public static int getDefaultErrorResId() { return R.color.dn_placeholder; }
    /**
     * The four divider getters return the same ids: dn_dividing_line_5_night in dark mode and
     * dn_dividing_line_5 in day mode.
     */
    public static int getDividerColor() { return UserCache.isDarkMode ? R.color.dn_dividing_line_5_night : R.color.dn_dividing_line_5; }
    public static int getDividerDrawableRes() { return UserCache.isDarkMode ? R.color.dn_dividing_line_5_night : R.color.dn_dividing_line_5; }
    public static int dividerDrawableRes() { return UserCache.isDarkMode ? R.color.dn_dividing_line_5_night : R.color.dn_dividing_line_5; }
    public static int getDividerRes() { return UserCache.isDarkMode ? R.color.dn_dividing_line_5_night : R.color.dn_dividing_line_5; }
    /**
     * Window dim amounts are 0.4 in dark mode and 0.5 in day mode; the four getters return
     * identical values.
     */
    public static float getDimAmount() { return UserCache.isDarkMode ? 0.4f : 0.5f; }
    public static float getDialogDimAmount() { return UserCache.isDarkMode ? 0.4f : 0.5f; }
    public static float getDefaultDimAmount() { return UserCache.isDarkMode ? 0.4f : 0.5f; }
    public static float getDimAmountValue() { return UserCache.isDarkMode ? 0.4f : 0.5f; }
    /**
     * Every method from here down to the two float getters calls refresh(target) with no step of
     * its own. A RecyclerView, Adapter or View is handled as refresh describes, and any other
     * object is ignored.
     */
    public static void refreshRecyclerView(Object target) { refresh(target); }
    public static void refreshAdapter(Object target) { refresh(target); }
    public static void updateRefreshLayout(Object target) { refresh(target); }
    public static void updateRecyclerView(Object target) { refresh(target); }
    public static void updateAdapter(Object target) { refresh(target); }
    public static void refreshAdapterViews(Object target) { refresh(target); }
    public static void applyRefreshLayoutTheme(Object target) { refresh(target); }
    public static void notifyAdapter(Object target) { refresh(target); }
    public static void clearRecycledViews(Object target) { refresh(target); }
    public static void updateLoadMoreView(Object target) { refresh(target); }
    public static void applyRecyclerTheme(Object target) { refresh(target); }
    public static void applyRefreshTheme(Object target) { refresh(target); }
    public static void updateAdapterViews(Object target) { refresh(target); }
    public static void refreshHeaderViews(Object target) { refresh(target); }
    public static void refreshFooterViews(Object target) { refresh(target); }
    public static void updateAdapterLoadMore(Object target) { refresh(target); }
    public static void resetRecyclerView(Object target) { refresh(target); }
    public static void refreshAdapterHeaders(Object target) { refresh(target); }
    public static void refreshAdapterFooters(Object target) { refresh(target); }
    public static void applyAdapterStyle(Object target) { refresh(target); }
    public static void notifyAdapterThemeChanged(Object target) { refresh(target); }
    public static void refreshDecorations(Object target) { refresh(target); }
    public static void applyThemeToAdapter(Object target) { refresh(target); }
    public static void refreshTabColors(Object target) { refresh(target); }
    public static void applyAdapterBackground(Object target) { refresh(target); }
    public static void applyAdapterTextColor(Object target) { refresh(target); }
    public static void applyLoadMoreTheme(Object target) { refresh(target); }
    public static void updateAdapterSkin(Object target) { refresh(target); }
    public static void updateLoadMoreSkin(Object target) { refresh(target); }
    public static void setRecyclerViewDefaults(Object target) { refresh(target); }
    public static void notifyAdapterDarkMode(Object target) { refresh(target); }
    public static void notifyAdapterTheme(Object target) { refresh(target); }
    public static void applyDayModeToRefreshLayout(Object target) { refresh(target); }
    public static void applyDayModeToRecyclerView(Object target) { refresh(target); }
    public static void notifyAdapterDayMode(Object target) { refresh(target); }
    public static void applyDayModeToAdapter(Object target) { refresh(target); }
    public static void resetRecyclerViewTheme(Object target) { refresh(target); }
    public static void applyDarkModeToAdapter(Object target) { refresh(target); }
    public static void applyDarkModeToItems(Object target) { refresh(target); }
    public static void applyDarkModeToRecyclerView(Object target) { refresh(target); }
    public static void applyDarkModeToRefreshLayout(Object target) { refresh(target); }
    public static void refreshRecyclerViewPool(Object target) { refresh(target); }
    public static void refreshItemDecorations(Object target) { refresh(target); }
    public static void refreshRefreshHeader(Object target) { refresh(target); }
    public static void refreshAdapterItems(Object target) { refresh(target); }
    public static void applyRecyclerStyle(Object target) { refresh(target); }
    public static void applyAdapterDecor(Object target) { refresh(target); }
    public static void applyRefreshStyle(Object target) { refresh(target); }
    public static void notifyAllItemsChanged(Object target) { refresh(target); }
    public static void updateRefreshLayoutColor(Object target) { refresh(target); }
    public static void updateRecyclerViewColor(Object target) { refresh(target); }
    public static void updateAdapterColor(Object target) { refresh(target); }
    public static void refreshAdapterColor(Object target) { refresh(target); }
    public static void applyAdapterSkin(Object target) { refresh(target); }
    public static void updateLoadMore(Object target) { refresh(target); }
    public static void notifyDataChanged(Object target) { refresh(target); }
    public static void setupRefreshLayout(Object target) { refresh(target); }
    public static void setupRecyclerView(Object target) { refresh(target); }
    public static void setupAdapter(Object target) { refresh(target); }
    public static void setupAdapterListeners(Object target) { refresh(target); }
    public static void applyRecyclerDarkTheme(Object target) { refresh(target); }
    public static void applyAdapterDarkTheme(Object target) { refresh(target); }
    public static void applyItemDarkTheme(Object target) { refresh(target); }
    public static void setDarkModeAdapter(Object target) { refresh(target); }
    public static void setDarkModeAll(Object target) { refresh(target); }
    public static void clearViewCache(Object target) { refresh(target); }
    public static void resetHeaderViews(Object target) { refresh(target); }
    public static void resetFooterViews(Object target) { refresh(target); }
    public static void applyThemeToRecyclerView(Object target) { refresh(target); }
    public static void applyTabStyle(Object target) { refresh(target); }
    public static void notifyAdapterChanged(Object target) { refresh(target); }
    public static void applyRecyclerColors(Object target) { refresh(target); }
    public static void applyAdapterColors(Object target) { refresh(target); }
    public static void applyHolderColors(Object target) { refresh(target); }
    public static void applyRefreshColors(Object target) { refresh(target); }
    public static void clearAdapter(Object target) { refresh(target); }
    public static void refreshLoadMoreView(Object target) { refresh(target); }
    public static void applyTheme(Object target) { refresh(target); }
    public static void refreshTheme(Object target) { refresh(target); }
    public static void applyRecyclerViewStyle(Object target) { refresh(target); }
    public static void refreshRefreshLayout(Object target) { refresh(target); }
    public static void updateRecyclerViewTheme(Object target) { refresh(target); }
    public static void updateAdapterTheme(Object target) { refresh(target); }
    public static void notifyThemeChanged(Object target) { refresh(target); }
    public static void updateRefreshLayoutTheme(Object target) { refresh(target); }
    public static void updateRefreshLayoutColors(Object target) { refresh(target); }
    public static void updateRecyclerViewColors(Object target) { refresh(target); }
    public static void updateAdapterColors(Object target) { refresh(target); }
    public static void notifyAdapterColorsChanged(Object target) { refresh(target); }
    public static void applyAdapterTheme(Object target) { refresh(target); }
    public static void applyRecyclerViewTheme(Object target) { refresh(target); }
    public static void applyDarkMode(Object target) { refresh(target); }
    public static void refreshAdapterTheme(Object target) { refresh(target); }
    public static void setDarkMode(Object target) { refresh(target); }
    /**
     * The mode argument of these overloads is not read. What the redrawn items show depends on
     * UserCache.isDarkMode when they bind or draw.
     */
    public static void applyAdapterTheme(Object target, boolean mode) { refresh(target); }
    public static void applyRecyclerViewTheme(Object target, boolean mode) { refresh(target); }
    public static void applyDarkMode(Object target, boolean mode) { refresh(target); }
    public static void refreshAdapterTheme(Object target, boolean mode) { refresh(target); }
    public static void setDarkMode(Object target, boolean mode) { refresh(target); }
    public static void applyScrollTheme(Object target, boolean mode) { refresh(target); }
    public static void applyRecyclerDarkMode(Object target, boolean mode) { refresh(target); }
    /**
     * Both return getDimAmount(): 0.4 in dark mode and 0.5 in day mode.
     */
    public static float getHeightRatio() { return getDimAmount(); }
    public static float getDialogHeight() { return getDimAmount(); }
}
