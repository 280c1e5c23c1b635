/*
 * Checks the excellent comment ranking against /rank/index. A filled answer lists both of today's
 * comments, and a body of null replaces the loading view with the error row. Both tests launch the
 * list through launchActivity from a plain host and build it from the recorded intent.
 */
package com.galnera.module.hole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExcellentCommentListActivityTest {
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
    public void theRankingListsTodaysExcellentCommentsFromTheServer() {
        // Two comments sit in latest_rank and last_rank is empty, so both texts on screen come
        // from the latest list.
        api.put("/rank/index", ApiStubServer.ok("{\"latest_rank\":[{\"comment_id\":\"9\",\"content\":\"Sharp point on rates\","
                + "\"agree_num\":12,\"user_info\":{\"uid\":\"3\",\"username\":\"Ada\"},\"original\":\"Rates article\"},"
                + "{\"comment_id\":\"10\",\"content\":\"Careful with tariffs\",\"agree_num\":7,\"user_info\":{\"uid\":\"4\",\"username\":\"Bo\"},\"original\":\"Trade article\"}],\"last_rank\":[]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExcellentCommentListActivity.launchActivity(host);
        ExcellentCommentListActivity list = Robolectric.buildActivity(ExcellentCommentListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue("both comments are listed on the screen", Waits.until(() -> Screens.shows(list, "Sharp point on rates") && Screens.shows(list, "Careful with tariffs")));
        Screens.show("excellent-comments", list);
        // The first request must ask for rank_type 1.
        assertEquals("1", api.posted("/rank/index").get(0).param("rank_type"));
    }

    @Test
    public void anAnswerWithoutDataShowsTheErrorRowInsteadOfLoading() {
        // A successful response whose data is JSON null must be treated as a failure, showing the
        // error text instead of staying in the loading view.
        api.put("/rank/index", ApiStubServer.ok("null"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExcellentCommentListActivity.launchActivity(host);
        ExcellentCommentListActivity list = Robolectric.buildActivity(ExcellentCommentListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue("the error row replaces the loading view", Waits.until(() -> Screens.shows(list, "Could not load. Try again later.")));
    }
}
