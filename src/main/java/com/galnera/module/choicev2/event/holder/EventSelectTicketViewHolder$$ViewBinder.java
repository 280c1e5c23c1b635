/*
 * Assigns the tv_tag view to EventSelectTicketViewHolder's mTag field on bind and clears it on
 * unbind, so the holder must not touch mTag after unbind.
 */
package com.galnera.module.choicev2.event.holder;

import butterknife.ButterKnife;

import com.galnera.R;

public class EventSelectTicketViewHolder$$ViewBinder<T extends EventSelectTicketViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if tv_tag is absent from the layout, and its error message names
        // the field.
        target.mTag = finder.castView(finder.findRequiredView(source, R.id.tv_tag, "field 'mTag'"), R.id.tv_tag, "field 'mTag'");
    }

    @Override
    public void unbind(T target) {
        target.mTag = null;
    }
}
