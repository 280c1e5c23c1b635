/*
 * Wires MineSubscribeTitleHolder's title view: bind finds tv_title in the source and stores it as
 * a TextView, and unbind clears it.
 */
package com.galnera.module.choicev2.mine.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MineSubscribeTitleHolder$$ViewBinder<T extends MineSubscribeTitleHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the field description when tv_title is missing, so mTitleTv
        // is set whenever binding succeeds.
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    }

    @Override
    public void unbind(T target) {
        // The reference is cleared so the holder no longer keeps the view.
        target.mTitleTv = null;
    }
}
