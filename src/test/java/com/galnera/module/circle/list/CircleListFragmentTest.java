/*
 * Opens the main screen on its dynamic tab at the circle page, with the circle list answered by a
 * stub holding two circles. The test first waits for one title in the window's view tree, then
 * idles a second so the pager can settle. It then checks that both titles are visible and that the
 * first list request asked for page "1".
 */
package com.galnera.module.circle.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.ProMainActivity;

import apistub.ApiStubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CircleListFragmentTest {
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
    public void theCircleTabListsTheCircles() {
        // Two circles come in one page. "Macro desk" is waited on first, and "Chip makers" must
        // then be visible as well.
        api.put("/v1/industrialCircle/circleList", ApiStubServer.ok(ApiStubServer.page(
                "{\"id\":\"5\",\"title\":\"Chip makers\"}", "{\"id\":\"6\",\"title\":\"Macro desk\"}")));
        Application app = RuntimeEnvironment.getApplication();
        // Runs work queued during application startup before the launch.
        shadowOf(Looper.getMainLooper()).idle();
        // What the circle-list link handler (CircleListRegexUriHandler) starts: the circle tab's circle page.
        ProMainActivity.launchActivityClearTop(app, ProMainActivity.TAB_DYNAMIC, 1, 2);
        // The launch goes through the Application, so the intent is read from the application's
        // shadow rather than an activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the main screen opens", next);
        assertEquals(ProMainActivity.class.getName(), next.getComponent().getClassName());

        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class, next).setup().visible().get();
        // This wait only needs the title to be in the window's view tree. Visibility is checked
        // after the pager scroll below.
        assertTrue("the circles are listed", Waits.until(() -> Screens.shows(main.getWindow().getDecorView(), "Macro desk")));
        // The circle page is reached by a smooth pager scroll, which a drawn frame completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.show("circle-list", main);
        assertTrue("the circles are seen", Screens.shows(main, "Macro desk") && Screens.shows(main, "Chip makers"));
        // The first request asks for page "1", so circle paging starts at one.
        assertEquals("1", api.posted("/v1/industrialCircle/circleList").get(0).param("page"));
    }
}
