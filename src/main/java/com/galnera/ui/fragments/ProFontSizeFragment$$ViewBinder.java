/*
 * Binds ProFontSizeFragment's close icon and seek bar from the given source by resource id, and
 * fails if either id is absent. unbind sets both fields back to null.
 */
package com.galnera.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;

public class ProFontSizeFragment$$ViewBinder<T extends ProFontSizeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvClose = finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close,
                "field 'mIvClose'");
        target.mIndicatorSeekBar = finder.castView((View) finder.findRequiredView(source, R.id.indicator_sb, "field " +
                "'mIndicatorSeekBar'"), R.id.indicator_sb, "field 'mIndicatorSeekBar'");
    }

    @Override
    public void unbind(T target) {
        // ProFontSizeFragment binds in onCreateDialog and unbinds in onDestroyView, so the fields
        // hold views only between those two calls.
        target.mIvClose = null;
        target.mIndicatorSeekBar = null;
    }
}
