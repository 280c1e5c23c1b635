/*
 * Callback contract with one argument-free notification for a reset.
 */
package com.galnera.component.chart.component.listener;

public interface ActionListener {
    void onReset();
}
