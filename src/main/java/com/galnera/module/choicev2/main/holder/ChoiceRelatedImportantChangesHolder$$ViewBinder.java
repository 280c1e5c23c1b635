/*
 * Wires the view fields of ChoiceRelatedImportantChangesHolder to its item layout. bind finds each
 * view by resource id inside source and casts it to the field's type where needed, and unbind sets
 * the same three fields back to null.
 */
package com.galnera.module.choicev2.main.holder;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRelatedImportantChangesHolder$$ViewBinder<T extends ChoiceRelatedImportantChangesHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id here must exist in the item layout.
        target.mSeeMoreTv = finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreTv'");
        target.mModuleTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_related_important_change, "field 'mModuleTitleTv'")
                , R.id.tv_related_important_change, "field 'mModuleTitleTv'");
        target.mRecyclerView =  finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'")
                , R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSeeMoreTv = null;
        target.mModuleTitleTv = null;
        target.mRecyclerView = null;
    }
}
