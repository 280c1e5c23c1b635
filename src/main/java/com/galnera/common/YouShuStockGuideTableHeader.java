package com.galnera.common;

/** A column header of the stock guide table: the cell key it heads and its title. */
public class YouShuStockGuideTableHeader {
    public String key;
    public String name;
}
