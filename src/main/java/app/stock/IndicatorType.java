package app.stock;

/**
 * Sub-chart indicators of the K-line chart. getCode and getValue give the constant's name (what
 * is stored and read back with valueOf), getKey and getTitle the label shown.
 */
public enum IndicatorType {
    VOLUME("成交量"), AMOUNT("成交额"), MACD("MACD"), KDJ("KDJ"), RSI("RSI");

    private final String key;

    IndicatorType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return key;
    }

    public String getCode() {
        return name();
    }

    public String getValue() {
        return name();
    }
}
