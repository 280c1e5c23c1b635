/*
 * Binds the login screen's views into LoginActivity's fields and routes their clicks back to the
 * activity. bind looks up each id in the source with findRequiredView and casts the result to the
 * field's type with castView. For clickable views it also attaches a DebouncingOnClickListener
 * that forwards the click to onClick, or to thirdPartyLogin for four ids. unbind later nulls each
 * field that bind assigned, so the activity must not read those fields after unbind.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * The bound type is any LoginActivity subclass, so the fields it writes must stay non-private on
 * LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup passes a description string that ButterKnife puts into the exception it throws
	 * when a required id is missing from the layout or the view has the wrong type. A layout
	 * change that drops or retypes any of these ids therefore fails here, when binding, rather
	 * than later as a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mTitle = finder.castView(finder.findRequiredView(source, R.id.login_title, "field 'mTitle'"), R.id.login_title, "field 'mTitle'");
		target.mLastTimeType = finder.castView(finder.findRequiredView(source, R.id.login_shagnci, "field 'mLastTimeType'"), R.id.login_shagnci, "field 'mLastTimeType'");
		// A single local is reused for every view that needs both a field and a listener, so the
		// listener is attached to the same instance that was stored in the field.
		View view;
		view = finder.findRequiredView(source, R.id.login_zuche, "field 'mFastRegister' and method 'onClick'");
		target.mFastRegister = finder.castView(view, R.id.login_zuche, "field 'mFastRegister'");
		// ButterKnife's debouncing listener ignores a click that arrives before its re-enable post
		// has run on the main thread. That flag is shared by all such listeners, so two of these
		// views tapped in the same frame deliver only one click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every plain click lands in the activity's single onClick, which branches on the
				// view id.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.xiugai_phone, "field 'mAlterPhoneNumber' and method 'onClick'");
		target.mAlterPhoneNumber = finder.castView(view, R.id.xiugai_phone, "field 'mAlterPhoneNumber'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Views that need no click handler are looked up and cast in one nested call.
		target.mPhoneAllRel = finder.castView(finder.findRequiredView(source, R.id.rel_phone_all, "field 'mPhoneAllRel'"), R.id.rel_phone_all, "field 'mPhoneAllRel'");
		target.usernameAll = finder.castView(finder.findRequiredView(source, R.id.username_all, "field 'usernameAll'"), R.id.username_all, "field 'usernameAll'");
		target.usernameEdit = finder.castView(finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit'"), R.id.username_edit, "field 'usernameEdit'");
		target.yanzhengmaEdit = finder.castView(finder.findRequiredView(source, R.id.yanzhengma_edit, "field 'yanzhengmaEdit'"), R.id.yanzhengma_edit, "field 'yanzhengmaEdit'");
		target.passwordAll = finder.castView(finder.findRequiredView(source, R.id.password_all, "field 'passwordAll'"), R.id.password_all, "field 'passwordAll'");
		target.passwordEdit = finder.castView(finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'"), R.id.password_edit, "field 'passwordEdit'");
		view = finder.findRequiredView(source, R.id.img_inputtype, "field 'imgInputtype' and method 'onClick'");
		target.imgInputtype = finder.castView(view, R.id.img_inputtype, "field 'imgInputtype'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
		target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.log_in_button, "field 'logInButton' and method 'onClick'");
		target.logInButton = finder.castView(view, R.id.log_in_button, "field 'logInButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.denglu_kuaisu, "field 'dengluKuaisu' and method 'onClick'");
		target.dengluKuaisu = finder.castView(view, R.id.denglu_kuaisu, "field 'dengluKuaisu'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.guojia_all, "field 'guojiaAll' and method 'onClick'");
		target.guojiaAll = finder.castView(view, R.id.guojia_all, "field 'guojiaAll'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.guojiaText = finder.castView(finder.findRequiredView(source, R.id.guojia_text, "field 'guojiaText'"), R.id.guojia_text, "field 'guojiaText'");
		target.sanfangAll = finder.castView(finder.findRequiredView(source, R.id.sanfang_all, "field 'sanfangAll'"), R.id.sanfang_all, "field 'sanfangAll'");
		target.yonghuxieyiAll = finder.castView(finder.findRequiredView(source, R.id.yonghuxieyi_all, "field 'yonghuxieyiAll'"), R.id.yonghuxieyi_all, "field 'yonghuxieyiAll'");
		target.mAgreementTv = finder.castView(finder.findRequiredView(source, R.id.agreement, "field 'mAgreementTv'"), R.id.agreement, "field 'mAgreementTv'");
		view = finder.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
		target.imgClear = finder.castView(view, R.id.img_clear, "field 'imgClear'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_clear_pwd, "field 'imgClearPwd' and method 'onClick'");
		target.imgClearPwd = finder.castView(view, R.id.img_clear_pwd, "field 'imgClearPwd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mHuaWeiLoginLl = finder.castView(finder.findRequiredView(source, R.id.denglu_huawei, "field 'mHuaWeiLoginLl'"), R.id.denglu_huawei, "field 'mHuaWeiLoginLl'");
		target.mXiaoMiLoginLl = finder.castView(finder.findRequiredView(source, R.id.denglu_xiaomi, "field 'mXiaoMiLoginLl'"), R.id.denglu_xiaomi, "field 'mXiaoMiLoginLl'");
		target.ll_boot = finder.castView(finder.findRequiredView(source, R.id.ll_boot, "field 'll_boot'"), R.id.ll_boot, "field 'll_boot'");
		// The close view and the four third-party views get only a listener and no field, so
		// unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.login_close, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These four ids all call thirdPartyLogin, which chooses the platform from the clicked
		// view's id.
		view = finder.findRequiredView(source, R.id.denglu_qq, "method 'thirdPartyLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.thirdPartyLogin(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.denglu_sina, "method 'thirdPartyLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.thirdPartyLogin(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.denglu_weixin, "method 'thirdPartyLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.thirdPartyLogin(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.denglu_apipay, "method 'thirdPartyLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.thirdPartyLogin(p0);
			}
		});
	}

	/**
	 * Nulls the same 24 fields that bind assigns. The click listeners stay on the views, but a
	 * click now reaches an activity whose view fields are null.
	 */
	@Override
	public void unbind(T target) {
		target.mTitle = null;
		target.mLastTimeType = null;
		target.mFastRegister = null;
		target.mAlterPhoneNumber = null;
		target.mPhoneAllRel = null;
		target.usernameAll = null;
		target.usernameEdit = null;
		target.yanzhengmaEdit = null;
		target.passwordAll = null;
		target.passwordEdit = null;
		target.imgInputtype = null;
		target.forgetPassword = null;
		target.logInButton = null;
		target.dengluKuaisu = null;
		target.guojiaAll = null;
		target.guojiaText = null;
		target.sanfangAll = null;
		target.yonghuxieyiAll = null;
		target.mAgreementTv = null;
		target.imgClear = null;
		target.imgClearPwd = null;
		target.mHuaWeiLoginLl = null;
		target.mXiaoMiLoginLl = null;
		target.ll_boot = null;
	}
}
