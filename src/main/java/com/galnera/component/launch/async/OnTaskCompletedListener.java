package com.galnera.component.launch.async;

/**
 * A listener that will be fired when tasks have been completed.
 */
public interface OnTaskCompletedListener {
    /**
     * Takes no arguments, so any task results must be read elsewhere.
     */
    void onComplete();
}
