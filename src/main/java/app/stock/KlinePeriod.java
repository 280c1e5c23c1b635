package app.stock;

/**
 * Chart tabs: intraday lines (one and five days), K lines by bar length (minutes to months) and
 * K lines by range (one month to five years). getName is the tab label (also what is saved as the
 * last tab), getCode the chart type asked of the server, getInterval the bar length in ms.
 * S_DEFAULT is the tab that opens the minute-period chooser.
 */
public enum KlinePeriod {
    T_1D("分时", "1d", LineType.TIME_LINE, 60_000L),
    T_5D("五日", "5d", LineType.TIME_LINE, 5 * 60_000L),
    K_1M("1分", "1m", LineType.K_LINE, 60_000L),
    K_5M("5分", "5m", LineType.K_LINE, 5 * 60_000L),
    K_10M("10分", "10m", LineType.K_LINE, 10 * 60_000L),
    K_15M("15分", "15m", LineType.K_LINE, 15 * 60_000L),
    K_30M("30分", "30m", LineType.K_LINE, 30 * 60_000L),
    K_60M("60分", "60m", LineType.K_LINE, 60 * 60_000L),
    S_DEFAULT("分钟", "1m", LineType.K_LINE, 60_000L),
    K_DAY("日K", "day", LineType.K_LINE, Day.MS),
    K_WEEK("周K", "week", LineType.K_LINE, 7 * Day.MS),
    K_MONTH("月K", "month", LineType.K_LINE, 30 * Day.MS),
    K_ONE_MONTH("1月", "1mon", LineType.K_LINE, Day.MS),
    K_THREE_MONTH("3月", "3mon", LineType.K_LINE, Day.MS),
    K_HALF_YEAR("半年", "6mon", LineType.K_LINE, Day.MS),
    K_ONE_YEAR("1年", "1y", LineType.K_LINE, Day.MS),
    K_ONE_YEAR_STR("一年", "1y", LineType.K_LINE, Day.MS),
    K_THREE_YEAR("3年", "3y", LineType.K_LINE, Day.MS),
    K_FIVE_YEAR("5年", "5y", LineType.K_LINE, Day.MS);

    public enum LineType {
        TIME_LINE, K_LINE
    }

    private interface Day {
        long MS = 24 * 60 * 60_000L;
    }

    private final String name;
    private final String code;
    private final LineType type;
    private final long interval;

    KlinePeriod(String name, String code, LineType type, long interval) {
        this.name = name;
        this.code = code;
        this.type = type;
        this.interval = interval;
    }

    /**
     * The period whose label is name; T_1D when none is.
     */
    public static KlinePeriod fromName(String name) {
        for (KlinePeriod period : values()) {
            if (period.name.equals(name)) {
                return period;
            }
        }
        return T_1D;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public LineType getType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }
}
