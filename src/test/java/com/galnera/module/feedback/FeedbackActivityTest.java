/*
 * Checks that the feedback screen, launched through FeedbackActivity.start from a plain host,
 * leaves its loading state when the session endpoint returns no messages. The fragment is fetched
 * with FragmentUtils.findFragment, and its state layout is polled until it reaches CONTENT.
 */
package com.galnera.module.feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnera.Waits;
import com.galnera.utils.FragmentUtils;

import apistub.ApiStubServer;
import cn.refactor.multistatelayout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void anEmptyConversationLeavesTheLoadingState() {
        // An empty array is a conversation with no messages, and it must still count as loaded
        // content.
        api.put("/v1/feedback/session", ApiStubServer.ok("[]"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.start(host);
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        FeedbackFragment fragment = FragmentUtils.findFragment(screen, FeedbackFragment.class);

        assertTrue("the chat content replaces the loading view",
                Waits.until(() -> fragment.mMultiStateLayout.getState() == MultiStateLayout.State.CONTENT));
    }
}
