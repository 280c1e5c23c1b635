/*
 * Once registered on a LifecycleOwner, it forwards each androidx event to the wrapped component.
 * On destroy it detaches itself, so the component receives nothing after its onDestroy.
 */
package com.galnera.base.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import lifecycle.LifecycleComponent;

/**
 * Adapts a LifecycleComponent to an androidx lifecycle: each event goes to the matching callback,
 * then to onAny. onFirstStart comes before the first onStart only.
 */
public class LifeCycleObserver implements LifecycleEventObserver {

    private final LifecycleComponent component;
    /**
     * The flag belongs to this observer instance. The sequence ON_START, ON_STOP, ON_START yields
     * onFirstStart, onStart, onStop, onStart, and onFirstStart does not run again.
     */
    private boolean started;

    public LifeCycleObserver(@NonNull LifecycleComponent component) {
        this.component = component;
    }

    public LifecycleComponent getAndroidLifeCycle() {
        return component;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                component.onCreate();
                break;
            case ON_START:
                if (!started) {
                    started = true;
                    component.onFirstStart();
                }
                component.onStart();
                break;
            case ON_RESUME:
                component.onResume();
                break;
            case ON_PAUSE:
                component.onPause();
                break;
            case ON_STOP:
                component.onStop();
                break;
            case ON_DESTROY:
                component.onDestroy();
                // The observer removes itself after onDestroy so that the owner no longer holds
                // it; onAny still runs for this final event.
                source.getLifecycle().removeObserver(this);
                break;
            default:
                // ON_ANY and any other event fall through to here, so they reach only onAny.
                break;
        }
        component.onAny();
    }
}
