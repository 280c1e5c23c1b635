package com.galnera.component.lifecycle;

/**
 * Told when the app as a whole comes to the foreground (onDesk) and goes to the background.
 */
public interface LifecycleCustomCallbacks {

    void onDesk();

    void onBackground();
}
