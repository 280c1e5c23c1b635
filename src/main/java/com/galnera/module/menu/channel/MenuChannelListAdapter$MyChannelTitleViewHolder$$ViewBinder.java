/*
 * Wires a MyChannelTitleViewHolder's hint view and its edit TextView by id, failing if either is
 * missing, and casts only the edit view. The hint is kept uncast because the adapter only toggles
 * its visibility. Unbind clears both fields.
 */
package com.galnera.module.menu.channel;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class MenuChannelListAdapter$MyChannelTitleViewHolder$$ViewBinder<T extends MenuChannelListAdapter.MyChannelTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.mHintTv = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mHintTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'mEditTv'");
        target.mEditTv = (TextView) finder.castView(view, R.id.tv_edit, "field 'mEditTv'");
    }

    @Override
    public void unbind(T target) {
        target.mHintTv = null;
        target.mEditTv = null;
    }
}
