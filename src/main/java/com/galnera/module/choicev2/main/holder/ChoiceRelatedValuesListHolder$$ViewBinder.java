/*
 * Wires the view fields of ChoiceRelatedValuesListHolder to its item layout. bind finds each view
 * by resource id inside source and casts it to the field's type where needed, and unbind sets the
 * three fields back to null.
 */
package com.galnera.module.choicev2.main.holder;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRelatedValuesListHolder$$ViewBinder<T extends ChoiceRelatedValuesListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Every id looked up here is required, so a layout without one of them fails at bind with
        // the quoted field description.
        target.mSeeMoreView = finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreView'");
        target.mModuleTitle = finder.castView(finder.findRequiredView(source, R.id.tv_related_values_list, "field 'mModuleTitle'")
                , R.id.tv_related_values_list, "field 'mModuleTitle'");
        target.mRecyclerView =  finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'")
                ,R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSeeMoreView = null;
        target.mModuleTitle = null;
        target.mRecyclerView = null;
    }
}
