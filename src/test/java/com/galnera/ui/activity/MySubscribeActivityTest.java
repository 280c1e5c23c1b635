package com.galnera.ui.activity;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.mysubscribe.MySubscribeTimelineFragment;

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

    @Test
    public void aFailedTimelineSwitchUpdateTurnsTheSwitchBackAndIsSentOnce() {
        api.answer("/follow/followList", call -> ApiStubServer.ok("3".equals(call.param("follow_type"))
                && "1".equals(call.param("page"))
                ? ApiStubServer.page("{\"id\":\"21\",\"name\":\"Market Watch\"}")
                : "{\"datalist\":[]}"));
        api.put("/v1/message/setSwitch", ApiStubServer.error(500, "Server busy"));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        MySubscribeActivity.launchActivity(feed, MySubscribeActivity.Index.TIME_LINE);
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();
        SwitchCompat[] notify = new SwitchCompat[1];
        assertTrue("the timeline tab shows its notification switch", Waits.until(() -> {
            for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
                if (page instanceof MySubscribeTimelineFragment && page.getView() != null) {
                    notify[0] = page.getView().findViewById(R.id.switch_notify);
                }
            }
            return notify[0] != null && Screens.seen(notify[0]) && notify[0].isChecked();
        }));

        notify[0].performClick();
        assertTrue("the switch goes back on when the update fails",
                Waits.until(() -> api.posted("/v1/message/setSwitch").size() > 0 && notify[0].isChecked()));
        long settle = System.currentTimeMillis() + 1500;
        Waits.until(() -> System.currentTimeMillis() > settle);
        assertEquals("one tap sends one update", 1, api.posted("/v1/message/setSwitch").size());
        assertEquals("0", api.posted("/v1/message/setSwitch").get(0).param("status"));
        assertTrue(notify[0].isChecked());
    }
}
