/*
 * Holds a round-table ticket count as an int and returns it as a decimal string for display, for
 * example 3 becomes "3".
 */
package com.galnera.module.choice.bean;

import com.galnera.component.net.model.BaseModel;

public class ChoiceRoundTable extends BaseModel {
    public int table_ticket;

    public ChoiceRoundTable(int table_ticket) {
        this.table_ticket = table_ticket;
    }


    public void setTableTicket(int table_ticket) {
        this.table_ticket = table_ticket;
    }
    public String getTableTicketCount() {
        return String.valueOf(table_ticket);
    }
}
