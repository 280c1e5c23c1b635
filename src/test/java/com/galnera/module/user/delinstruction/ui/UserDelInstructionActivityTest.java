/*
 * Two tests of the account-deletion instruction screen. One passes a UrlBean holding the
 * explanation address at start, then checks that the web view loaded exactly that address and that
 * the content area is visible. The other passes null and lets the activity get the addresses from
 * the stubbed endpoint. It then checks that the urlBean field is filled, that no verify fragment
 * was added, and that the explanation fragment is added and not hidden. Only the second test needs
 * a stub server, so it starts and stops its own.
 */
package com.galnera.module.user.delinstruction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.user.delinstruction.bean.UrlBean;

import apistub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDelInstructionActivityTest {

    @Test
    public void accountDeletionOpensOnTheExplanationPage() {
        UrlBean urls = new UrlBean();
        // Only the explanation address is set, and the other fields keep their defaults.
        urls.user_delete_instruction_url = "https://m.portal.example/user/delete_explain";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserDelInstructionActivity.start(host, urls);
        UserDelInstructionActivity deletion = Robolectric.buildActivity(UserDelInstructionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The web view may come from a fragment added after setup, so the test waits for it before
        // using it.
        assertTrue("the explanation page shows", Waits.until(() -> deletion.findViewById(R.id.webView) != null));
        WebView page = deletion.findViewById(R.id.webView);
        // An exact match: the loaded URL must be the given address with nothing appended.
        assertEquals(urls.user_delete_instruction_url, shadowOf(page).getLastLoadedUrl());
        assertTrue("the page area shows", Waits.until(() -> Screens.seen(deletion.findViewById(R.id.fl_content))));
    }

    @Test
    public void urlsFetchedAfterOpeningLeaveTheExplanationShowing() throws Exception {
        String explain = "https://m.portal.example/user/delete_explain";
        // Started here because this class has no per-test setup, and stopped in finally so a
        // failed assertion does not leave it running.
        ApiStubServer api = ApiStubServer.start().pointApp();
        try {
            api.put("/v1/user/getUserDeleteUrl", ApiStubServer.ok("{\"user_delete_instruction_url\":\"" + explain + "\"}"));
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // With null urls, the addresses can only come from the stubbed response, which the
            // next wait observes through the urlBean field.
            UserDelInstructionActivity.start(host, null);
            UserDelInstructionActivity deletion = Robolectric.buildActivity(UserDelInstructionActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();

            assertTrue("the urls arrive", Waits.until(() -> deletion.urlBean != null && explain.equals(deletion.urlBean.user_delete_instruction_url)));
            // Commits any fragment transactions queued when the addresses arrived, so the fragment
            // checks below see the resulting state.
            deletion.getSupportFragmentManager().executePendingTransactions();
            // The arrival of the addresses alone must not bring in the verify step.
            assertFalse("the verify step waits for the user", deletion.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof UserDelInstructionVerifyFragment));
            assertTrue("the explanation shows", deletion.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof UserDelExplainFragment && f.isAdded() && !f.isHidden()));
        } finally {
            api.stop();
        }
    }
}
