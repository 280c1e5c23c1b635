/*
 * Binds the column holder's recycler view, see-more view and title text by id, casting where the
 * field type is narrower than View, and nulls all three on unbind.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProDeepAudioColumnViewHolder$$ViewBinder<T extends ProDeepAudioColumnViewHolder>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = (View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView)finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View)finder.findRequiredView(source, R.id.tv_see_more, "field 'mSeeMoreTv'");
        // mSeeMoreTv is typed as View, so it is stored without a cast.
        target.mSeeMoreTv = view;
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = (TextView)finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    }

    @Override
    public void unbind(T target)
    {
        // Clears exactly the three fields that bind assigned.
        target.mRecyclerView = null;
        target.mSeeMoreTv = null;
        target.mTitleTv = null;
    }
}
