/*
 * Attaches the channel menu fragment's RecyclerView to the recycler_view id in its layout and
 * clears the reference on unbind, and binding fails if the id is missing.
 */
package com.galnera.module.menu.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Binding Class For:
 *
 * @see MenuChannelFragment
 */
public class MenuChannelFragment$$ViewBinder<T extends MenuChannelFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
