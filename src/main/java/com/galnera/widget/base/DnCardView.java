/*
 * A card view that chooses its background from a three-entry array parsed from its layout
 * attributes. Every constructor runs super and then initAttributes, which fills cardColors and
 * applies the state from UserCache.isDarkMode. Later switches come through darkModeChange, and
 * both paths end in setCardBackgroundColor(boolean).
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;

import darkmode.DarkModeAware;

public class DnCardView extends BaseCardView implements DarkModeAware {
    /**
     * Entry 0 serves the true flag, entry 1 serves the false flag, and entry 2 gates both.
     * initAttributes replaces the whole array.
     */
    private int[] cardColors = new int[3];

    public DnCardView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DnCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DnCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    public void darkModeChange(boolean isDarkMode) {
        updateCardBackground(isDarkMode);
    }

    @Override
    protected void initAttributes(final Context context, final AttributeSet attrs) {
        super.initAttributes(context, attrs);
        // The initial state comes from UserCache.isDarkMode. Later switches arrive through
        // darkModeChange.
        cardColors = DarkColorUtils.parseColorAttrs(context, attrs);
        updateCardBackground(UserCache.isDarkMode);
    }

    /**
     * Resolves colorRes through ColorUtils.getColor first, so the int overload receives the
     * resolved value rather than the resource id.
     */
    public void setBackgroundColorSupport(@ColorRes int colorRes) {
        setCardBackgroundColor(ColorUtils.getColor(getContext(), colorRes));
    }

    private void updateCardBackground(boolean isVip) {
        setCardBackgroundColor(isVip);
    }

    /**
     * A color is set only when isColorsUnset returns true and the chosen entry is nonzero. For
     * example, with {a, b, 0} and isVip true, a goes to setCardBackgroundColor(int). With {a, b,
     * c} and c nonzero, nothing changes.
     */
    private void setCardBackgroundColor(boolean isVip) {
        if (isVip) {
            if (isColorsUnset(cardColors)) {
                int resId = cardColors[0];
                if (resId != 0) {
                    setCardBackgroundColor(resId);
                }
            }
        } else {
            if (isColorsUnset(cardColors)) {
                int resId = cardColors[1];
                if (resId != 0) {
                    setCardBackgroundColor(resId);
                }
            }
        }
    }

    private static boolean isColorsUnset(final int[] colors) {
        return colors.length < 3 || colors[2] == 0;
    }
}
