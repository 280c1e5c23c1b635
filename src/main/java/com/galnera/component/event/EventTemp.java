package com.galnera.component.event;

import android.os.Bundle;

public class EventTemp {
    private String mAction;

    /**
     * Starts as an empty Bundle, so getBundle returns null only if null is passed in later.
     */
    private Bundle mBundle = new Bundle();

    public EventTemp(String action) {
        mAction = action;
    }

    public EventTemp(String action, Bundle bundle) {
        mAction = action;
        // The given bundle is kept as is, and may be null.
        this.mBundle = bundle;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }
}
