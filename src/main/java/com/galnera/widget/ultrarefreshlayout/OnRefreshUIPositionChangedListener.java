package com.galnera.widget.ultrarefreshlayout;

/**
 * Told how far the refresh header is pulled (1.0 = header height) each time it moves.
 */
public interface OnRefreshUIPositionChangedListener {

    void onUIPositionChanged(float currentPercent);
}
