/*
 * AndroidX ViewPager subclass whose two constructors only forward to ViewPager, so paging works as
 * in the library class.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BaseViewPager extends ViewPager {

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initAttrs(Context context, AttributeSet attrs) {

    }
}
