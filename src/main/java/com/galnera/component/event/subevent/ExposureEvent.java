package com.galnera.component.event.subevent;

/**
 * Posted when a list row becomes visible: the row's adapter position, the page it belongs to
 * (refer) and an id that page uses to tell its rows apart (a channel id or a row type).
 */
public class ExposureEvent {

    public int adapterPosition;
    public int refer;
    public int id;

    public ExposureEvent(int adapterPosition, int refer, int id) {
        this.adapterPosition = adapterPosition;
        this.refer = refer;
        this.id = id;
    }
}
