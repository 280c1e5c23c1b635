/*
 * Generated ButterKnife binder that looks up the four views of ContentPageActivity by id, casts
 * each to its field's type and stores it in the activity, then clears those fields again on
 * unbind.
 */
package com.galnera.module.contentpage;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;

public class ContentPageActivity$$ViewBinder<T extends ContentPageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is missing from the layout,
		// and the quoted field name goes into that error, so every field is non-null after bind
		// returns.
		view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
		target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
		target.mTabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
		view = finder.findRequiredView(source, R.id.id_iv_back, "field 'mBackIv'");
		target.mBackIv = (ImageView) finder.castView(view, R.id.id_iv_back, "field 'mBackIv'");
		view = finder.findRequiredView(source, R.id.iv_share, "field 'mShareIv'");
		target.mShareIv = (ImageView) finder.castView(view, R.id.iv_share, "field 'mShareIv'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the references lets the views be collected once the activity is unbound.
		target.mViewPager = null;
		target.mTabLayout = null;
		target.mBackIv = null;
		target.mShareIv = null;
	}
}
