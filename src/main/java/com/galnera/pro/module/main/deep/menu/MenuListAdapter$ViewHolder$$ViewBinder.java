/*
 * Butter Knife binder for the menu row holder. It finds the title text view and the indicator view
 * by id, assigns them to the holder's fields, and clears both on unbind. The field description is
 * passed along for the error raised when a required view is missing.
 */
package com.galnera.pro.module.main.deep.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuListAdapter$ViewHolder$$ViewBinder<T extends MenuListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTitleTv'"), R.id.tv_name, "field 'mTitleTv'");
        target.mPinView = (View) finder.findRequiredView(source, R.id.view_indicator, "field 'mPinView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mPinView = null;
    }
}
