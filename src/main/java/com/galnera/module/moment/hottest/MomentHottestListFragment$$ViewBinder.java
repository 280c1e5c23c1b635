/*
 * Assigns the fragment's recycler view, multi-state container and sticky frame from the views with
 * matching ids in the given source, cast to each field's type. A missing view makes
 * findRequiredView fail with that field name in its message. unbind clears the same three fields
 * so the fragment no longer holds the views after they are released.
 */
package com.galnera.module.moment.hottest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

/**
 * The type bound lets this binder write the fragment's package-private view fields directly.
 */
public class MomentHottestListFragment$$ViewBinder<T extends com.galnera.module.moment.hottest.MomentHottestListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        target.mStickyFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.fl_sticky, "field 'mStickyFl'"), R.id.fl_sticky, "field 'mStickyFl'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mMultiStateLayout = null;
        target.mStickyFl = null;
    }
}
