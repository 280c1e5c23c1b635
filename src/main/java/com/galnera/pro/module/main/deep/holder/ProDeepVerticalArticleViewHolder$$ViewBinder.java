/*
 * Binds the three view fields of ProDeepVerticalArticleViewHolder from its layout by id and clears
 * them again on unbind. The holder's constructor dereferences mRecyclerView and mSeeMoreTv, so
 * bind must have filled them before that code runs.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepVerticalArticleViewHolder$$ViewBinder<T extends ProDeepVerticalArticleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when an id is missing from the layout;
        // mSeeMoreTv is stored as a plain View with no cast.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMoreTv'");
        target.mSeeMoreTv = view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, which the holder's onStart and onFinish check for
        // before touching mRecyclerView.
        target.mTitleTv = null;
        target.mSeeMoreTv = null;
        target.mRecyclerView = null;
    }
}
