/*
 * Gives a view binder lifecycle callbacks and EventBus messages. Each instance registers itself on
 * the default EventBus when built. A private LifecycleComponent forwards every lifecycle event to
 * the binder's overridable no-op methods, and bindToActivity or bindToFragment attach it through a
 * LifeCycleObserver. The destroy event unregisters from EventBus before onDestroy runs.
 */
package com.galnera.component.viewbinder.base;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.galnera.base.lifecycle.LifeCycleObserver;

import app.route.EventMessage;

import lifecycle.LifecycleComponent;
import lifecycle.LifecycleListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class LifecycleViewBinder<T> extends BundleViewBinder<T> implements LifecycleListener {

    private final LifecycleComponent lifecycleListener = new LifecycleComponent() {

        @Override
        public void onAny() {
            LifecycleViewBinder.this.onAny();
        }

        @Override
        public void onCreate() {
            LifecycleViewBinder.this.onCreate();
        }

        @Override
        public void onPause() {
            LifecycleViewBinder.this.onPause();
        }

        @Override
        public void onResume() {
            LifecycleViewBinder.this.onResume();
        }

        @Override
        public void onDestroy() {
            // Unregistering first means no event reaches the binder once its onDestroy starts. In
            // this class only the destroy event unregisters.
            EventBus.getDefault().unregister(LifecycleViewBinder.this);
            LifecycleViewBinder.this.onDestroy();
        }

        @Override
        public void onStart() {
            LifecycleViewBinder.this.onStart();
        }

        @Override
        public void onStop() {
            LifecycleViewBinder.this.onStop();
        }
    };

    public LifecycleViewBinder() {
        // The check keeps the same instance from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @NonNull
    public LifecycleComponent getLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public void onAny() {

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

    @Subscribe
    public void onEventMessage(EventMessage message) {

    }

    public void bindToActivity(@NonNull ComponentActivity activity) {
        activity.getLifecycle().addObserver(new LifeCycleObserver(getLifecycleListener()));
    }

    public void bindToFragment(@NonNull Fragment fragment) {
        // Uses the fragment's view lifecycle, which getViewLifecycleOwner only provides once the
        // fragment's view exists. Callbacks then follow the view rather than the fragment.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new LifeCycleObserver(getLifecycleListener()));
    }
}
