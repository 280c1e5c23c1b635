/*
 * Opens the live topic screen for topic 34 through its launch helper. It checks that the header,
 * filled from the live detail endpoint, and the moment list, filled from the live moment list
 * endpoint, both render. The stub server is started before and stopped after each test.
 */
package com.galnera.module.moment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
public class MomentLiveActivityTest {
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
    public void aLiveTopicShowsItsHeaderAndItsMoments() {
        api.put("/v1/live/detail", ApiStubServer.ok("{\"title\":\"Rate decision live\",\"summary\":\"Minute by minute\","
                + "\"status_int\":1,\"type\":2,\"start_time\":1700000000,\"end_time\":1700007200}"));
        // Both moments come in a single page, in the order the list must show them.
        api.put("/v1/live/liveMomentList", ApiStubServer.ok(ApiStubServer.page(
                "{\"moment_id\":5,\"content\":\"Rates held at 3.45%\"}", "{\"moment_id\":6,\"content\":\"Press conference begins\"}")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The id given here must travel in the intent; the last assertion reads it back as the
        // live_id parameter of the detail request.
        MomentLiveActivity.launchActivity(host, 34);
        Intent next = shadowOf(host).getNextStartedActivity();
        MomentLiveActivity live = Robolectric.buildActivity(MomentLiveActivity.class, next).setup().get();

        // Header and list load from separate calls, so the first item of each is waited on before
        // its sibling is checked without waiting.
        assertTrue("the topic title shows", Waits.until(() -> Screens.shows(live, "Rate decision live")));
        assertTrue("its summary shows", Screens.shows(live, "Minute by minute"));
        assertTrue("the newest moment is listed", Waits.until(() -> Screens.shows(live, "Rates held at 3.45%")));
        assertTrue("the next moment is listed", Screens.shows(live, "Press conference begins"));
        Screens.show("moment-live", live);
        assertEquals("34", api.posted("/v1/live/detail").get(0).param("live_id"));
    }
}
