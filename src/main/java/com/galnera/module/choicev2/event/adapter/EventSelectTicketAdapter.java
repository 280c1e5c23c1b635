/*
 * Ticket chips backed by a mutable list. Each holder is inflated from its RES_ID and given this
 * adapter through bindAdapter, so a chip can act on the whole adapter. convert passes each ticket
 * to the holder's bind. cancelAllSelect clears the select flag on every ticket and redraws all
 * chips.
 */
package com.galnera.module.choicev2.event.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.net.model.Ticket;
import com.galnera.module.choicev2.event.holder.EventSelectTicketViewHolder;

import java.util.ArrayList;

/**
 * The ticket chips of an event; at most one ticket is selected at a time.
 */
public class EventSelectTicketAdapter extends BaseQuickAdapter<Ticket, EventSelectTicketViewHolder> {

    public EventSelectTicketAdapter() {
        // Starts with an empty mutable list that later data is added into.
        super(new ArrayList<>());
    }

    @Override
    protected EventSelectTicketViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        EventSelectTicketViewHolder holder = new EventSelectTicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(EventSelectTicketViewHolder.RES_ID, parent, false));
        // Holders are created with a reference to this adapter, so a chip can, for instance, call
        // cancelAllSelect before selecting itself.
        holder.bindAdapter(this);
        return holder;
    }

    @Override
    protected void convert(EventSelectTicketViewHolder helper, Ticket item) {
        helper.bind(item);
    }

    /**
     * Unselects every ticket and redraws the chips.
     */
    public void cancelAllSelect() {
        for (Ticket ticket : getData()) {
            // Null entries are skipped.
            if (ticket != null) {
                ticket.select = false;
            }
        }
        // A full redraw, since any chip's selection may have changed.
        notifyDataSetChanged();
    }
}
