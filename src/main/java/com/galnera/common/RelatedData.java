package com.galnera.common;

/** An item of data related to a live room: its title, date text and the file it links to. */
public class RelatedData {
    public String title;
    public String time;
    public String url;
}
