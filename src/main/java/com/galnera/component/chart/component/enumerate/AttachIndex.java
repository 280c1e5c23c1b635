/*
 * Lists the attached indicators a chart can show, each with a sort value, a tag and a display
 * name.
 */
package com.galnera.component.chart.component.enumerate;

public enum AttachIndex {
    /**
     * Sort values run from 0 to 4 in declaration order, matching ordinal(); MACD, KDJ and RSI
     * reuse their tag as the name.
     */
    VOLUME(0,"VOLUME","成交量"), AMOUNT(1,"AMOUNT","成交额"), MACD(2,"MACD","MACD"),KDJ(3,"KDJ","KDJ"),RSI(4,"RSI","RSI");
    private int sort;
    private String indexTag;
    private String indexName;
    AttachIndex(int sort,String indexTag,String indexName){
        this.sort = sort;
        this.indexTag = indexTag;
        this.indexName = indexName;
    }
    public String getName(){return indexName;}
    public String getIndexTag(){return indexTag;}
    public int getSort() {
        return sort;
    }
}
