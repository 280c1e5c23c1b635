package com.galnera.component.overscroll;

/**
 * Listener for scroll changes.
 */
public interface OnScrollListener {
  /**
   * Called when {@link OverScrollView} has scrolled.
   *
   * @param view   {@link OverScrollView} which is invoked this method.
   * @param state  Current state of {@link OverScrollView}.
   * @param offset Absolute offset of the view that is controlled by {@link OverScrollView}.
   */
  void onScrolled(OverScrollView view, int state, float offset);
}
