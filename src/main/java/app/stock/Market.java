package app.stock;

/**
 * Stock markets a quote belongs to: A shares, Hong Kong, US.
 */
public enum Market {
    CN, HK, US
}
