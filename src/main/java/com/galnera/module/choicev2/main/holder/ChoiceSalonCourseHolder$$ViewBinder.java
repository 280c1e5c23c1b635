/*
 * Binds the recycler, the over-scroll wrapper and the more view of a ChoiceSalonCourseHolder
 * layout by id, and releases them on unbind. If an id is missing, bind fails with the field name
 * in the error message.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.OverScrollLayout;

public class ChoiceSalonCourseHolder$$ViewBinder<T extends ChoiceSalonCourseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.overScrollLayout, "field 'mOverScrollLayout'");
        target.mOverScrollLayout = (OverScrollLayout) finder.castView(view, R.id.overScrollLayout, "field 'mOverScrollLayout'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'");
        // The more view stays a plain View, so no cast is applied.
        target.mMoreTv = view;
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mOverScrollLayout = null;
        target.mMoreTv = null;
    }
}
