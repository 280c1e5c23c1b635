/*
 * Binds ThirdUserInfoLayout by first binding all of FirstUserInfoLayout's views and then one extra
 * required view. Unbind calls the parent before clearing that extra field.
 */
package com.galnera.module.choicev2.main;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceMainFragment$ThirdUserInfoLayout$$ViewBinder<T extends ChoiceMainFragment.ThirdUserInfoLayout> extends ChoiceMainFragment$FirstUserInfoLayout$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.mReceiveTv = finder.findRequiredView(source, R.id.tv_receive, "field 'mReceiveTv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mReceiveTv = null;
    }
}
