/*
 * Launches the plate detail page with industry id 8 over a stubbed industryInsight reply and
 * checks that the insights tab shows the two companies, the two trend indicators and the two
 * report questions it contains. Setup starts the stub and records the privacy policy as agreed,
 * and the page is built and made visible before its texts are searched.
 */
package com.galnera.pro.module.youshu;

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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A plate row opens the plate page, whose insights tab loads the industry and shows its top gainers, core trend
 * indicators and research questions.
 */
@RunWith(RobolectricTestRunner.class)
public class PlateDetailActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // Stored before any activity is built, so every screen in the test starts with the policy
        // agreed.
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theInsightsTabShowsTheIndustrysGainersTrendsAndQuestions() {
        // Two companies in different markets, two trend indicators and two reports; each name and
        // issue is checked on screen below.
        api.put("/youshu/industryInsight", ApiStubServer.ok("{\"industry_info\":{\"name\":\"Chips\"},"
                + "\"companies\":[{\"company_id\":\"31\",\"name\":\"Wafer Works\",\"symbol\":\"600031\",\"market_type\":\"CN\"},"
                + "{\"company_id\":\"32\",\"name\":\"Etch Labs\",\"symbol\":\"00032\",\"market_type\":\"HK\"}],"
                + "\"trend_indicators\":[{\"product_property\":\"Wafer output\",\"close\":\"120\"},"
                + "{\"product_property\":\"Fab usage\",\"close\":\"88\"}],"
                + "\"reports\":[{\"id\":\"1\",\"issue\":\"Will demand hold?\"},{\"id\":\"2\",\"issue\":\"Who wins the node race?\"}]}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The industry id given here is the one the page posts as industry_id.
        PlateDetailActivity.launch(from, "8", 0);
        Intent next = shadowOf(from).getNextStartedActivity();
        // visible() attaches the page to a window, so its views are laid out and can count as
        // shown.
        PlateDetailActivity plate = Robolectric.buildActivity(PlateDetailActivity.class, next).setup().visible().get();

        // Waiting on the first company lets the reply arrive; the other texts come from the same
        // reply, so they are checked without waiting.
        assertTrue("the gainers show", Waits.until(() -> Screens.shows(plate, "Wafer Works")));
        Screens.show("plate-insights", plate);
        assertTrue("both gainers show", Screens.shows(plate, "Etch Labs"));
        assertTrue("both trend indicators show", Screens.shows(plate, "Wafer output") && Screens.shows(plate, "Fab usage"));
        assertTrue("both questions show", Screens.shows(plate, "Will demand hold?") && Screens.shows(plate, "Who wins the node race?"));
        assertEquals("8", api.posted("/youshu/industryInsight").get(0).param("industry_id"));
    }
}
