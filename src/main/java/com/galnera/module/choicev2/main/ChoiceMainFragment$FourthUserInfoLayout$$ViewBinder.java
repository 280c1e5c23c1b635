/*
 * Binds FourthUserInfoLayout by running the SecondUserInfoLayout binder for the copy-writing text
 * and then adding one more required view. Unbind reverses this in the same order.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceMainFragment$FourthUserInfoLayout$$ViewBinder<T extends ChoiceMainFragment.FourthUserInfoLayout> extends ChoiceMainFragment$SecondUserInfoLayout$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mProViewRightsTv = finder.findRequiredView(source, R.id.tv_pro_vip_rights, "field 'mProViewRightsTv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mProViewRightsTv = null;
    }
}
