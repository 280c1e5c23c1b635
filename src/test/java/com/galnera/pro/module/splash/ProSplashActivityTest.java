/*
 * Opens the splash screen against a stubbed indexNotify reply and checks where it leads. When the
 * reply has is_open true, the splash opens the service notice showing the reply's title and
 * content, and no other screen may follow after two seconds of looper time; when the user leaves
 * at once, nothing may open afterwards at all.
 */
package com.galnera.pro.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.service.ProStopServiceActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProSplashActivityTest {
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
    public void aStoppedServiceOpensTheServiceNoticeAndCancelsTheRedirect() {
        // is_open true is the case that sends the splash to the service notice.
        api.put("/pro/indexNotify", ApiStubServer.ok(
                "{\"is_open\":true,\"title\":\"Service paused\",\"content\":\"Back soon\",\"footer\":\"The team\"}"));
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(ProSplashActivity.class).setup().get());

        // peek leaves the intent in the queue so that getNextStartedActivity can take it next.
        assertTrue("the service notice opens", Waits.until(() -> splash.peekNextStartedActivity() != null));
        Intent notice = splash.getNextStartedActivity();
        assertEquals(ProStopServiceActivity.class.getName(), notice.getComponent().getClassName());
        ProStopServiceActivity page = Robolectric.buildActivity(ProStopServiceActivity.class, notice).setup().get();
        assertTrue("the notice shows its title and text", Screens.shows(page, "Service paused") && Screens.shows(page, "Back soon"));
        // The request path is compared without its leading slash.
        assertEquals("pro/indexNotify", api.calls("/pro/indexNotify").get(0).path.substring(1));
        // Two seconds of main-looper time let any delayed navigation fire before the queue is
        // drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains every further started intent; each must be the notice again, so any timed
        // redirect to another screen fails the test.
        for (Intent next; (next = splash.getNextStartedActivity()) != null; ) {
            assertEquals("the timed redirect was cancelled", ProStopServiceActivity.class.getName(),
                    next.getComponent().getClassName());
        }
    }

    @Test
    public void leavingTheSplashAtOnceOpensNoScreenAfterwards() {
        // is_open false keeps the notice out of play, leaving only the splash's own navigation to
        // check.
        api.put("/pro/indexNotify", ApiStubServer.ok("{\"is_open\":false}"));
        ActivityController<ProSplashActivity> controller = Robolectric.buildActivity(ProSplashActivity.class).setup();
        ShadowActivity splash = shadowOf(controller.get());

        controller.get().onBackPressed();
        // The activity is taken through pause, stop and destroy right after the back press, as
        // leaving the screen would.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("nothing opens once the user has left the splash", splash.getNextStartedActivity());
    }
}
