package com.galnera.common;

/** A sector of the stock guide, one tab each. */
public class YouShuStockSector {
    public String id;
    public String brief;
    public String name;
}
