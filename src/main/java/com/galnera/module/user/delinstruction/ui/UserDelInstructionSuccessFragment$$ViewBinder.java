package com.galnera.module.user.delinstruction.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class UserDelInstructionSuccessFragment$$ViewBinder<T extends com.galnera.module.user.delinstruction.ui.UserDelInstructionSuccessFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up as required and cast to the field's type.
        target.mIKnowTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_i_know, "field 'mIKnowTv'"), R.id.tv_i_know, "field 'mIKnowTv'");
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        target.mIKnowTv = null;
        target.mTitleBar = null;
    }
}
