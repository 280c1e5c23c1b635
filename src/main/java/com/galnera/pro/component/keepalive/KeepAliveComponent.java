/*
 * Exposes a LifecycleComponent whose callbacks forward each event to the matching empty method
 * here. Subclasses override only the events they care about and pass getLifeCycleObserver's result
 * to whatever drives the lifecycle.
 */
package com.galnera.pro.component.keepalive;

import lifecycle.LifecycleComponent;
import lifecycle.LifecycleListener;

public class KeepAliveComponent implements LifecycleListener {

    /**
     * Calls go through KeepAliveComponent.this, so a subclass's overrides receive the events.
     */
    private final LifecycleComponent mLifeCycleOwner = new LifecycleComponent() {
        @Override
        public void onCreate() {
            KeepAliveComponent.this.onCreate();
        }

        @Override
        public void onStart() {
            KeepAliveComponent.this.onStart();
        }

        @Override
        public void onResume() {
            KeepAliveComponent.this.onResume();
        }

        @Override
        public void onPause() {
            KeepAliveComponent.this.onPause();
        }

        @Override
        public void onStop() {
            KeepAliveComponent.this.onStop();
        }

        @Override
        public void onDestroy() {
            KeepAliveComponent.this.onDestroy();
        }

        @Override
        public void onAny() {
            KeepAliveComponent.this.onAny();
        }
    };


    public KeepAliveComponent() {
    }


    /**
     * Returns the same instance on every call, so adding and later removing it refer to one
     * observer.
     */
    public LifecycleComponent getLifeCycleObserver() {
        return mLifeCycleOwner;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAny() {

    }
}
