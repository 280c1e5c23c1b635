/*
 * Turns fragment hide/show and user-visible-hint changes into onPause or onResume calls on the
 * lifecycle objects of observers registered on the fragment's lifecycle. Both methods reach the
 * lifecycle's private observer map by reflection. They keep keys that are LifeCycleObserver whose
 * lifecycle class is nested in BaseLifeCycleViewBinder, and call the public method by name. Any
 * exception sets a static flag that turns that method off for the rest of the process.
 * onHiddenChanged also recurses into child fragments.
 */
package com.galnera.base.lifecycle;

import android.os.Build;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Metadata;

/**
 * 通过反射读取 Fragment 的生命周期观察者，把可见性变化转发给 BaseLifeCycleViewBinder 内部的生命周期对象
 */
public class SharePricePageVisibility {
    /**
     * Static, so one failure disables onHiddenChanged for every instance.
     */
    private static boolean sHiddenChangedError;

    public void onHiddenChanged(boolean hidden, Fragment fragment) {
        try {
            if (sHiddenChangedError) {
                return;
            }
            // getDeclaredField does not search superclasses, so a Lifecycle class that doesn't
            // itself declare mObserverMap throws here and sets the flag.
            Field field = fragment.getLifecycle().getClass().getDeclaredField("mObserverMap");
            field.setAccessible(true);
            Object objOb = field.get(fragment.getLifecycle());
            if (!(objOb instanceof FastSafeIterableMap)) {
                return;
            }
            field = objOb.getClass().getDeclaredField("mHashMap");
            field.setAccessible(true);
            objOb = field.get(objOb);
            if (!(objOb instanceof HashMap)) {
                return;
            }
            HashMap<?, ?> map = (HashMap<?, ?>) objOb;
            if (map.isEmpty()) {
                return;
            }
            // The keys are the observers that were added to the fragment's lifecycle; the values
            // are not used.
            Set<?> set = map.keySet();
            for (Object obj : set) {
                if (!(obj instanceof LifeCycleObserver)) {
                    continue;
                }
                LifeCycleObserver lifeCycleObserver = (LifeCycleObserver) obj;
                Class<?> cls = lifeCycleObserver.getAndroidLifeCycle().getClass();

                // Classes carrying the Kotlin Metadata annotation are skipped below API 24.
                if (null != cls.getAnnotation(Metadata.class) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    continue;
                }

                // Matches only classes declared directly inside BaseLifeCycleViewBinder, not
                // classes nested in its subclasses.
                if (cls.getEnclosingClass() != BaseLifeCycleViewBinder.class) {
                    continue;
                }
                Method method = null;
                if (hidden) {
                    // getMethod finds only public methods, inherited ones included; a missing one
                    // throws NoSuchMethodException, which disables this method.
                    method = cls.getMethod("onPause");
                } else {
                    method = cls.getMethod("onResume");
                }
                method.setAccessible(true);
                method.invoke(lifeCycleObserver.getAndroidLifeCycle());
            }


            // 拿到当前类所有 fragment ，默认只会有一个 fragment 被展示
            FragmentManager fm = fragment.getChildFragmentManager();
            // getChildFragmentManager throws when the fragment is not attached to a host, which
            // also sets the error flag.
            if (ObjectUtils.isEmpty(fm)) {
                return;
            }
            List<Fragment> currentFragmentList = fm.getFragments();
            // A hidden parent hides every child; otherwise each child uses its own hidden state.
            // Children are reached only when the parent's observer map passed the early returns above.
            for (Fragment item : currentFragmentList) {
                onHiddenChanged(hidden || item.isHidden(), item);
            }
        } catch (Exception e) {
            // The exception itself is dropped; only the flag records that a failure happened.
            sHiddenChangedError = true;
        }
    }

    private static boolean sUserVisibleHintError;

    /**
     * Same reflective path as onHiddenChanged with the sense flipped, so visible means onResume.
     * Child fragments are not visited, and failures set a separate flag.
     */
    public void setUserVisibleHint(boolean isVisibleToUser, Fragment fragment) {
        try {
            if (sUserVisibleHintError) {
                return;
            }
            Field field = fragment.getLifecycle().getClass().getDeclaredField("mObserverMap");
            field.setAccessible(true);
            Object objOb = field.get(fragment.getLifecycle());
            if (!(objOb instanceof FastSafeIterableMap)) {
                return;
            }
            field = objOb.getClass().getDeclaredField("mHashMap");
            field.setAccessible(true);
            objOb = field.get(objOb);
            if (!(objOb instanceof HashMap)) {
                return;
            }
            HashMap<?, ?> map = (HashMap<?, ?>) objOb;
            if (map.isEmpty()) {
                return;
            }
            Set<?> set = map.keySet();
            for (Object obj : set) {
                if (!(obj instanceof LifeCycleObserver)) {
                    continue;
                }
                LifeCycleObserver lifeCycleObserver = (LifeCycleObserver) obj;
                Class<?> cls = lifeCycleObserver.getAndroidLifeCycle().getClass();
                if (null != cls.getAnnotation(Metadata.class) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    continue;
                }
                if (cls.getEnclosingClass() != BaseLifeCycleViewBinder.class) {
                    continue;
                }
                Method method = null;
                if (isVisibleToUser) {
                    method = cls.getMethod("onResume");
                } else {
                    method = cls.getMethod("onPause");
                }
                method.setAccessible(true);
                method.invoke(lifeCycleObserver.getAndroidLifeCycle());
            }
        } catch (Exception e) {
            sUserVisibleHintError = true;
        }
    }
}
