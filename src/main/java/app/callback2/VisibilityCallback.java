/*
 * Single-method callback that receives a boolean visibility flag each time a state change is
 * reported.
 */
package app.callback2;

public interface VisibilityCallback {

    void onStateChanged(boolean visible);
}
