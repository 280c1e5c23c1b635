/*
 * Looks up the back and share layouts in the source and assigns them to the target's mPageBack and
 * mShare; findRequiredView fails if either id is absent. unbind clears both fields so the target
 * no longer holds those views.
 */
package com.galnera.module.news.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AdVideoBottomViewBinder$$ViewBinder<T extends com.galnera.module.news.ad.AdVideoBottomViewBinder>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_back, "field 'mPageBack'");
        target.mPageBack = finder.castView(view, R.id.layout_back, "field 'mPageBack'");
        view = finder.findRequiredView(source, R.id.layout_share, "field 'mShare'");
        target.mShare = finder.castView(view, R.id.layout_share, "field 'mShare'");
    }

    @Override
    public void unbind(T target) {
        target.mPageBack = null;
        target.mShare = null;
    }
}
