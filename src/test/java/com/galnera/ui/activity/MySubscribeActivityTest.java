package com.galnera.ui.activity;

import static com.galnera.Screens.shows;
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

/** The moment feed's subscribe row opens my subscriptions at its users tab, which lists the followed users. */
@RunWith(RobolectricTestRunner.class)
public class MySubscribeActivityTest {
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
    public void theSubscribeRowOpensTheUsersTabWithTheFollowedUsers() {
        // One follow list serves the three pages; follow_type 1 is the users page, and its page 2 is empty.
        api.answer("/follow/followList", call -> ApiStubServer.ok("1".equals(call.param("follow_type"))
                && "1".equals(call.param("page"))
                ? ApiStubServer.page("{\"uid\":\"11\",\"username\":\"Ada Reader\"}", "{\"uid\":\"12\",\"username\":\"Ben Writer\"}")
                : "{\"datalist\":[]}"));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        MySubscribeActivity.launchActivity(feed, 4); // as MomentSubscribeHolder's row calls it
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();

        assertTrue("the users tab lists the followed users",
                Waits.until(() -> shows(mine, "Ada Reader") && shows(mine, "Ben Writer")));
        Screens.show("my-subscribe-users", mine);
        for (String title : new String[]{"Timeline", "Columns", "Users"}) {
            assertTrue("the tabs read timeline, columns and users", shows(mine, title));
        }
    }
}
