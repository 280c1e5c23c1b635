/*
 * Binds the single copy-writing text view of SecondUserInfoLayout and clears it on unbind.
 * FourthUserInfoLayout's binder builds on this one through super calls.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceMainFragment$SecondUserInfoLayout$$ViewBinder<T extends ChoiceMainFragment.SecondUserInfoLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mProCopyWritingTv = finder.castView(finder.findRequiredView(source, R.id.tv_pro_copy_writing, "field 'mProCopyWritingTv'"), R.id.tv_pro_copy_writing, "field 'mProCopyWritingTv'");
    }

    @Override
    public void unbind(T target) {
        target.mProCopyWritingTv = null;
    }
}
