package com.galnera.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Common setup of the pagers of the detail screens: no overscroll glow at the first and last page.
 */
public class ViewPagerUtils {

    public static void setup(ViewPager2 viewPager) {
        if (viewPager == null) return;
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView) child.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
