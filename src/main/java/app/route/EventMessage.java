/*
 * Pairs an action name with a Bundle of extras as one message; the bundle starts empty unless the
 * second constructor or setBundle replaces it.
 */
package app.route;

import android.os.Bundle;

public class EventMessage {
    private String mAction;

    private Bundle mBundle = new Bundle();

    public EventMessage(String action) {
        mAction = action;
    }

    public EventMessage(String action, Bundle bundle) {
        mAction = action;
        // Keeps the caller's bundle object itself, not a copy, so later changes to it show here.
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
