/*
 * Handle returned by OverScroll's attach methods, for adding scroll and state listeners, reading
 * orientation and the view, and detaching.
 */
package com.galnera.component.overscroll;

import android.view.View;

public interface OverScrollView {
    void addScrollListener(OnScrollListener scrollListener);

    void addStateListener(OnStateChangeListener stateListener);

    int getOrientation();

    void detach();

    View getView();
}
