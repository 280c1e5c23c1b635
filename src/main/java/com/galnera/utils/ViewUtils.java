/*
 * Picks day or night resources for Android views from the shared Global.DARK_MODE flag and applies
 * them to text, backgrounds, tab bars, list dividers and refresh headers. The lookup helpers share
 * one rule: when the flag is set, the given resource id is kept; otherwise an id whose entry name
 * ends in "_dark" is swapped for the resource of the same name ending in "_light" in the app
 * package. If no such twin exists, or a lookup throws, the original id is used. The setter methods
 * repeat that rule inline and then push the result into the view, while the tab, divider and
 * header methods choose between fixed pairs of ids. Tree walkers pass the mode to any view or view
 * holder implementing IDarkMode, and several thin methods hand off to other helper classes.
 */
package com.galnera.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.galnera.R;
import com.galnera.common.iface.IDarkMode;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.pro.base.ProUtils;
import com.galnera.pro.widget.refresh.ProRefreshHeader;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    /**
     * 设置颜色
     */
    public static int getColorRes(Context context, int colorResId) {
        // Returns a resource id, not a colour value. An invalid id such as 0 makes
        // getResourceEntryName throw; the catch below then returns the input unchanged.
        try {
            if (Global.DARK_MODE) {
                return colorResId;
            } else {
                String resourceName = context.getResources().getResourceEntryName(colorResId);//颜色名称
                if (resourceName.endsWith("_dark")) {
                    // Only the text before the trailing "_dark" is kept, so
                    // "pro_standard_black_121212_dark" becomes "pro_standard_black_121212_light".
                    String newName = resourceName.substring(0, resourceName.lastIndexOf("_dark")) + "_light";
                    // The twin is searched only among "color" resources of the context's own
                    // package. getIdentifier returns 0 when nothing matches, which is why 0 means
                    // "keep the original" on the next line.
                    int id = context.getResources().getIdentifier(newName, "color", context.getPackageName());
                    return id == 0 ? colorResId : id;
                } else {
                    return colorResId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colorResId;
    }

    /**
     * 设置颜色 ContextCompat.getColor
     */
    public static int getColor(Context context, int colorResId) {
        // Same name mapping as getColorRes, but the result is resolved to an ARGB colour through
        // ContextCompat, so a colour state list resolves to its default colour.
        try {
            if (Global.DARK_MODE) {
                return ContextCompat.getColor(context, colorResId);
            } else {
                String resourceName = context.getResources().getResourceEntryName(colorResId);//颜色名称
                if (resourceName.endsWith("_dark")) {
                    String newName = resourceName.substring(0, resourceName.lastIndexOf("_dark")) + "_light";
                    int id = context.getResources().getIdentifier(newName, "color", context.getPackageName());
                    return id == 0 ? ContextCompat.getColor(context, colorResId) : ContextCompat.getColor(context, id);
                } else {
                    return ContextCompat.getColor(context, colorResId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception in the try block. The colour is resolved again from the
        // original id, outside any catch.
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * 设置颜色-android:drawable,android:tint 等
     */
    public static int getResource(Context context, int colorResId) {
        // Unlike getColorRes, this checks the resource type, so a drawable named "x_dark" maps to
        // the drawable "x_light". Any other type leaves id at 0 and returns the input.
        try {
            if (Global.DARK_MODE) {
                return colorResId;
            } else {
                String resourceName = context.getResources().getResourceEntryName(colorResId);//名称
                if (resourceName.endsWith("_dark")) {
                    String newName = resourceName.substring(0, resourceName.lastIndexOf("_dark")) + "_light";
                    int id = 0;
                    // The type name decides which table getIdentifier searches, so a "_light" twin
                    // must have the same type as the "_dark" resource to be found.
                    String resourceType = context.getResources().getResourceTypeName(colorResId);
                    if (resourceType.equals("color")) {
                        id = context.getResources().getIdentifier(newName, "color", context.getPackageName());
                    } else if (resourceType.equals("drawable")) {
                        id = context.getResources().getIdentifier(newName, "drawable", context.getPackageName());
                    }
                    return id == 0 ? colorResId : id;
                } else {
                    return colorResId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colorResId;
    }

    /**
     * 状态栏颜色
     */
    public static int getStatusBarColorRes() {
        // Unlike getColorRes, these getters choose between two fixed ids by the flag, with no name
        // lookup.
        return Global.DARK_MODE ?
                R.color.pro_standard_black_121212_dark :
                R.color.pro_standard_black_121212_light;
    }

    /**
     * 设置底部导航颜色
     */
    public static int getNavigationBarColorRes() {
        return Global.DARK_MODE ?
                R.color.pro_standard_black_121212_dark :
                R.color.pro_standard_black_121212_light;
    }

    /**
     * 分割线颜色
     */
    public static int getDividerColorRes() {
        return Global.DARK_MODE ?
                R.color.pro_standard_black_4d525c_dark :
                R.color.pro_standard_black_4d525c_light;
    }

    /**
     * Avatar默认图
     */
    public static int getAvatarDrawableRes() {
        return Global.DARK_MODE ?
                R.drawable.pro_default_avatar_dark :
                R.drawable.pro_default_avatar_light;
    }

    /**
     * 分割线drawable
     */
    public static int getDividerDrawableRes() {
        return Global.DARK_MODE ?
                R.drawable.pro_shape_divider_dark :
                R.drawable.pro_shape_divider_light;
    }

    /**
     * 虚线drawable
     */
    public static int getDashedDividerDrawableRes() {
        return Global.DARK_MODE ?
                R.drawable.pro_shape_divider_2_dark :
                R.drawable.pro_shape_divider_2_light;
    }

    public static float getMaskAlpha() {
        // The mask is stronger in dark mode: 0.7 opacity against 0.5 in light mode.
        return Global.DARK_MODE ? 0.7f : 0.5f;
    }

    public static int getPlaceholderRes() {
        return ProUtils.getPlaceholderRes();
    }

    /**
     * 修改textView文字颜色
     */
    public static void setTextColor(TextView textView, int colorResId) {
        // A null view, or a view without a context, is silently ignored, so callers may pass
        // optional views.
        if (textView == null) {
            return;
        }
        try {
            Context context = textView.getContext();
            if (context == null) {
                return;
            }
            // In dark mode the colour is applied exactly as given. In light mode, only a "_dark"
            // name with an existing "_light" twin changes the colour.
            if (Global.DARK_MODE) {
                textView.setTextColor(ContextCompat.getColor(context, colorResId));
            } else {
                String resourceName = context.getResources().getResourceEntryName(colorResId);//名称
                if (resourceName.endsWith("_dark")) {
                    String newName = resourceName.substring(0, resourceName.lastIndexOf("_dark")) + "_light";
                    // This repeats getColor's mapping inline, so a change to the mapping rule must
                    // be made in every copy in this class.
                    int id = context.getResources().getIdentifier(newName, "color", textView.getContext().getPackageName());
                    textView.setTextColor(id == 0 ? ContextCompat.getColor(context, colorResId) : ContextCompat.getColor(context, id));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, colorResId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改View背景颜色
     */
    public static void setBackgroundColor(View view, int colorResId) {
        // Same flow as setTextColor, but the resolved colour goes to the view background. The id
        // must name a colour, because a drawable id makes ContextCompat.getColor throw, and the
        // catch then leaves the background unchanged.
        if (view == null) {
            return;
        }
        try {
            Context context = view.getContext();
            if (context == null) {
                return;
            }
            if (Global.DARK_MODE) {
                view.setBackgroundColor(ContextCompat.getColor(context, colorResId));
            } else {
                String resourceName = context.getResources().getResourceEntryName(colorResId);//名称
                if (resourceName.endsWith("_dark")) {
                    String newName = resourceName.substring(0, resourceName.lastIndexOf("_dark")) + "_light";
                    int id = context.getResources().getIdentifier(newName, "color", view.getContext().getPackageName());
                    view.setBackgroundColor(id == 0 ? ContextCompat.getColor(context, colorResId) : ContextCompat.getColor(context, id));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(context, colorResId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置背景图片 setBackgroundResource
     */
    public static void setBackgroundResource(View view, int colorResId) {
        // Accepts colour or drawable ids, mapped by type as in getResource, then hands the chosen
        // id to setBackgroundResource.
        if (view == null) {
            return;
        }
        try {
            Context context = view.getContext();
            if (context == null) {
                return;
            }
            if (Global.DARK_MODE) {
                view.setBackgroundResource(colorResId);
            } else {
                String resourceName = context.getResources().getResourceEntryName(colorResId);//名称
                if (resourceName.endsWith("_dark")) {
                    String newName = resourceName.substring(0, resourceName.lastIndexOf("_dark")) + "_light";
                    int id = 0;
                    String resourceType = context.getResources().getResourceTypeName(colorResId);
                    if (resourceType.equals("color")) {
                        id = context.getResources().getIdentifier(newName, "color", context.getPackageName());
                    } else if (resourceType.equals("drawable")) {
                        id = context.getResources().getIdentifier(newName, "drawable", context.getPackageName());
                    }
                    view.setBackgroundResource(id == 0 ? colorResId : id);
                } else {
                    view.setBackgroundResource(colorResId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除recyclerView缓存视图
     */
    public static void clearRecycledViewPool(RecyclerView recyclerView) {
        try {
            // RecyclerView.Recycler is reached through the private field "mRecycler" by
            // reflection. If the field or method cannot be found, the exception is caught and the
            // pool clear on the last line is skipped as well.
            Field field = RecyclerView.class.getDeclaredField("mRecycler");
            field.setAccessible(true);
            // This resolves to the same class object as RecyclerView.Recycler.class.
            Class recycleClass = Class.forName(RecyclerView.Recycler.class.getName());
            Method method = recycleClass.getDeclaredMethod("clear");
            method.setAccessible(true);
            // A null recyclerView makes field.get throw here. The exception is caught, so nothing
            // is cleared and the call simply returns.
            method.invoke(field.get(recyclerView));
            // The shared pool is cleared last. After both steps, views must be created again by
            // the adapter instead of being reused with colours from the old mode.
            recyclerView.getRecycledViewPool().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyDataSetChanged(RecyclerView.Adapter<?> adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 遍历头部
     */
    public static void traversingHeaderView(BaseQuickAdapter<?, ?> adapter) {
        // The header layout of the adapter is handed to DarkModeManager's notifyViewTree.
        if (adapter != null) {
            DarkModeManager.getInstance().notifyViewTree(adapter.getHeaderLayout());
        }
    }

    /**
     * 遍历所有viewHolder 修改其DarkMode模式
     */
    public static void traversingViewHolder(RecyclerView recyclerView, boolean darkMode) {
        // There is no null check, so recyclerView must not be null. Only the views currently
        // attached as children are visited, so views held in caches or in the pool are not
        // notified.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof IDarkMode) {
                ((IDarkMode) holder).darkModeChange(darkMode);
            }
        }
    }

    /**
     * 移除所有decoration
     */
    public static void removeItemDecoration(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Removing a decoration shifts the later indices down, so the loop runs from the last
        // index to the first. With three decorations it removes index 2, then 1, then 0; a forward
        // loop would skip entries.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
            recyclerView.removeItemDecoration(decoration);
        }
    }

    public static void initSlidingTabLayoutUi(SlidingTabLayout slidingTabLayout) {
        // With the flag set, the background is dn_white; otherwise it is dn_white_night.
        initSlidingTabLayoutUi(slidingTabLayout, true, R.color.dn_white, R.color.dn_white_night);
    }

    /**
     * The first colour id is used when Global.DARK_MODE is true, and the second when it is false.
     */
    public static void initSlidingTabLayoutUi(SlidingTabLayout slidingTabLayout, @ColorRes int darkModeColorRes, @ColorRes int lightModeColorRes) {
        initSlidingTabLayoutUi(slidingTabLayout, true, darkModeColorRes, lightModeColorRes);
    }

    public static void initSlidingTabLayoutUiNotBg(SlidingTabLayout slidingTabLayout) {
        // With containsBg false, the two ids are never read, so passing 0 cannot reach
        // ContextCompat.getColor.
        initSlidingTabLayoutUi(slidingTabLayout, false, 0, 0);
    }

    private static void initSlidingTabLayoutUi(SlidingTabLayout slidingTabLayout, boolean containsBg,
                                               @ColorRes int darkModeColorRes, @ColorRes int lightModeColorRes) {
        if (slidingTabLayout == null) {
            return;
        }
        Context context = slidingTabLayout.getContext();
        if (context == null) {
            return;
        }
        if (containsBg) {
            slidingTabLayout.setBackgroundColor(ContextCompat.getColor(context,
                    Global.DARK_MODE ? darkModeColorRes : lightModeColorRes));
        }
        // The text and indicator colours come from fixed pairs: the plain name when the flag is
        // set, and the "_night" name otherwise.
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(context,
                Global.DARK_MODE ? R.color.dn_channel_name_2 : R.color.dn_channel_name_2_night));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(context,
                Global.DARK_MODE ? R.color.dn_channel_name : R.color.dn_channel_name_night));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(context,
                Global.DARK_MODE ? R.color.dn_channel_line : R.color.dn_channel_line_night));
    }

    public static void initSlidingTabLayoutUiResource(SlidingTabLayout slidingTabLayout, int sourceId) {
        if (slidingTabLayout == null) {
            return;
        }
        Context context = slidingTabLayout.getContext();
        if (context == null) {
            return;
        }
        // The background id goes through getResource, so a "_dark" colour or drawable becomes its
        // "_light" twin outside dark mode.
        slidingTabLayout.setBackgroundResource(ViewUtils.getResource(context, sourceId));
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(context,
                Global.DARK_MODE ? R.color.dn_channel_name_2 : R.color.dn_channel_name_2_night));
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(context,
                Global.DARK_MODE ? R.color.dn_channel_name : R.color.dn_channel_name_night));
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(context,
                Global.DARK_MODE ? R.color.dn_channel_line : R.color.dn_channel_line_night));
    }

    public static void initTabLayout(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        Context context = tabLayout.getContext();
        if (context == null) {
            return;
        }
        // The first argument is the unselected text colour and the second is the selected one. All
        // three pass through getColor, so each changes with the mode only if its entry name ends
        // in "_dark" and a "_light" twin exists.
        tabLayout.setTabTextColors(
                ViewUtils.getColor(context, R.color.dn_channel_name_2),
                ViewUtils.getColor(context, R.color.dn_channel_name));
        tabLayout.setSelectedTabIndicatorColor(ViewUtils.getColor(context, R.color.dn_channel_line));
    }

    public static void initTabLayout2(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        Context context = tabLayout.getContext();
        if (context == null) {
            return;
        }
        // Same as initTabLayout, but with the second set of channel colours.
        tabLayout.setTabTextColors(
                ViewUtils.getColor(context, R.color.dn_channel_name_4),
                ViewUtils.getColor(context, R.color.dn_channel_name_3));
        tabLayout.setSelectedTabIndicatorColor(ViewUtils.getColor(context, R.color.dn_channel_line_2));
    }

    public static void initRvDivider(RecyclerView recyclerView) {
        // The shorter overloads fill in style 3 and size 5f where omitted, and the grey
        // dn_gary_bg_1 pair as colours.
        initRvDivider(recyclerView, 3, 5f);
    }

    public static void initRvDivider(RecyclerView recyclerView, float size) {
        initRvDivider(recyclerView, 3, size);
    }

    public static void initRvDivider(RecyclerView recyclerView, int style) {
        initRvDivider(recyclerView, style, 5f);
    }

    public static void initRvDivider(RecyclerView recyclerView, int style, float size) {
        initRvDivider(recyclerView, style, size, R.color.dn_gary_bg_1, R.color.dn_gary_bg_1_night);
    }

    public static void initRvDivider(RecyclerView recyclerView, int style, float size,
                                     @ColorRes int darkModeRes, @ColorRes int lightModeRes) {
        // Each call adds a new decoration without removing old ones, so calling it twice draws
        // stacked dividers. Calling removeItemDecoration first avoids this.
        if (recyclerView == null || recyclerView.getContext() == null) {
            return;
        }
        // The colour id is picked from the pair by the flag: darkModeRes when it is set, and
        // lightModeRes otherwise.
        recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(recyclerView.getContext())
                .setStyle(style)
                .setColorRes(Global.DARK_MODE ? darkModeRes : lightModeRes)
                .setSize(size)
                .build());
    }

    public static void switchMode(RefreshLayout layout) {
        if (layout == null) {
            return;
        }
        // A missing header fails this instanceof test too, so only a ProRefreshHeader is
        // recoloured.
        if (!(layout.getRefreshHeader() instanceof ProRefreshHeader)) {
            return;
        }
        ProRefreshHeader header = (ProRefreshHeader) layout.getRefreshHeader();
        if (header == null || header.getContext() == null) {
            return;
        }
        // The indicator colour is given as the "_dark" id and mapped by getColor, so outside dark
        // mode it becomes pro_color_16_light if that colour is defined.
        header.setIndicatorColor(ViewUtils.getColor(header.getContext(), R.color.pro_color_16_dark));
    }

    public static void switchModeInCompanyDetail(SmartRefreshLayout layout) {
        if (layout == null || layout.getContext() == null) {
            return;
        }
        if (!(layout.getRefreshHeader() instanceof ProRefreshHeader)) {
            return;
        }
        ProRefreshHeader header = (ProRefreshHeader) layout.getRefreshHeader();
        if (header == null || header.getContext() == null) {
            return;
        }
        // Both the indicator and the header background follow getColor's "_dark" to "_light"
        // mapping.
        header.setIndicatorColor(ViewUtils.getColor(header.getContext(), R.color.pro_color_16_dark));
        header.setBackgroundColor(ViewUtils.getColor(header.getContext(), R.color.pro_standard_black_222429_dark));
    }

    /**
     * 采取递归遍历View内包含内容的方式 如果传入实现IDarkMode接口类直接根据当前模式设置各自DarkMode内容
     */
    public static void traversalApplyDarkMode(View view, boolean darkMode) {
        // Pre-order walk: each view is notified before its children, to any depth. A null view
        // fails both instanceof tests and does nothing.
        applyDarkMode(view, darkMode);
        if (view instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) view;
            for (int j = 0; j < p.getChildCount(); j++) {
                View child = p.getChildAt(j);
                traversalApplyDarkMode(child, darkMode);
            }
        }
    }

    public static void applyDarkMode(View view, boolean darkMode) {
        // Views not implementing IDarkMode are skipped without any change.
        if (view instanceof IDarkMode) {
            IDarkMode success = (IDarkMode) view;
            success.darkModeChange(darkMode);
        }
    }

    public static void setText(CharSequence text, android.widget.TextView... views) {
        // The text is set on each view through ViewUtils2.setTextAll.
        ViewUtils2.setTextAll(text, views);
    }

    public static void setVisibility(int visibility, android.view.View... views) {
        // The visibility value is passed on unchanged to ViewUtils2.setVisibilityAll.
        ViewUtils2.setVisibilityAll(visibility, views);
    }

    /**
     * Redraws a list in the current day/night colours.
     */
    public static void resetRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        ColorUtils.refresh(recyclerView);
    }

    // One click per 500 ms, under the names the screens use.

    public static void setThrottledClickListener(android.view.View view, android.view.View.OnClickListener listener) {
        // Each of these seven names makes the same call to ViewClick.clicks with the same
        // arguments, so they behave alike.
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void setOnThrottleClick(android.view.View view, android.view.View.OnClickListener listener) {
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void setOnSingleClickListener(android.view.View view, android.view.View.OnClickListener listener) {
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void setOnClickAction(android.view.View view, android.view.View.OnClickListener listener) {
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void setThrottleClick(android.view.View view, android.view.View.OnClickListener listener) {
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void setOnThrottledClickListener(android.view.View view, android.view.View.OnClickListener listener) {
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void setThrottledClick(android.view.View view, android.view.View.OnClickListener listener) {
        com.galnera.utils.viewclicks.ViewClick.clicks(view, listener);
    }

    public static void visible(android.view.View view) {
        // A null view is ignored.
        if (view != null) view.setVisibility(android.view.View.VISIBLE);
    }

    public static void setDrawableRight(int drawableRes, android.widget.TextView textView) {
        // Note the argument order: the drawable id comes first and the TextView second.
        ViewUtils2.setRightDrawableRes(drawableRes, textView);
    }

    public static void setupViewPager(androidx.viewpager2.widget.ViewPager2 viewPager) {
        // The pager is passed unchanged to ViewPagerUtils.setup.
        ViewPagerUtils.setup(viewPager);
    }

    /**
     * Makes an input box editable and focusable by touch.
     */
    public static void setupEditText(android.widget.EditText editText) {
        if (editText == null) return;
        // Enabled and both focus flags are set together; setFocusableInTouchMode lets a tap place
        // the cursor in the box.
        editText.setEnabled(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }
}
