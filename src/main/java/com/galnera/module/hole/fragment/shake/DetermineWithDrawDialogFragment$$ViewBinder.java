/*
 * Binds the withdraw dialog's hint text, action button and close icon by id. Click handling is not
 * set up here; the fragment wires it itself.
 */
package com.galnera.module.hole.fragment.shake;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class DetermineWithDrawDialogFragment$$ViewBinder<T extends DetermineWithDrawDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The ids tv_hint, tv_btn and iv_close must each exist and be a TextView or ImageView as
        // declared, or bind throws with the field name in the message.
        target.mTvExitHInt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvExitHInt'"), R.id.tv_hint, "field 'mTvExitHInt'");
        target.mTvBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn'"), R.id.tv_btn, "field 'mTvBtn'");
        target.mIvClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    }

    /**
     * Nulls the three fields bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.mTvExitHInt = null;
        target.mTvBtn = null;
        target.mIvClose = null;
    }
}
