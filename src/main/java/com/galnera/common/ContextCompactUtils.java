package com.galnera.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the Activity behind a Context or a View, unwrapping ContextWrappers; null when there is
 * none.
 */
public class ContextCompactUtils {

    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    public static Activity getActivityFromView(View view) {
        return getActivity(view);
    }

    /** Like getActivity, but null also when the Activity is finishing or destroyed. */
    public static Activity getActivityOfSafe(Context context) {
        Activity activity = getActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed() ? null : activity;
    }
}
