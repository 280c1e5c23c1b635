package com.galnera.common;

import java.io.Serializable;

/** A chapter of a live replay: its title and start (in seconds); format_time is filled for display. */
public class Chapter implements Serializable {
    public String title;
    public long start_time;
    public String format_time;
}
