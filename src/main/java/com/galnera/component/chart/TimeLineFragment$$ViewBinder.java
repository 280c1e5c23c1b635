/*
 * Copies the views with ids mChart, multi_state_layout, circle_frame_time and anim_view from the
 * inflated layout into the matching TimeLineFragment fields. Unbind sets those fields back to
 * null.
 */
package com.galnera.component.chart;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.component.chart.component.view.OneDayChart;

public class TimeLineFragment$$ViewBinder<T extends TimeLineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field text when an id is absent from the layout,
		// so each of these four ids must exist in the fragment's layout.
		view = finder.findRequiredView(source, R.id.mChart, "field 'mChart'");
		target.mChart = finder.castView(view, R.id.mChart, "field 'mChart'");
		view = finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
		view = finder.findRequiredView(source, R.id.circle_frame_time, "field 'cirCleView'");
		target.cirCleView = finder.castView(view, R.id.circle_frame_time, "field 'cirCleView'");
		view = finder.findRequiredView(source, R.id.anim_view, "field 'animView'");
		// No castView here, because the field type is View itself.
		target.animView = view;
	}

	@Override
	public void unbind(T target) {
		// Dropping all four references keeps the fragment from holding views after unbind; later
		// calls that touch these fields must not run until bind has run again.
		target.mChart = null;
		target.mMultiStateLayout = null;
		target.cirCleView = null;
		target.animView = null;
	}
}
