package cn.refactor.multistatelayout;

import android.view.View;

/**
 * Listening for sub View Operations.
 */
public interface ChildActionListener {
    /**
     * This method is called when an action has occurred on a child view.
     *
     * @param childView The child view the action occurred on.
     * @param action    The action id.
     */
    void onChildAction(View childView, int action);
}
