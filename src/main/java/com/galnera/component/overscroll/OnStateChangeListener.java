package com.galnera.component.overscroll;

/**
 * Listener for over-scroll state changes.
 */
public interface OnStateChangeListener {
  /**
   * Called when state of {@link OverScrollView} has changed.
   *
   * @param view     {@link OverScrollView} which is invoked this method.
   * @param newState State to which {@link OverScrollView} has changed.
   * @param oldState State from which {@link OverScrollView} has changed.
   */
  void onStateChanged(OverScrollView view, int newState, int oldState);
}
