/*
 * Fills the close icon, list and title fields of a ProInvestmentListBinder from its inflated
 * layout and sets them back to null on unbind. findRequiredView is used for each, so the layout
 * must contain iv_close, recycler_view and tv_title.
 */
package com.galnera.pro.module.main.optional;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProInvestmentListBinder$$ViewBinder<T extends ProInvestmentListBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCloseIv = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIv'"), R.id.iv_close, "field 'mCloseIv'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(final T target) {
        target.mCloseIv = null;
        target.recyclerView = null;
        target.tvTitle = null;
    }
}
