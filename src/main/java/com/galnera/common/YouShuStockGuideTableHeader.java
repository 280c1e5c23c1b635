package com.galnera.common;

/** A column header of the stock guide table. */
public class YouShuStockGuideTableHeader {
}
