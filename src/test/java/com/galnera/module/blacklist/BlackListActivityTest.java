/*
 * Checks that the black-list row in SettingActivity opens BlackListActivity, which then shows the
 * blocked users from the "/follow/defriendList" stub. A current user is placed in UserCache before
 * each test and cleared after, so the screens see a logged-in user only while this class runs. The
 * stub answers per request: page 1 holds two users, and any other page is empty.
 */
package com.galnera.module.blacklist;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.ui.activity.SettingActivity;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // The uid and token set here are what the app reads from UserCache for the logged-in user
        // during the test.
        User user = new User();
        user.uid = "5";
        user.token = "tk-5";
        UserCache.setCurrentUser(user);
    }

    @After
    public void stopApi() {
        // Clears the user before stopping the server, so later tests do not inherit a logged-in
        // state.
        UserCache.setCurrentUser(null);
        api.stop();
    }

    @Test
    public void theSettingsRowOpensTheBlockedUsers() {
        // Answers by the page field, so page 1 gives two users and any further page comes back
        // empty.
        api.answer("/follow/defriendList", call -> ApiStubServer.ok("1".equals(call.param("page"))
                ? ApiStubServer.page("{\"uid\":\"8\",\"username\":\"Spam Sam\",\"yijuhua\":\"Sells things\"}", "{\"uid\":\"9\",\"username\":\"Troll Tom\"}")
                : ApiStubServer.page()));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_black_list).performClick();
        // Lets any work queued by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BlackListActivity.class.getName(), next.getComponent().getClassName());
        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class, next).setup().get();

        assertTrue("both blocked users show", Waits.until(() -> shows(blackList, "Spam Sam") && shows(blackList, "Troll Tom")));
        Screens.show("black-list", blackList);
        // The user's yijuhua field in the stub, shown on the row under the name.
        assertTrue(shows(blackList, "Sells things"));
        assertEquals("1", api.posted("/follow/defriendList").get(0).param("page"));
    }
}
