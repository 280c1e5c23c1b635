/*
 * Wires the two multi-state views of a BaseExtraFragment from its layout and clears them on
 * unbind. Both lookups are optional, so a layout without either id leaves that field null, and
 * setMultiStateLayout then does nothing.
 */
package com.galnera.module.extrav3;

import android.view.View;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class BaseExtraFragment$$ViewBinder<T extends BaseExtraFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.multi_state_wrapper, null);
        target.mMultiStateLayoutWrapper = view;
        view = finder.findOptionalView(source, R.id.multi_state_layout, null);
        target.mMultiStateLayout = finder.castView(view, R.id.multi_state_layout, "field 'mMultiStateLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mMultiStateLayoutWrapper = null;
        target.mMultiStateLayout = null;
    }
}
