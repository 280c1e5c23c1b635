/*
 * Opens the VIP gift event through its launchActivity entry point and checks that the screen asks
 * the stub API for the gift status and loads the h5_url it returns. The launch goes through a
 * plain host activity, and the intent that host records is used to build the event screen.
 */
package com.galnera.module.event.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.galnera.R;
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
public class VipFissionActivityTest {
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
    public void theGiftEventLoadsThePageTheServerNames() {
        // The gift id 31 is both the launch argument and part of the returned URL, so the prefix
        // check ties the loaded page to this gift.
        api.put("/v1/vipColumnGift/getGiftStatus", ApiStubServer.ok("{\"h5_url\":\"https://m.portal.example/gift/31\"}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipFissionActivity.launchActivity(host, "31");
        VipFissionActivity event = Robolectric.buildActivity(VipFissionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        WebView page = event.findViewById(R.id.web_view);
        assertTrue("the event page loads", Waits.until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("https://m.portal.example/gift/31")));
        assertTrue("the page area shows", Waits.until(() -> Screens.seen(event.findViewById(R.id.multi_state_layout))));
        // The status request must send the id given to launchActivity as gift_id.
        assertEquals("31", api.posted("/v1/vipColumnGift/getGiftStatus").get(0).param("gift_id"));
    }
}
