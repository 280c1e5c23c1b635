/*
 * Exercises the subscriptions screen with one stubbed /follow/followList answer per test. Each
 * answer fills only page 1 of a single follow_type and returns an empty datalist otherwise, so
 * only one tab has entries. Tests launch through MySubscribeActivity.launchActivity with a tab
 * index, build the visible activity from the recorded intent, then find the live page fragment
 * among the support fragment manager's fragments. The removal tests long-press a row, tap
 * item_root in the latest dialog, and expect the page's MultiStateLayout to become EMPTY. The
 * switch test makes /v1/message/setSwitch fail and checks that the switch comes back on.
 */
package com.galnera.ui.activity;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.mysubscribe.MySubscribeTimelineFragment;
import com.galnera.ui.fragments.MySubscribeColumnFragment;
import com.galnera.ui.fragments.MySubscribeUserFragment;

import cn.refactor.multistatelayout.MultiStateLayout;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

        // Page 1 of follow_type 1 holds both users and page 2 is empty, so both names appear once
        // the users tab has loaded.
        assertTrue("the users tab lists the followed users",
                Waits.until(() -> shows(mine, "Ada Reader") && shows(mine, "Ben Writer")));
        Screens.show("my-subscribe-users", mine);
        // Each title is checked only for being shown; the order in the array is not asserted.
        for (String title : new String[]{"Timeline", "Columns", "Users"}) {
            assertTrue("the tabs read timeline, columns and users", shows(mine, title));
        }
    }

    @Test
    public void removingAColumnFromItsLongPressSheetTakesItOffTheColumnsTab() {
        // Only follow_type 2, page 1, returns the column with id 31; every other call gets an
        // empty datalist.
        api.answer("/follow/followList", call -> ApiStubServer.ok("2".equals(call.param("follow_type"))
                && "1".equals(call.param("page"))
                ? ApiStubServer.page("{\"id\":31,\"name\":\"Daily Column\"}")
                : "{\"datalist\":[]}"));
        // unFollow answers with an empty object, which is all the removal needs to go through
        // here.
        api.put("/v1/follow/unFollow", ApiStubServer.ok("{}"));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        MySubscribeActivity.launchActivity(feed, MySubscribeActivity.Index.CORPUS);
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();
        // One-element array so the lambda can hand out the view it finds, because locals captured
        // by a lambda must be effectively final.
        View[] columns = new View[1];
        assertTrue("the columns tab lists the column", Waits.until(() -> {
            // Fragments are scanned again on every poll, since the page and its view can appear
            // after setup; a later match overwrites an earlier one.
            for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
                if (page instanceof MySubscribeColumnFragment && page.getView() != null) {
                    columns[0] = page.getView();
                }
            }
            return columns[0] != null && shows(mine, "Daily Column");
        }));

        // The long press is sent to fl_rootview found inside the columns page view, so a view with
        // the same id in another page is not hit.
        columns[0].findViewById(R.id.fl_rootview).performLongClick();
        assertTrue("the remove sheet opens", Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.item_root) != null));
        // Clicking item_root in the newest dialog leads to the unFollow post checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_root).performClick();

        // The removed column was the only entry, and page 2 of this type is empty, so nothing
        // remains and the state must become EMPTY.
        MultiStateLayout state = columns[0].findViewById(R.id.multi_state_layout);
        assertTrue("the removed column leaves the tab empty",
                Waits.until(() -> state.getState() == MultiStateLayout.State.EMPTY));
        // The column's id 31 goes out as passive_uid, with follow_type 2, the type the stub
        // answered for this page.
        assertEquals("31", api.posted("/v1/follow/unFollow").get(0).param("passive_uid"));
        assertEquals("2", api.posted("/v1/follow/unFollow").get(0).param("follow_type"));
    }

    @Test
    public void aFailedTimelineSwitchUpdateTurnsTheSwitchBackAndIsSentOnce() {
        api.answer("/follow/followList", call -> ApiStubServer.ok("3".equals(call.param("follow_type"))
                && "1".equals(call.param("page"))
                ? ApiStubServer.page("{\"id\":\"21\",\"name\":\"Market Watch\"}")
                : "{\"datalist\":[]}"));
        // Every setSwitch call fails with 500, so the change made by the tap cannot stick.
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
            // The switch must be seen and already on before the tap, so the tap turns it off and
            // the failure has to turn it back on.
            return notify[0] != null && Screens.seen(notify[0]) && notify[0].isChecked();
        }));

        notify[0].performClick();
        // The post and the checked state are both awaited, because the switch is back on only
        // after the failed reply.
        assertTrue("the switch goes back on when the update fails",
                Waits.until(() -> api.posted("/v1/message/setSwitch").size() > 0 && notify[0].isChecked()));
        // Lets about 1.5 s of wall time pass so that any repeated send would be recorded before
        // the count is checked.
        long settle = System.currentTimeMillis() + 1500;
        Waits.until(() -> System.currentTimeMillis() > settle);
        assertEquals("one tap sends one update", 1, api.posted("/v1/message/setSwitch").size());
        // The tap from on to off sends status 0, while is_notification is sent as 1.
        assertEquals("0", api.posted("/v1/message/setSwitch").get(0).param("status"));
        assertEquals("notifications are on", "1", api.posted("/v1/message/setSwitch").get(0).param("is_notification"));
        // Still on after the settling time, so nothing later turned it off again.
        assertTrue(notify[0].isChecked());
    }

    @Test
    public void unfollowingAUserFromTheLongPressSheetTakesThemOffTheUsersTab() {
        api.answer("/follow/followList", call -> ApiStubServer.ok("1".equals(call.param("follow_type"))
                && "1".equals(call.param("page"))
                ? ApiStubServer.page("{\"uid\":\"11\",\"username\":\"Ada Reader\",\"is_follow\":true}")
                : "{\"datalist\":[]}"));
        api.put("/v1/follow/unFollow", ApiStubServer.ok("{}"));
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        MySubscribeActivity.launchActivity(feed, MySubscribeActivity.Index.USER);
        MySubscribeActivity mine = Robolectric.buildActivity(MySubscribeActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().visible().get();
        View[] users = new View[1];
        assertTrue("the users tab lists the followed user", Waits.until(() -> {
            for (Fragment page : mine.getSupportFragmentManager().getFragments()) {
                if (page instanceof MySubscribeUserFragment && page.getView() != null) {
                    users[0] = page.getView();
                }
            }
            return users[0] != null && shows(mine, "Ada Reader");
        }));

        // The user row's long-press target is ll_rootview, where the column row used fl_rootview.
        users[0].findViewById(R.id.ll_rootview).performLongClick();
        assertTrue("the unfollow sheet opens", Waits.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.item_root) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.item_root).performClick();

        // The single followed user was the tab's only entry, so the state must reach EMPTY.
        MultiStateLayout state = users[0].findViewById(R.id.multi_state_layout);
        assertTrue("the unfollowed user leaves the tab empty",
                Waits.until(() -> state.getState() == MultiStateLayout.State.EMPTY));
        // The user's uid 11 is what goes out as passive_uid.
        assertEquals("11", api.posted("/v1/follow/unFollow").get(0).param("passive_uid"));
    }
}
