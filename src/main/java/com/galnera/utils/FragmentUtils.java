/*
 * Resolves a host to a FragmentManager, then walks its fragments depth first to find one of a
 * given class. getTopShow instead scans a single manager from its last fragment backwards. The
 * find and get variants all run the same search.
 */
package com.galnera.utils;

import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Finds fragments of a class anywhere under an activity, a context, a fragment or a fragment manager.
 */
public class FragmentUtils {

    /**
     * The first added fragment of the class, searching child fragments too; null when there is none.
     */
    public static <T> T findFragment(Object host, Class<T> clazz) {
        FragmentManager manager = managerOf(host);
        return manager == null || clazz == null ? null : find(manager, clazz);
    }

    public static <T> T getFragment(Object host, Class<T> clazz) {
        return findFragment(host, clazz);
    }

    public static <T> T findFragmentByType(Object host, Class<T> clazz) {
        return findFragment(host, clazz);
    }

    public static <T> T findFragmentByClass(Object host, Class<T> clazz) {
        return findFragment(host, clazz);
    }

    public static <T> T findParentFragment(Object host, Class<T> clazz) {
        return findFragment(host, clazz);
    }

    /**
     * The topmost visible fragment of the manager, null when none is shown.
     */
    public static Fragment getTopShow(FragmentManager manager) {
        if (manager == null) return null;
        List<Fragment> fragments = manager.getFragments();
        // Scans from the end, where fragments added later sit. A fragment counts only if it is
        // resumed, visible and user-visible at once.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isResumed() && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    private static <T> T find(FragmentManager manager, Class<T> clazz) {
        // Depth first: each fragment is tested before its children, and its whole subtree before
        // the next sibling. A fragment that is not added is skipped together with its children.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) continue;
            if (clazz.isInstance(fragment)) return clazz.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), clazz);
            if (child != null) return child;
        }
        return null;
    }

    private static FragmentManager managerOf(Object host) {
        if (host instanceof FragmentManager) return (FragmentManager) host;
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            // A fragment attached to an activity searches the activity's whole tree, not only its
            // own children. A detached fragment that is still added uses its child manager.
            return fragment.getActivity() != null ? fragment.getActivity().getSupportFragmentManager()
                    : fragment.isAdded() ? fragment.getChildFragmentManager() : null;
        }
        Object context = host;
        // Unwraps ContextWrapper layers, such as a themed context, until a FragmentActivity
        // appears; any other context gives null.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
    }
}
