/*
 * Attaches the anthology menu fragment's list and its "see more" row to views found by id in the
 * inflated layout, and clears both references on unbind.
 */
package com.galnera.module.menu.anthology;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Binding Class For:
 *
 * @see MenuAnthologyFragment
 */
public class MenuAnthologyFragment$$ViewBinder<T extends MenuAnthologyFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the source, so the layout must contain
        // both recycler_view and ll_see_more, and castView then checks the view's type.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mSeeMoreLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_see_more, "field 'mSeeMoreLl'"), R.id.ll_see_more, "field 'mSeeMoreLl'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references on unbind stops the fragment from holding on to a view hierarchy
        // that has been torn down.
        target.mRecyclerView = null;
        target.mSeeMoreLl = null;
    }
}
