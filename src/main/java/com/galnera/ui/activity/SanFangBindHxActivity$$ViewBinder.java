/*
 * Connects the activity's layout views to its fields and its click handling. bind looks up each id
 * in the source, casts the view to the field's type and stores it on the target; unbind nulls
 * those same fields again. Eight views forward clicks to the target's single onClick, which
 * switches on the view id; one of them, the back view, has no field. Every lookup uses
 * findRequiredView, so the layout must contain all of these ids or binding stops at the first
 * missing one.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class SanFangBindHxActivity$$ViewBinder<T extends SanFangBindHxActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * The description strings only feed the error message when an id is missing or a cast fails;
	 * they do not change what gets bound. One local view variable is reused for every lookup, so
	 * each listener is attached right after its own lookup and before the next lookup reassigns
	 * it.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.sanfang_touxiang, "field 'sanfang_touxiang'");
        target.sanfang_touxiang = finder.castView(view, R.id.sanfang_touxiang, "field 'sanfang_touxiang'");
		view = finder.findRequiredView(source, R.id.guojia_all, "field 'guojia_all' and method 'onClick'");
        target.guojia_all = finder.castView(view, R.id.guojia_all, "field 'guojia_all'");
        // Each click goes through ButterKnife's debouncing listener, which drops clicks that
        // arrive in quick succession. It then passes the clicked view to onClick so the activity
        // can dispatch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.guojia_text, "field 'guojia_text'");
        target.guojia_text = finder.castView(view, R.id.guojia_text, "field 'guojia_text'");
		view = finder.findRequiredView(source, R.id.username_all, "field 'username_all'");
        target.username_all = finder.castView(view, R.id.username_all, "field 'username_all'");
		view = finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit'");
        target.usernameEdit = finder.castView(view, R.id.username_edit, "field 'usernameEdit'");
		view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear' and method 'onClick'");
        target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.password_all, "field 'password_all'");
        target.password_all = finder.castView(view, R.id.password_all, "field 'password_all'");
		view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
        target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
		view = finder.findRequiredView(source, R.id.img_inputtype, "field 'img_inputtype' and method 'onClick'");
        target.img_inputtype = finder.castView(view, R.id.img_inputtype, "field 'img_inputtype'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.log_in_button, "field 'log_in_button' and method 'onClick'");
        target.log_in_button = finder.castView(view, R.id.log_in_button, "field 'log_in_button'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.denglu_kuaisu, "field 'denglu_kuaisu' and method 'onClick'");
        target.denglu_kuaisu = finder.castView(view, R.id.denglu_kuaisu, "field 'denglu_kuaisu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.xiugai_phone, "field 'xiugai_phone' and method 'onClick'");
        target.xiugai_phone = finder.castView(view, R.id.xiugai_phone, "field 'xiugai_phone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.rel_phone_all, "field 'mPhoneAllRel' and method 'onClick'");
        target.mPhoneAllRel = finder.castView(view, R.id.rel_phone_all, "field 'mPhoneAllRel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
		view = finder.findRequiredView(source, R.id.yanzhengma_edit, "field 'yanzhengma_edit'");
        target.yanzhengma_edit = finder.castView(view, R.id.yanzhengma_edit, "field 'yanzhengma_edit'");
		view = finder.findRequiredView(source, R.id.header_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.header_title, "field 'mTitle'");
		// The back view is looked up only to get a click listener; it has no field, so unbind has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
		public void doClick(android.view.View p0){
target.onClick(p0);}});
	}

	/**
	 * Clears all fifteen view fields so the activity no longer holds the views; the click
	 * listeners set in bind stay on the views. Anything that can run after this, such as the
	 * activity's animation callbacks, has to check these fields for null.
	 */
	@Override
	public void unbind(T target) {
		target.sanfang_touxiang = null;
		target.guojia_all = null;
		target.guojia_text = null;
		target.username_all = null;
		target.usernameEdit = null;
		target.img_clear = null;
		target.password_all = null;
		target.passwordEdit = null;
		target.img_inputtype = null;
		target.log_in_button = null;
		target.denglu_kuaisu = null;
		target.xiugai_phone = null;
		target.mPhoneAllRel = null;
		target.yanzhengma_edit = null;
		target.mTitle = null;
	}
}
