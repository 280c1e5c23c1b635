package com.galnera.component.ha.bean;

/**
 * A scrolled or exposed span of positions, stored as given (start may be after end). Serialised
 * by Gson into GalreNia.ranges.
 */
public class Range {

    public int start;
    public int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
