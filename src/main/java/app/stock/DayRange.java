package app.stock;

/**
 * Intraday chart ranges per market: getCount is the number of points one trading day gives
 * (one per minute for a day, one per five minutes in the five-day chart), getPointCount the
 * number of x positions the chart keeps for that day.
 */
public enum DayRange {
    ONE_DAY(241), FIVE_DAY(49),
    HK_ONE_DAY(331), HK_FIVE_DAY(67),
    US_ONE_DAY(391), US_FIVE_DAY(79);

    private final int count;

    DayRange(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getPointCount() {
        return count;
    }
}
