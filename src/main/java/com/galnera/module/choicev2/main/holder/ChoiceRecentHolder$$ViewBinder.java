/*
 * Connects ChoiceRecentHolder's see-more view, nested RecyclerView and red-point view to their
 * layout ids. Only the RecyclerView goes through castView; the other two stay plain Views. unbind
 * nulls all three fields.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceRecentHolder$$ViewBinder<T extends ChoiceRecentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mSeeMoreTv = (View) finder.findRequiredView(source, R.id.tv_more, "field 'mSeeMoreTv'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRedPointView = (View) finder.findRequiredView(source, R.id.view_red_point, "field 'mRedPointView'");
    }

    @Override
    public void unbind(T target) {
        target.mSeeMoreTv = null;
        target.mRecyclerView = null;
        target.mRedPointView = null;
    }
}
