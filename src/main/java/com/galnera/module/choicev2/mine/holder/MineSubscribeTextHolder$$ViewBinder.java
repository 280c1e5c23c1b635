/*
 * Wires MineSubscribeTextHolder's title view: bind finds tv_title in the source and stores it as a
 * TextView, and unbind clears it.
 */
package com.galnera.module.choicev2.mine.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MineSubscribeTextHolder$$ViewBinder<T extends MineSubscribeTextHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A layout without tv_title makes findRequiredView fail, naming the field, rather than
        // leaving mTitleTv null.
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the reference lets the holder drop the view after unbinding.
        target.mTitleTv = null;
    }
}
