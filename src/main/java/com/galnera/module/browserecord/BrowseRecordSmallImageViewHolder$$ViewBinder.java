/*
 * Extends the base small-image binder. After the parent binds its own views, the summary container
 * is looked up and stored in mSummaryRl, and unbind clears it after the parent's fields.
 */
package com.galnera.module.browserecord;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.newsv2.BaseSmallImageViewHolder$$ViewBinder;

public class BrowseRecordSmallImageViewHolder$$ViewBinder<T extends BrowseRecordSmallImageViewHolder> extends BaseSmallImageViewHolder$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.summary_rl, "field 'mSummaryRl'");
        target.mSummaryRl = (RelativeLayout) finder.castView(view, R.id.summary_rl, "field 'mSummaryRl'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mSummaryRl = null;
    }
}
