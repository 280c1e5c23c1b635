/*
 * Looks up the icon and name views of a report row in the given source and stores them in the
 * holder's fields; unbind sets both fields back to null.
 */
package com.galnera.pro.module.comment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProReportViewHolder$$ViewBinder<T extends ProReportViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted field name goes into that
        // error message.
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'mIconIv'");
        target.mIconIv = (ImageView) finder.castView(view, R.id.iv_icon, "field 'mIconIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
        target.mNameTv = (TextView) finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    }

    @Override
    public void unbind(T target) {
        target.mIconIv = null;
        target.mNameTv = null;
    }
}
