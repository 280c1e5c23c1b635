package com.galnera.utils;

/**
 * A tappable rounded tag inside a text (see {@link RadiusBackgroundSpan}).
 */
public class RoundedTextSpan extends RadiusBackgroundSpan {

    public RoundedTextSpan(int bgColor, int radius, int hPadding, int strokeColor, int strokeWidth, int marginLeft, int vPadding) {
        super(bgColor, radius, hPadding, strokeColor, strokeWidth, marginLeft, vPadding);
    }
}
