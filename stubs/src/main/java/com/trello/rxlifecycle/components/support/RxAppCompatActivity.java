// Stand-in for RxLifecycle 1's components library (served only over the old support library): an androidx
// AppCompatActivity that emits its lifecycle events and binds streams to them with the served rxlifecycle core.
package com.trello.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public abstract class RxAppCompatActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @NonNull @Override
    public final Observable<ActivityEvent> lifecycle() { return lifecycleSubject.asObservable(); }

    @NonNull @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) { return RxLifecycle.bindUntilEvent(lifecycleSubject, event); }

    @NonNull @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() { return RxLifecycleAndroid.bindActivity(lifecycleSubject); }

    @Override @CallSuper
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); lifecycleSubject.onNext(ActivityEvent.CREATE); }

    @Override @CallSuper
    protected void onStart() { super.onStart(); lifecycleSubject.onNext(ActivityEvent.START); }

    @Override @CallSuper
    protected void onResume() { super.onResume(); lifecycleSubject.onNext(ActivityEvent.RESUME); }

    @Override @CallSuper
    protected void onPause() { lifecycleSubject.onNext(ActivityEvent.PAUSE); super.onPause(); }

    @Override @CallSuper
    protected void onStop() { lifecycleSubject.onNext(ActivityEvent.STOP); super.onStop(); }

    @Override @CallSuper
    protected void onDestroy() { lifecycleSubject.onNext(ActivityEvent.DESTROY); super.onDestroy(); }
}
