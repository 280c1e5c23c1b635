package cn.refactor.multistatelayout;

import android.view.View;

/**
 * Listening for the creation of state views.
 */
public interface OnStateViewCreatedListener {
    /**
     * This method is called once, when the view of a state is inflated.
     *
     * @param view  The state view.
     * @param state State id.
     */
    void onViewCreated(View view, int state);
}
