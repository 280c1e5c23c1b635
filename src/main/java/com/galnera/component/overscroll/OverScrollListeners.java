/*
 * Holds no-op implementations of both listener interfaces. Each callback ignores its arguments and
 * returns at once.
 */
package com.galnera.component.overscroll;

public interface OverScrollListeners {

    class EmptyStateListener implements OnStateChangeListener {

        @Override
        public void onStateChanged(final OverScrollView view, final int newState, final int oldState) {
        }
    }

    class EmptyScrollListener implements OnScrollListener {

        @Override
        public void onScrolled(final OverScrollView view, final int state, final float offset) {
        }
    }
}
