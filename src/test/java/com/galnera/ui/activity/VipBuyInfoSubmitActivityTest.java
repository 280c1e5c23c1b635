/*
 * Stubs /v1/vip/getProfile with a mobile, profession and position, and opens the VIP form from its
 * createIntent, made visible. It then waits for the profession and position to appear as shown
 * text.
 */
package com.galnera.ui.activity;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertTrue;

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

/** The VIP purchase form fills in the buyer's industry and position from the profile. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyInfoSubmitActivityTest {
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
    public void theProfilesIndustryAndPositionShow() {
        // Only profession and position are asserted; the mobile is part of the reply but not
        // checked.
        api.put("/v1/vip/getProfile", ApiStubServer.ok("{\"mobile\":\"13800000000\",\"profession\":\"Banking\",\"position\":\"Analyst\"}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The createIntent arguments are not asserted; the checks depend only on the profile
        // reply.
        VipBuyInfoSubmitActivity form = Robolectric.buildActivity(VipBuyInfoSubmitActivity.class,
                VipBuyInfoSubmitActivity.createIntent(host, "3", "Black card", 1, 0, null)).setup().visible().get();

        assertTrue("the industry shows", Waits.until(() -> shows(form, "Banking")));
        Screens.show("vip-buy-info-submit", form);
        // The position arrives in the same reply as the profession, so it needs no separate wait.
        assertTrue("the position shows", shows(form, "Analyst"));
    }
}
