/*
 * Sets how many data points each chart type holds: intraday and five-day charts vary by market,
 * and K-line charts use NONE.
 */
package com.galnera.component.chart.component.enumerate;

public enum ChartPoint {

    ONE_DAY(242, Stock.CN),
    US_ONE_DAY(391, Stock.US),
    HK_ONE_DAY(342,Stock.HK),

    /**
     * Five-day counts are well below five times the one-day counts, for example 62 against 242 for
     * CN.
     */
    FIVE_DAY(62,Stock.CN),
    HK_FIVE_DAY(87,Stock.HK),
    US_FIVE_DAY(99,Stock.US),

    /**
     * SMALL and BIG variants differ only in their point count, 100 versus 1000.
     */
    K_DAY_SMALL(100,Stock.NONE),
    K_WEEK_SMALL(100,Stock.NONE),
    K_MONTH_SMALL(100,Stock.NONE),
    K_DAY_BIG(1000,Stock.NONE),
    K_WEEK_BIG(1000,Stock.NONE),
    K_MONTH_BIG(1000,Stock.NONE);


    private int pointNum;
    private Stock stock;

    ChartPoint(int pointNum, Stock stock){
        this.pointNum = pointNum;
        this.stock = stock;
    }

    public int getPointCount() {
        return pointNum;
    }
    public Stock getStock(){
        return stock;
    }
}
