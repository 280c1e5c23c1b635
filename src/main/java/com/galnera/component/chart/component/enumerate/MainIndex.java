/*
 * Two main indicators, MA and BOLL, whose getName returns text equal to the constant's name.
 */
package com.galnera.component.chart.component.enumerate;

public enum MainIndex {
    MA("MA"),
    BOLL("BOLL");
    private String indexName;
    MainIndex(String indexName){
        this.indexName = indexName;
    }
    public String getName(){
        return indexName;
    }
}
