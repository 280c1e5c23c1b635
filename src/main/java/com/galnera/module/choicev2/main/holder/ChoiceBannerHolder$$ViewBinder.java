/*
 * Fills the banner holder's RvBanner field by looking up rv_banner in the source, and clears the
 * field again on unbind.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.rvbanner.RvBanner;

public class ChoiceBannerHolder$$ViewBinder<T extends ChoiceBannerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with this field description in its message, when the layout has
        // no such id.
        view = finder.findRequiredView(source, R.id.rv_banner, "field 'mBannerRv'");
        target.mBannerRv = (RvBanner) finder.castView(view, R.id.rv_banner, "field 'mBannerRv'");
    }

    @Override
    public void unbind(T target) {
        target.mBannerRv = null;
    }
}
