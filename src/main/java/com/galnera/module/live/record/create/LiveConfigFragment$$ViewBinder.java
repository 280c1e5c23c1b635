/*
 * Binds the room name, orientation group, resolution group and next button of the live config
 * layout into a LiveConfigFragment's fields. Each lookup fails with the quoted field description
 * if the id is absent. unbind sets all four fields back to null.
 */
package com.galnera.module.live.record.create;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class LiveConfigFragment$$ViewBinder<T extends LiveConfigFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mRoomNameTv'");
		target.mRoomNameTv = finder.castView(view, R.id.tv_room_name, "field 'mRoomNameTv'");
		view = finder.findRequiredView(source, R.id.rg_orientation, "field 'mOrientationRg'");
		target.mOrientationRg = finder.castView(view, R.id.rg_orientation, "field 'mOrientationRg'");
		view = finder.findRequiredView(source, R.id.rg_resolution, "field 'mResolutionRg'");
		target.mResolutionRg = finder.castView(view, R.id.rg_resolution, "field 'mResolutionRg'");
		view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'");
		target.mNextBtn = finder.castView(view, R.id.btn_next, "field 'mNextBtn'");
	}

	@Override
	public void unbind(T target) {
		// Releases the view references held by the fragment.
		target.mRoomNameTv = null;
		target.mOrientationRg = null;
		target.mResolutionRg = null;
		target.mNextBtn = null;
	}
}
