/*
 * Attaches MomentHottestDetailLineBinder's single line view by its resource id on bind, failing if
 * the view is missing, and clears that field on unbind.
 */
package com.galnera.module.moment.binder;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class MomentHottestDetailLineBinder$$ViewBinder<T extends MomentHottestDetailLineBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mViewVideoLine = (View) finder.findRequiredView(source, R.id.view_video_line, "field 'mViewVideoLine'");
    }

    @Override
    public void unbind(T target) {
        target.mViewVideoLine = null;
    }
}
