/*
 * Binds the five views of the room authentication layout into an AuthenticationFragment's
 * package-private fields, and clears them again on unbind. For each field, bind looks the view up
 * by id with findRequiredView, which fails with the quoted field description if the layout lacks
 * that id, and then casts it to the field's type.
 */
package com.galnera.module.live.record.create;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AuthenticationFragment$$ViewBinder<T extends AuthenticationFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_room_id, "field 'mRoomIdEt'");
		target.mRoomIdEt = finder.castView(view, R.id.et_room_id, "field 'mRoomIdEt'");
		view = finder.findRequiredView(source, R.id.et_room_password, "field 'mRoomPasswordEt'");
		target.mRoomPasswordEt = finder.castView(view, R.id.et_room_password, "field 'mRoomPasswordEt'");
		view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'");
		target.mNextBtn = finder.castView(view, R.id.btn_next, "field 'mNextBtn'");
		view = finder.findRequiredView(source, R.id.iv_clear_room_id, "field 'mClearRoomIdIv'");
		target.mClearRoomIdIv = finder.castView(view, R.id.iv_clear_room_id, "field 'mClearRoomIdIv'");
		view = finder.findRequiredView(source, R.id.iv_clear_room_password, "field 'mClearRoomPasswordIv'");
		target.mClearRoomPasswordIv = finder.castView(view, R.id.iv_clear_room_password, "field 'mClearRoomPasswordIv'");
	}

	@Override
	public void unbind(T target) {
		// Nulls every bound field so the fragment holds no view references once it is unbound.
		target.mRoomIdEt = null;
		target.mRoomPasswordEt = null;
		target.mNextBtn = null;
		target.mClearRoomIdIv = null;
		target.mClearRoomPasswordIv = null;
	}
}
