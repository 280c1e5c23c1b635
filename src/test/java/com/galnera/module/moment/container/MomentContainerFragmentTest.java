/*
 * Adds the moments container fragment straight into a bare AppCompat host and checks that its
 * newest feed shows the strip of followed users with updates above the feed's moments. A signed-in
 * user is placed in the user cache before each test and cleared after. The stub server follows the
 * same start-and-stop lifetime.
 */
package com.galnera.module.moment.container;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The moments page (nothing in the program creates it yet; its own factory does here). */
@RunWith(RobolectricTestRunner.class)
public class MomentContainerFragmentTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // A current user with uid and token is set so the feed requests run as a signed-in member;
        // the after hook resets it to null so later tests start with no user.
        User user = new User();
        user.uid = "5";
        user.token = "tk-5";
        UserCache.setCurrentUser(user);
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    @Test
    public void theNewestFeedShowsTheFollowedUsersWithUpdatesAboveItsMoments() {
        // Only page 1 carries a moment; later pages come back empty, so paging stops after the
        // first.
        api.answer("/v2/moment/feed", call -> ApiStubServer.ok("1".equals(call.param("page"))
                ? ApiStubServer.page("{\"moment_id\":\"301\",\"content\":\"Banks rally after the cut\",\"user_info\":{\"uid\":\"4\",\"username\":\"Kai\"}}")
                : ApiStubServer.page()));
        api.put("/follow/followUpdate", ApiStubServer.ok("[{\"uid\":\"11\",\"username\":\"Ada Follow\",\"update_type\":1},"
                + "{\"uid\":\"12\",\"username\":\"Lin Follow\",\"update_type\":1}]"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the waits begin.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MomentContainerFragment.newInstance()).commitNow();

        assertTrue("both followed users show in the strip", Waits.until(() -> shows(host, "Ada Follow") && shows(host, "Lin Follow")));
        Screens.show("moment-subscribe-update", host);
        assertTrue("the moment shows below", shows(host, "Banks rally after the cut"));
    }
}
