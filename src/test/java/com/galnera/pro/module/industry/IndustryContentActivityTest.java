/*
 * Follows an industry route through Columbus from a plain activity and checks that it resolves to
 * the industry page. Built from the recorded intent and fed one stubbed contentList answer, that
 * page must show the introduction, both leading companies and both articles. It must also send the
 * id from the route.
 */
package com.galnera.pro.module.industry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.privacy.PrivacyPolicyManager;

import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An industry link (the router's industry/&lt;id&gt; route) opens the industry page, which loads the industry and
 * shows its introduction and leading companies in the info panel under its pull-to-refresh header, and its articles
 * below.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryContentActivityTest {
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
    public void theIndustryRouteShowsTheIndustrysIntroduction() {
        api.put("/v1/Industry/contentList", ApiStubServer.ok("{\"industry_info\":{\"industry_name\":\"Chips\","
                + "\"brief\":\"Chip makers and their suppliers\",\"company_data\":["
                + "{\"company_id\":\"31\",\"name\":\"Wafer Works\",\"symbol\":\"600031\",\"market_type\":\"CN\",\"quote_change\":\"1.2\"},"
                + "{\"company_id\":\"32\",\"name\":\"Etch Labs\",\"symbol\":\"00032\",\"market_type\":\"HK\",\"quote_change\":\"-0.4\"}]},"
                + "\"datalist\":[{\"object_type\":1,\"aid\":\"71\",\"title\":\"Chip output doubles\"},"
                + "{\"object_type\":1,\"aid\":\"72\",\"title\":\"A new fab opens\"}]}"));
        // Runs the work already queued on the main looper before the policy flag is set and the
        // route is followed.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating from a plain activity only records an intent; the next lines check which
        // class the route resolved to and build that page from the same intent.
        Columbus.navigation(list, "https://pro.app.example/industry/5").start();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(IndustryContentActivity.class.getName(), next.getComponent().getClassName());
        IndustryContentActivity industry = Robolectric.buildActivity(IndustryContentActivity.class, next).setup().get();

        // The introduction and the articles come from one answer but are waited for separately, so
        // a failure names the part that never appeared.
        assertTrue("the introduction is seen", Waits.until(() -> Screens.shows(industry, "Chip makers and their suppliers")));
        assertTrue("the articles are listed", Waits.until(() -> Screens.shows(industry, "Chip output doubles")));
        Screens.show("industry", industry);
        assertTrue("the leading companies show", Screens.shows(industry, "Wafer Works") && Screens.shows(industry, "Etch Labs"));
        assertTrue("both articles show", Screens.shows(industry, "A new fab opens"));
        // The trailing 5 of the route must arrive as the industry_id of the content request.
        assertEquals("5", api.calls("/v1/Industry/contentList").get(0).param("industry_id"));
    }
}
