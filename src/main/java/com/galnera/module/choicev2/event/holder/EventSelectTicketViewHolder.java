/*
 * Shows one ticket option as a tagged label and makes the options behave as a single-choice group.
 * A click on an unselected ticket asks the owning adapter to clear every selection, marks this
 * ticket, repaints its background and posts the ticket on EventBus under the select-ticket action.
 * bind repaints the text colour, label and selection background from the Ticket. The click handler
 * relies on the adapter supplied through bindAdapter.
 */
package com.galnera.module.choicev2.event.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.choicev2.event.adapter.EventSelectTicketAdapter;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class EventSelectTicketViewHolder extends BaseViewHolder implements IViewHolder<Ticket> {
    public final static int RES_ID = R.layout.item_event_select_ticket;

    TextView mTag;
    private EventSelectTicketAdapter mAdapter;
    private Ticket mItem;
    private Context mContext;

    public EventSelectTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Prefers the hosting Activity for resource lookups; if that lookup throws any
            // exception, the view's own context is used instead.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            mContext = itemView.getContext();
        }
        // throttleFirst keeps the first click and drops any others for the next 150 ms, so a
        // double tap posts at most one event.
        RxView.clicks(itemView)
                .throttleFirst(150L, TimeUnit.MILLISECONDS)
                .subscribe(new SubscriberExtension<Void>() {

                    @Override
                    public void onCall(Void aVoid) {
                        if (mItem != null) {
                            // A click on the ticket that is already selected returns here, so no
                            // repeat event is posted.
                            if (mItem.select) {
                                return;
                            }
                            // The adapter resets the other rows before this one is marked, so the
                            // new selection replaces the old one rather than adding to it.
                            mAdapter.cancelAllSelect();
                            mItem.select = true;
                            initSelectStatus();
                            // Subscribers receive the Ticket itself, stored as a Serializable
                            // under the arg_data key, inside an Event tagged with the
                            // select-ticket action string.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("com.galnera.arg_data", mItem);
                            Event event = new Event("com.galnera.actions_event_select_ticket", bundle);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    @Override
    public void bind(Ticket item) {
        if (item == null) {
            return;
        }
        mItem = item;
        // Tickets that can be sold get the primary content colour; all others get the secondary
        // one.
        if (item.canSale()) {
            mTag.setTextColor(ViewUtils.getColor(mContext, R.color.dn_content_1));
        } else {
            mTag.setTextColor(ContextCompat.getColor(mContext, R.color.dn_content_2));
        }
        String text;
        // For example, a ticket with a minimum purchase of 3 uses money_sheet_order with price,
        // name and 3, while a minimum of 0 or 1 uses money_sheet with price and name only.
        if (mItem.getMinBuyCount() > 1) {
            text = mContext.getString(R.string.money_sheet_order, mItem.price, mItem.name, mItem.getMinBuyCount());
        } else {
            text = mContext.getString(R.string.money_sheet, mItem.price, mItem.name);
        }
        mTag.setText(text);
        // Runs last so the background follows the select state of the newly bound ticket, because
        // a holder is reused across rows.
        initSelectStatus();
    }

    public void bindAdapter(EventSelectTicketAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Picks checked_bg or normal_bg from select(), and returns early when no ticket has been bound
     * yet.
     */
    private void initSelectStatus() {
        if (mItem == null) {
            return;
        }
        if (mItem.select()) {
            mTag.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.checked_bg));
        } else {
            mTag.setBackgroundResource(ViewUtils.getResource(mContext, R.drawable.normal_bg));
        }
    }
}
