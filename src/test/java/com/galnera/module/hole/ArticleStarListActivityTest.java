/*
 * Opens the author rank list with a RankPeriod for rank 3, period 7. It checks the title bar text,
 * the back and share buttons, and the rank_id sent to /rank/authorRank.
 */
package com.galnera.module.hole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.hole.bean.RankPeriod;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleStarListActivityTest {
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
    public void theRankListOpensWithThePeriodInItsTitleBar() {
        api.put("/rank/authorRank", ApiStubServer.ok("{\"rank_info\":{\"period_num\":\"7\",\"rank_id\":3,\"is_doing\":true},"
                + "\"rank_objects\":[{\"object_id\":11,\"object_title\":\"Chip makers rally\"},"
                + "{\"object_id\":12,\"object_title\":\"Rates hold steady\"}]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The period number is set on the object passed to launchActivity, and the title check
        // below expects 7 to appear.
        RankPeriod period = new RankPeriod(3);
        period.period_num = "7";
        ArticleStarListActivity.launchActivity(host, period);
        ArticleStarListActivity list = Robolectric.buildActivity(ArticleStarListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The expected title is the string resource xiu_star_period_title formatted with 7, so the
        // check follows any change to that resource's wording.
        assertTrue("the title bar shows the period", Waits.until(() -> Screens.shows(list, list.getString(R.string.xiu_star_period_title, "7"))));
        assertTrue("back and share show", Screens.seen(list.findViewById(R.id.iv_back)) && Screens.seen(list.findViewById(R.id.iv_share)));
        Screens.show("article-star-list", list);
        // This reads the request with api.calls, unlike the posted lookups in the other tests. The
        // first request must carry rank_id 3.
        assertEquals("3", api.calls("/rank/authorRank").get(0).param("rank_id"));
    }
}
