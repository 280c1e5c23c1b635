package com.galnera.widget.hxtabbar.dash;

/**
 * A tab bar loading indicator: start when loading begins, end when it finishes, cancel to stop at once.
 */
public interface ILoading {

    void start();

    void cancel();

    void end();
}
