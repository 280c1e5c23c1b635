/*
 * Follows the tech-run route to the tiger group screen under Robolectric, against a stub that
 * answers the activity-list path with one event. The recorded route intent is built into the
 * activity, which must open on its second tab. Both tab fragments then request the list, and the
 * test waits for the second fragment's RecyclerView to lay out one row. Finally it checks that the
 * event's title shows and that one request carried the id "27".
 */
package com.galnera.module.choicev2.tigergroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnera.R;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TigerGroupActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // The privacy policy is marked as agreed before the test does any routing.
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theTechRunRouteOpensTheTechTabWithItsEvents() {
        // One answer is registered for this path, so both tabs' requests get the same single
        // event.
        api.put("/v1/vipColumnActivity/huRunActivityList", ApiStubServer.ok(ApiStubServer.page(
                "{\"title\":\"Robot tour\",\"city\":\"Shenzhen\",\"time_text\":\"May 3\",\"pageSort\":9}")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs work queued during the host's setup before routing.
        shadowOf(Looper.getMainLooper()).idle();
        Columbus.navigation(host, "https://pro.app.example/huRun/tech/app").start();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        assertEquals(TigerGroupActivity.class.getName(), next.getComponent().getClassName());

        TigerGroupActivity screen = Robolectric.buildActivity(TigerGroupActivity.class, next).setup().visible().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Index 1 is the second tab, which the route selects at launch.
        assertEquals("the tech tab is shown", 1, pager.getCurrentItem());
        // Exactly two requests, one per tab, show that each fragment asked for its own events.
        assertTrue("both tabs ask for their events", Waits.until(() -> api.posted("/v1/vipColumnActivity/huRunActivityList").size() == 2));
        // The test takes the fragment at index 1 as the tech tab, matching the pager position
        // checked above.
        TigerGroupFragment tech = (TigerGroupFragment) screen.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = tech.getView().findViewById(R.id.rv_tiger);
        assertTrue("the tech event is listed", Waits.until(() -> {
            // Advancing the main looper by 100 ms on each check lets posted layout and adapter
            // updates run. Without it the RecyclerView would not lay out the row while the
            // condition is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getChildCount() == 1;
        }));
        assertTrue("the tech event shows", Screens.shows(screen, "Robot tour"));
        // anyMatch is used because the order in which the two tabs send their requests is not
        // fixed.
        assertTrue(api.posted("/v1/vipColumnActivity/huRunActivityList").stream().anyMatch(c -> "27".equals(c.param("id"))));
    }
}
