/*
 * Fills a ticket row view with a Ticket's name, price and quantity, through a holder whose fields
 * are bound from that view.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.component.net.model.Ticket;

public class OrDerTypeViewHolder {

    TextView ticket_type;
    TextView ticket_price;
    TextView ticket_num;

    public OrDerTypeViewHolder( View itemView ) {
        ButterKnife.bind( this, itemView );
    }

    /**
     * A new holder is bound to v on each call. For a price of 80 and a num of 2, the row shows
     * "¥80" and "x2".
     */
    public static void bindOrderTypeView( Context context, int p, Ticket item, View v ) {

        OrDerTypeViewHolder holder = new OrDerTypeViewHolder( v );
        holder.ticket_type.setText( item.name );
        holder.ticket_price.setText( "¥" + item.price );
        holder.ticket_num.setText( "x" + item.num );

    }
}
