package com.galnera.widget.ultrarefreshlayout;

/**
 * A news container that can tell whether its hole (second floor) is open.
 */
public interface HoleState {

    boolean isHoleOpened();
}
