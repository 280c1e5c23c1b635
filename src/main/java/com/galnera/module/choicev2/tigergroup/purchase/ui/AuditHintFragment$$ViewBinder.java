/*
 * Binds four views of AuditHintFragment's layout: the secretary text, the title bar, the top
 * progress container and the inner progress container. Each is a required view cast to its field's
 * type. unbind clears all four.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class AuditHintFragment$$ViewBinder<T extends AuditHintFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTigerSecretary = finder.castView(finder.findRequiredView(source, R.id.tv_tiger_secretary, "field 'mTigerSecretary'"), R.id.tv_tiger_secretary, "field 'mTigerSecretary'");
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        // mViewParent is the container the fragment either hides or attaches to its progress
        // binder.
        target.mViewParent = finder.castView(finder.findRequiredView(source, R.id.ll_progress_top_parent, "field 'mViewParent'"), R.id.ll_progress_top_parent, "field 'mViewParent'");
        target.mProgressParent = finder.castView(finder.findRequiredView(source, R.id.ll_progress_parent, "field 'mProgressParent'"), R.id.ll_progress_parent, "field 'mProgressParent'");
    }

    @Override
    public void unbind(T target) {
        // The span and listeners set on mTigerSecretary remain on the view after this field is
        // cleared.
        target.mTigerSecretary = null;
        target.mTitleBar = null;
        target.mViewParent = null;
        target.mProgressParent = null;
    }
}
