/*
 * Callback contract that delivers one selected text string to its receiver.
 */
package com.galnera.component.chart.component.listener;

public interface TextSelectionListener {
    void onTextSelected(String text);
}
