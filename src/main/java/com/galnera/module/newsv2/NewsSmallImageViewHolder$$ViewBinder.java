/*
 * Binds the three summary views of NewsSmallImageViewHolder to their layout ids after the parent
 * binder fills the shared small-image fields, and clears them again on unbind.
 */
package com.galnera.module.newsv2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsSmallImageViewHolder$$ViewBinder<T extends NewsSmallImageViewHolder> extends
		BaseSmallImageViewHolder$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		// findRequiredView throws when the id is absent from the layout, and the field text is
		// used in that error message.
		target.mSummaryRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
				R.id.summary_rl, "field 'mSummaryRl'"), R.id.summary_rl, "field 'mSummaryRl'");
		target.mItemNameTv = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.home_item_name, "field 'mItemNameTv'"), R.id.home_item_name, "field 'mItemNameTv'");
		target.mSummaryTv = (TextView) finder.castView((View) finder.findRequiredView(source,
				R.id.home_item_summary, "field 'mSummaryTv'"), R.id.home_item_summary, "field 'mSummaryTv'");
	}
	@Override
	public void unbind(T target) {
		// The parent clears its own fields first, then the three added here are nulled.
		super.unbind(target);
		target.mSummaryRl = null;
		target.mItemNameTv = null;
		target.mSummaryTv = null;
	}
}
