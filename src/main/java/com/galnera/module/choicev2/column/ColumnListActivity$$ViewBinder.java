/*
 * Binds the views of ColumnListActivity's layout to its package-visible fields and routes taps on
 * both back icons to the activity's onClick. It also releases those references again. bind looks
 * each view up by resource id through the ButterKnife Finder, checks its type and assigns it to
 * the target. unbind nulls the same twelve fields.
 */
package com.galnera.module.choicev2.column;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public class ColumnListActivity$$ViewBinder<T extends ColumnListActivity>  implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description when the id is missing from the
		// source. castView then checks that the view has the declared type before it is assigned.
		target.mHXRefreshLayout = (HXRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mHXRefreshLayout'"), R.id.refresh_layout, "field 'mHXRefreshLayout'");
		target.mTitleLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.column_title_layout, "field 'mTitleLayout'"), R.id.column_title_layout, "field 'mTitleLayout'");
		target.mStatusBarHolderView = (View)finder.findRequiredView(source, R.id.view_status_bar_holder, "field 'mStatusBarHolderView'");
		target.mTopTitleTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_top_title, "field 'mTopTitleTv'"), R.id.tv_top_title, "field 'mTopTitleTv'");
		// One lookup serves both the field and the click listener, so the description names both
		// uses.
		View view = (View)finder.findRequiredView(source, R.id.iv_back_gray, "field 'mBackGrayIv' and method 'onClick'");
		target.mBackGrayIv = (ImageView)finder.castView(view, R.id.iv_back_gray, "field 'mBackGrayIv'");
		// ButterKnife's DebouncingOnClickListener drops repeated taps that arrive in quick
		// succession. The tap is forwarded to target.onClick, which tells the two back icons apart
		// by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// The white back icon gets the same handling as the gray one. Both end in the same
		// onClick.
		view = (View)finder.findRequiredView(source, R.id.iv_back_white, "field 'mBackWhiteIv' and method 'onClick'");
		target.mBackWhiteIv = (ImageView)finder.castView(view, R.id.iv_back_white, "field 'mBackWhiteIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.mHeaderBg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_header_bg, "field 'mHeaderBg'"), R.id.iv_header_bg, "field 'mHeaderBg'");
		target.mColumnTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_column_title, "field 'mColumnTitle'"), R.id.tv_column_title, "field 'mColumnTitle'");
		target.mColumnDesc = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_column_desc, "field 'mColumnDesc'"), R.id.tv_column_desc, "field 'mColumnDesc'");
		target.mColumnDesc2 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_column_desc2, "field 'mColumnDesc2'"), R.id.tv_column_desc2, "field 'mColumnDesc2'");
		target.mMultiStateLayout = (MultiStateLayout)finder.castView((View)finder.findRequiredView(source, R.id.column_multi_state_layout, "field 'mMultiStateLayout'"), R.id.column_multi_state_layout, "field 'mMultiStateLayout'");
		target.mColumnRv = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_column, "field 'mColumnRv'"), R.id.rv_column, "field 'mColumnRv'");
	}

	/**
	 * Nulls every field that bind assigned. The click listeners set on the views are left in
	 * place.
	 */
	@Override 	public void unbind(T target) {
		target.mHXRefreshLayout = null;
		target.mTitleLayout = null;
		target.mStatusBarHolderView = null;
		target.mTopTitleTv = null;
		target.mBackGrayIv = null;
		target.mBackWhiteIv = null;
		target.mHeaderBg = null;
		target.mColumnTitle = null;
		target.mColumnDesc = null;
		target.mColumnDesc2 = null;
		target.mMultiStateLayout = null;
		target.mColumnRv = null;
	}
}
