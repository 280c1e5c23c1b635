package com.galnera.pro.module.main.deep.live;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.ProMainActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProLiveListActivityTest {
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
    public void theLiveListShowsTheLivesFromTheApi() {
        api.put("/v1/live/feed", ApiStubServer.ok("{\"title\":\"Lives\",\"datalist\":["
                + "{\"moment_live_id\":1,\"title\":\"Chip outlook live\",\"status_int\":1,\"status_label_text\":\"Live\"},"
                + "{\"moment_live_id\":2,\"title\":\"Battery makers talk\",\"status_int\":2,\"status_label_text\":\"Ended\"}]}"));
        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class).setup().get();
        ProLiveListActivity.launch(main);
        Activity list = Robolectric.buildActivity(ProLiveListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertTrue("the first live shows", Waits.until(() -> shows(list, "Chip outlook live")));
        Screens.show("live-list", list);
        assertTrue(shows(list, "Battery makers talk"));
        assertTrue("the list's title shows above it", shows(list, "Lives"));
        assertTrue("each row shows its status", shows(list, "Ended"));
        assertEquals("0", api.posted("/v1/live/feed").get(0).param("live_type"));
    }
}
