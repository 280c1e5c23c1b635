package com.galnera.component.overscroll;

/**
 * Describes possible states of {@link OverScrollView}.
 *
 * @see OnStateChangeListener
 * @see OnScrollListener
 */
public interface OverScrollState {
    /**
     * Indicates that {@link OverScrollView} is not scrolling at given moment.
     */
    int STATE_IDLE = 0;
    /**
     * Indicates that {@link OverScrollView} is being pulled at given moment.
     */
    int STATE_PULLING = 1;
    /**
     * Indicates that {@link OverScrollView} is being over-scrolled at given moment.
     */
    int STATE_OVERSCROLLED = 2;
    /**
     * Indicates that {@link OverScrollView} is returning to initial position at given moment.
     */
    int STATE_SETTLING = 3;
}
