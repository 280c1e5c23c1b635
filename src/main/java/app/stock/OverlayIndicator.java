package app.stock;

/**
 * Main-chart overlays of the K-line chart; name and value are the constant's name, which is
 * stored and read back with valueOf.
 */
public enum OverlayIndicator {
    MA, BOLL;

    public String getName() {
        return name();
    }

    public String getValue() {
        return name();
    }
}
