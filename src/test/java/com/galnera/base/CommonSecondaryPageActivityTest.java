/*
 * Starts CommonSecondaryPageActivity through its companion start method with a bundle and a
 * fragment class name, then builds the activity from the intent that start recorded, so the page
 * fragment is created by name inside it. The fragment subclass records each bundle its
 * createRequest receives and answers with an empty observable, so no list data ever arrives. The
 * test waits for the first recorded bundle and checks it still carries the key put in before the
 * start.
 */
package com.galnera.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galnera.Waits;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.dynamic.InvestResearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** A secondary page started with a bundle builds its list request from that bundle. */
@RunWith(RobolectricTestRunner.class)
public class CommonSecondaryPageActivityTest {
    /**
     * Static because the activity creates the page from its class name, so the test never holds
     * the page instance and can only read what the page records here.
     */
    private static final List<Bundle> REQUESTED = new ArrayList<>();

    /** A page that keeps the bundle each of its requests is built from. */
    public static class BundlePage extends CommonSecondaryPageFragment<Dynamic> {
        @Override
        public InvestResearchAdapter createAdapter() {
            return new InvestResearchAdapter();
        }

        @Override
        public Observable<HttpResponse<ProResponseWrapper<Dynamic>>> createRequest(Bundle bundle, int page) {
            REQUESTED.add(bundle);
            // An empty observable completes at once with no items, so the test depends only on the
            // request being built, not on any data.
            return Observable.empty();
        }
    }

    @Test
    public void thePageRequestGetsTheBundleThePageWasStartedWith() {
        Bundle bundle = new Bundle();
        bundle.putString("company_id", "42");
        Application app = RuntimeEnvironment.getApplication();
        // The new-task flag goes with starting an activity from the application context rather
        // than from an activity.
        CommonSecondaryPageActivity.Companion.start(app, bundle, BundlePage.class.getName(), Intent.FLAG_ACTIVITY_NEW_TASK);
        // The start only records the intent on the application's shadow; building the activity
        // from that intent and running setup takes it through create, start and resume so its
        // fragment is added.
        Robolectric.buildActivity(CommonSecondaryPageActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The request may be built from posted work, so the wait idles the main looper between
        // checks, for up to ten seconds.
        assertTrue("the page asks for its list", Waits.until(() -> !REQUESTED.isEmpty()));
        assertNotNull("with the bundle it was started with", REQUESTED.get(0));
        assertEquals("42", REQUESTED.get(0).getString("company_id"));
    }
}
