/*
 * Wires the one text view of XiuStarDescViewHolder: bind finds tv_desc in the source, casts it and
 * stores it in mDescTv, and unbind sets that field back to null.
 */
package com.galnera.module.hole.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class XiuStarDescViewHolder$$ViewBinder<T extends XiuStarDescViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
        target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
    }

    @Override
    public void unbind(T target) {
        target.mDescTv = null;
    }
}
