/*
 * Binds a view while following an Android lifecycle and receiving EventBus events. The constructor
 * registers the binder on the default EventBus, and registerLifeCycle wraps mLifeCycleOwner in a
 * LifeCycleObserver so lifecycle changes reach the overridable hook methods. The forwarded destroy
 * unregisters the binder before onDestroy runs.
 */
package com.galnera.component.viewbinder.base;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import lifecycle.LifecycleComponent;
import lifecycle.LifecycleListener;
import com.galnera.base.lifecycle.LifeCycleObserver;
import com.galnera.component.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLifeCycleViewBinder<T> extends BaseViewBinder<T> implements LifecycleListener {

    /**
     * Relays each callback to this binder's hook of the same name. Only onDestroy adds work: it
     * unregisters from EventBus first, so the subclass hook runs after event delivery to this
     * binder has stopped.
     */
    private final LifecycleComponent mLifeCycleOwner = new LifecycleComponent() {
        @Override
        public void onCreate() {
            BaseLifeCycleViewBinder.this.onCreate();
        }

        @Override
        public void onStart() {
            BaseLifeCycleViewBinder.this.onStart();
        }

        @Override
        public void onResume() {
            BaseLifeCycleViewBinder.this.onResume();
        }

        @Override
        public void onPause() {
            BaseLifeCycleViewBinder.this.onPause();
        }

        @Override
        public void onStop() {
            BaseLifeCycleViewBinder.this.onStop();
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(BaseLifeCycleViewBinder.this);
            BaseLifeCycleViewBinder.this.onDestroy();
        }

        @Override
        public void onAny() {
            BaseLifeCycleViewBinder.this.onAny();
        }
    };

    public BaseLifeCycleViewBinder() {
        super();
        // The isRegistered check avoids the error EventBus raises when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public LifecycleComponent getLifeCycleObserver() {
        return mLifeCycleOwner;
    }

    public void registerLifeCycle(ComponentActivity activity) {
        activity.getLifecycle().addObserver(new LifeCycleObserver(getLifeCycleObserver()));
    }

    /**
     * Observes the fragment's view lifecycle, so it must be called while the view exists, and the
     * binder is unregistered when that view is destroyed.
     */
    public void registerLifeCycle(Fragment fragment) {
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new LifeCycleObserver(getLifeCycleObserver()));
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
    
    @Subscribe
    public void onEvent(Event event) {

    }
}
