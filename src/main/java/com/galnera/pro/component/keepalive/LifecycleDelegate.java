/*
 * Lifecycle adapter: an inner LifecycleComponent forwards each of its seven callbacks to the
 * matching method of this class, and those methods do nothing by default. Subclasses override only
 * the events they need and hand getLifecycleCallbacks() to whatever drives the lifecycle, and the
 * same object can also be used directly as a LifecycleListener.
 */
package com.galnera.pro.component.keepalive;

import androidx.annotation.NonNull;

import lifecycle.LifecycleComponent;
import lifecycle.LifecycleListener;

public class LifecycleDelegate implements LifecycleListener {

    /**
     * Created along with the object and never replaced, so getLifecycleCallbacks returns the same
     * instance on every call.
     */
    private final LifecycleComponent delegate = new LifecycleComponent() {

        @Override
        public void onFirstStart() {
            LifecycleDelegate.this.onFirstStart();
        }

        @Override
        public void onCreate() {
            LifecycleDelegate.this.onCreate();
        }

        @Override
        public void onDestroy() {
            LifecycleDelegate.this.onDestroy();
        }

        @Override
        public void onPause() {
            LifecycleDelegate.this.onPause();
        }

        @Override
        public void onResume() {
            LifecycleDelegate.this.onResume();
        }

        @Override
        public void onStart() {
            LifecycleDelegate.this.onStart();
        }

        @Override
        public void onStop() {
            LifecycleDelegate.this.onStop();
        }

    };

    @NonNull
    public LifecycleComponent getLifecycleCallbacks() {
        return delegate;
    }

    @Override
    public void onFirstStart() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

}
