/*
 * Turns a view's layout attributes into int arrays of dark and light resource ids, then applies
 * the right ids when the mode changes. The parse methods share one parser and differ only in their
 * attribute table: BACKGROUND fills 2 slots, TEXT fills 12 and TINT fills 18. The apply methods
 * check these lengths before reading, so an array must come from the matching parse method. A view
 * parses once and may apply many times: only parsing looks up twin names through Resources.
 */
package com.galnera.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

/**
 * Reads the colour and drawable references of a Dn* view's layout attributes and applies them for a mode.
 * Each attribute takes two slots, [dark id, light id]: a "_dark" resource pairs with its "_light" twin and a
 * day resource with its "_night" twin; a missing attribute leaves both slots 0.
 */
public class DarkColorUtils {

    private static final String[][] BACKGROUND = {{"background"}};
    /**
     * Slot order matters. applyTextColors reads index 0 as the text colour, 1 as the hint, and 2
     * to 5 as the left, top, right and bottom drawables, which is the order getCompoundDrawables
     * uses. The names in one inner array are aliases for one slot.
     */
    private static final String[][] TEXT = {{"textColor"}, {"textColorHint"}, {"drawableLeft", "drawableStart"},
            {"drawableTop"}, {"drawableRight", "drawableEnd"}, {"drawableBottom"}};
    /**
     * TINT holds TEXT's six slots, then button, thumb and track tints at 6, 7 and 8, so a TINT
     * array also works with applyTextColors.
     */
    private static final String[][] TINT = {{"textColor"}, {"textColorHint"}, {"drawableLeft", "drawableStart"},
            {"drawableTop"}, {"drawableRight", "drawableEnd"}, {"drawableBottom"}, {"buttonTint"}, {"thumbTint"},
            {"trackTint"}};
    private static final String[][] PROGRESS = {{"progressDrawable"}};

    public static int[] parseColorAttrs(Context context, AttributeSet attrs) { return parse(context, attrs, BACKGROUND); }

    public static int[] parseThemeAttrs(Context context, AttributeSet attrs) { return parse(context, attrs, BACKGROUND); }

    public static int[] obtainAttributes(Context context, AttributeSet attrs) { return parse(context, attrs, BACKGROUND); }

    public static int[] parseBackgroundAttrs(View view, Context context, AttributeSet attrs) { return parse(context, attrs, BACKGROUND); }

    public static int[] parseViewColorAttrs(View view, Context context, AttributeSet attrs) { return parse(context, attrs, BACKGROUND); }

    public static int[] parseTextAttrs(Context context, AttributeSet attrs) { return parse(context, attrs, TEXT); }

    public static int[] parseTintColorAttrs(Context context, AttributeSet attrs) { return parse(context, attrs, TINT); }

    public static int[] parseProgressAttrs(Context context, AttributeSet attrs) { return parse(context, attrs, PROGRESS); }

    /**
     * [left dark, left light, right dark, right light] of a title bar's left and right icon attributes.
     */
    public static int[] getIconResIds(Context context, AttributeSet attrs) {
        int[] ids = new int[4];
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // The name is lowercased so that both leftIcon and iconLeft match. A name containing
            // both left and right goes to the left slot, because left is tested first.
            String name = attrs.getAttributeName(i).toLowerCase();
            if (!name.contains("icon") && !name.contains("drawable")) continue;
            int slot = name.contains("left") ? 0 : name.contains("right") ? 2 : -1;
            if (slot >= 0) pair(context, attrs.getAttributeValue(i), ids, slot);
        }
        return ids;
    }

    public static void applyBackgroundColors(View view, boolean darkMode, int[] ids) { applyBackground(view, darkMode, ids); }

    public static void applyThemeColors(View view, boolean darkMode, int[] ids) { applyBackground(view, darkMode, ids); }

    public static void applyDarkMode(View view, boolean darkMode, int[] ids) { applyBackground(view, darkMode, ids); }

    public static void applyTextColors(TextView view, boolean darkMode, int[] ids) {
        // Needs the 12 ids of a TEXT or TINT array; a shorter array is ignored.
        if (view == null || ids == null || ids.length < 12) return;
        Context context = view.getContext();
        int id = pick(ids, 0, darkMode);
        if (id != 0) view.setTextColor(ContextCompat.getColorStateList(context, id));
        id = pick(ids, 1, darkMode);
        if (id != 0) view.setHintTextColor(ContextCompat.getColorStateList(context, id));
        // Starts from the current drawables so that a side whose slot is 0 keeps what it has. The
        // drawables are set again only when at least one side changed.
        Drawable[] current = view.getCompoundDrawables();
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
            id = pick(ids, 2 + i, darkMode);
            if (id != 0) {
                current[i] = ContextCompat.getDrawable(context, id);
                changed = true;
            }
        }
        if (changed) view.setCompoundDrawablesWithIntrinsicBounds(current[0], current[1], current[2], current[3]);
    }

    public static void applyTintColors(View view, boolean darkMode, int[] ids) {
        if (view == null || ids == null) return;
        if (view instanceof TextView) applyTextColors((TextView) view, darkMode, ids);
        // Eighteen ids means a TINT array; a TEXT array stops here, after the text colours.
        if (ids.length < 18) return;
        Context context = view.getContext();
        int id = pick(ids, 6, darkMode);
        if (id != 0 && view instanceof CompoundButton) ((CompoundButton) view).setButtonTintList(ContextCompat.getColorStateList(context, id));
        if (view instanceof SwitchCompat) {
            id = pick(ids, 7, darkMode);
            if (id != 0) ((SwitchCompat) view).setThumbTintList(ContextCompat.getColorStateList(context, id));
            id = pick(ids, 8, darkMode);
            if (id != 0) ((SwitchCompat) view).setTrackTintList(ContextCompat.getColorStateList(context, id));
        }
    }

    private static void applyBackground(View view, boolean darkMode, int[] ids) {
        if (view == null || ids == null || ids.length < 2) return;
        int id = pick(ids, 0, darkMode);
        if (id == 0) return;
        // A colour resource is resolved to a single int; anything else, such as a drawable or
        // selector, is set as a background resource.
        if ("color".equals(view.getResources().getResourceTypeName(id))) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), id));
        } else {
            view.setBackgroundResource(id);
        }
    }

    /**
     * The id of the attribute's slot for the mode, falling back to the other mode's id.
     */
    private static int pick(int[] ids, int attr, boolean darkMode) {
        int dark = ids[attr * 2], light = ids[attr * 2 + 1];
        // Example: ids {0, 7} for attribute 0 in dark mode gives dark = 0, so the light id 7 is
        // used. If both are 0 the result is 0, which callers treat as nothing to apply.
        return darkMode ? (dark != 0 ? dark : light) : (light != 0 ? light : dark);
    }

    private static int[] parse(Context context, AttributeSet attrs, String[][] names) {
        int[] ids = new int[names.length * 2];
        // A null attribute set leaves every slot 0. When two aliases of one slot are both present,
        // the later attribute overwrites the earlier one.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            for (int slot = 0; slot < names.length; slot++) {
                for (String candidate : names[slot]) {
                    if (candidate.equals(name)) pair(context, attrs.getAttributeValue(i), ids, slot * 2);
                }
            }
        }
        return ids;
    }

    /**
     * Stores [dark, light] for a "@id" attribute value at ids[at], ids[at + 1].
     */
    private static void pair(Context context, String value, int[] ids, int at) {
        if (context == null || value == null || !value.startsWith("@")) return;
        try {
            // Only a numeric value after the '@' parses here; any other text throws and is caught
            // below.
            int id = Integer.parseInt(value.substring(1));
            if (id == 0) return;
            Resources res = context.getResources();
            String name = res.getResourceEntryName(id), type = res.getResourceTypeName(id);
            String pkg = context.getPackageName();
            if (name.endsWith("_dark")) {
                ids[at] = id;
                // Strips the 5 characters of "_dark", so bg_dark looks up bg_light of the same
                // type. getIdentifier gives 0 when that twin is missing, and pick then falls back
                // to the dark id.
                ids[at + 1] = res.getIdentifier(name.substring(0, name.length() - 5) + "_light", type, pkg);
            } else if (name.endsWith("_light")) {
                ids[at] = res.getIdentifier(name.substring(0, name.length() - 6) + "_dark", type, pkg);
                ids[at + 1] = id;
            } else {
                // A plain name such as bg uses bg_night as its dark id when that resource exists.
                // Otherwise both slots hold the same id, and switching mode changes nothing.
                int night = res.getIdentifier(name + "_night", type, pkg);
                ids[at] = night != 0 ? night : id;
                ids[at + 1] = id;
            }
        } catch (Exception e) {
            // Not a resource reference (a theme attribute or a literal): nothing to switch.
        }
    }
}
