/*
 * Connects the fields of MessageWriteFragment to the views of its inflated layout, and later
 * clears them. bind looks up each view by resource id in the source through the Finder, casts it
 * to the field's declared type and stores it on the target. unbind sets the same nineteen fields
 * back to null. bind has to run after the layout is inflated and before the fragment reads any of
 * these fields; unbind runs once those views are no longer in use.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

/**
 * T may be MessageWriteFragment or a subclass. The fields are assigned directly, so they must stay
 * visible to this package and must not be made private in the fragment.
 */
public class MessageWriteFragment$$ViewBinder<T extends com.galnera.module.choicev2.tigergroup.purchase.ui.MessageWriteFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// Every lookup here is required. findRequiredView throws if the id is missing from the
		// source and puts the quoted field description in its message. A layout that drops any of
		// these ids fails at bind time, not later through a null field.
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		// castView throws if the found view cannot be assigned to the field's type. For example,
		// if title_bar stopped being a TitleBar, binding would fail on this line.
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.tv_next, "field 'mNext'");
		target.mNext = finder.castView(view, R.id.tv_next, "field 'mNext'");
		view = finder.findRequiredView(source, R.id.view_next_bg, "field 'mNextBgView'");
		// mNextBgView is a plain View, so there is no cast and any view type under this id is
		// accepted.
		target.mNextBgView = view;
		view = finder.findRequiredView(source, R.id.tv_country_code, "field 'mCountryCode'");
		target.mCountryCode = finder.castView(view, R.id.tv_country_code, "field 'mCountryCode'");
		view = finder.findRequiredView(source, R.id.rel_position_all, "field 'mPositionAll'");
		target.mPositionAll = finder.castView(view, R.id.rel_position_all, "field 'mPositionAll'");
		view = finder.findRequiredView(source, R.id.rel_tmt_all, "field 'mTmtAll'");
		target.mTmtAll = finder.castView(view, R.id.rel_tmt_all, "field 'mTmtAll'");
		view = finder.findRequiredView(source, R.id.iv_tmt_more, "field 'mTmtMore'");
		target.mTmtMore = finder.castView(view, R.id.iv_tmt_more, "field 'mTmtMore'");
		view = finder.findRequiredView(source, R.id.tv_tmt, "field 'mTmt'");
		target.mTmt = finder.castView(view, R.id.tv_tmt, "field 'mTmt'");
		view = finder.findRequiredView(source, R.id.tv_position, "field 'mPosition'");
		target.mPosition = finder.castView(view, R.id.tv_position, "field 'mPosition'");
		view = finder.findRequiredView(source, R.id.et_email, "field 'mEmail'");
		target.mEmail = finder.castView(view, R.id.et_email, "field 'mEmail'");
		view = finder.findRequiredView(source, R.id.et_wxid, "field 'mWxId'");
		target.mWxId = finder.castView(view, R.id.et_wxid, "field 'mWxId'");
		view = finder.findRequiredView(source, R.id.ed_mobile, "field 'mMobile'");
		target.mMobile = finder.castView(view, R.id.ed_mobile, "field 'mMobile'");
		view = finder.findRequiredView(source, R.id.et_company, "field 'mCompany'");
		target.mCompany = finder.castView(view, R.id.et_company, "field 'mCompany'");
		view = finder.findRequiredView(source, R.id.et_username, "field 'mUserName'");
		target.mUserName = finder.castView(view, R.id.et_username, "field 'mUserName'");
		view = finder.findRequiredView(source, R.id.et_apply_account, "field 'mApplyAccount'");
		target.mApplyAccount = finder.castView(view, R.id.et_apply_account, "field 'mApplyAccount'");
		view = finder.findRequiredView(source, R.id.ll_progress_top_parent, "field 'mParent'");
		target.mParent = finder.castView(view, R.id.ll_progress_top_parent, "field 'mParent'");
		view = finder.findRequiredView(source, R.id.fl_root, "field 'mRoot'");
		target.mRoot = finder.castView(view, R.id.fl_root, "field 'mRoot'");
		view = finder.findRequiredView(source, R.id.rel_select_tiger_group, "field 'mSelectTigerMemberRel'");
		target.mSelectTigerMemberRel = finder.castView(view, R.id.rel_select_tiger_group, "field 'mSelectTigerMemberRel'");
		view = finder.findRequiredView(source, R.id.tv_tiger_group_name, "field 'mTigerRunName'");
		target.mTigerRunName = finder.castView(view, R.id.tv_tiger_group_name, "field 'mTigerRunName'");
	}

	@Override
	public void unbind(T target) {
		target.mTitleBar = null;
		target.mNext = null;
		target.mNextBgView = null;
		target.mCountryCode = null;
		target.mPositionAll = null;
		target.mTmtAll = null;
		target.mTmtMore = null;
		target.mTmt = null;
		target.mPosition = null;
		target.mEmail = null;
		target.mWxId = null;
		target.mMobile = null;
		target.mCompany = null;
		target.mUserName = null;
		target.mApplyAccount = null;
		target.mParent = null;
		target.mRoot = null;
		target.mSelectTigerMemberRel = null;
		target.mTigerRunName = null;
	}
}
