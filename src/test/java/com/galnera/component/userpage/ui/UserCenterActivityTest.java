/*
 * Starts UserCenterActivity for user 42 from the application context and builds it from the
 * recorded intent. The activity is then recreated as on a screen turn, and the UserCenterFragment
 * instances in its fragment manager are counted; exactly one is expected.
 */
package com.galnera.component.userpage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A user's page opened from a list stays one page when the screen is turned and the activity is made again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        // A new stub is made for each test and stopped after it, even on failure.
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aTurnedUserPageIsStillOnePage() {
        UserCenterActivity.launchActivityNewTask(RuntimeEnvironment.getApplication(), "42");
        // The intent is taken from the application's recorded starts, since launchActivityNewTask
        // starts from the application.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserCenterActivity> page = Robolectric.buildActivity(UserCenterActivity.class, open).setup();
        // idle runs queued work, such as fragment commits, so the page is complete before it is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate restores saved fragments; a second fragment added on top of the restored one
        // would make the count two.
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int pages = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            // Only user page fragments are counted; any other fragments are ignored.
            if (fragment instanceof UserCenterFragment) {
                pages++;
            }
        }
        assertEquals("one user page after the turn", 1, pages);
    }
}
