/*
 * Exercises the message box against a stub HTTP server. Each test registers canned JSON for the
 * endpoints the screen calls, opens the box at a given tab through its start helper, then waits
 * for rendered text or inspects the recorded requests. The stub is started before and stopped
 * after every test, so canned answers never carry over between tests. A last test covers the
 * protocol page's retry by switching the shadow connectivity manager's active network off and back
 * on.
 */
package com.galnera.module.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.messagebox.ui.MessageSystemFragment;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;

import static com.galnera.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxActivityTest {
    /**
     * Path of the message list endpoint; tests both stub it and read back the parameters the app
     * posted to it.
     */
    private static final String LIST = "/v1/member/messageList";
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Mimics a real launch: the start helper fires an intent from a throwaway host, and that same
     * intent builds the box, so the tab extra reaches it unchanged.
     */
    static Activity openAtTab(int tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageBoxActivity.start(host, tab);
        return Robolectric.buildActivity(MessageBoxActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theMemberTabListsTheMemberMessagesFromTheApi() {
        api.put(LIST, ApiStubServer.ok(ApiStubServer.page("{\"content\":\"Your membership renews soon\",\"pro_timestamp\":1700000000}")));

        Activity box = openAtTab(MessageBoxActivity.TabType.TAB_REPLIES);

        assertTrue("the member message shows", Waits.until(() -> shows(box, "Your membership renews soon")));
        TextView tab = ((SlidingTabLayout) box.findViewById(R.id.tab_layout)).getTitleView(0);
        assertTrue("the tab titles show", Screens.seen(tab));
        assertNotEquals("a tab title is not white on the light header", Color.WHITE, tab.getCurrentTextColor());
        Screens.show("message-box-member", box);
        // The first recorded call to the list endpoint carries the tab's category in its type
        // parameter; opening at TAB_REPLIES must send 8.
        assertEquals("the member tab asks for category 8", "8", api.posted(LIST).get(0).param("type"));
    }

    @Test
    public void pullingTheMemberListDownAsksForItsFirstPageAgain() {
        // Answers page 1 with one message and every other page with an empty page, so the list
        // ends after one load and a second request for page 1 can only come from the pull.
        api.answer(LIST, call -> ApiStubServer.ok("1".equals(call.param("page"))
                ? ApiStubServer.page("{\"content\":\"Your membership renews soon\",\"pro_timestamp\":1700000000}")
                : ApiStubServer.page()));
        MessageBoxActivity box = (MessageBoxActivity) openAtTab(MessageBoxActivity.TabType.TAB_REPLIES);
        assertTrue("the member message shows", Waits.until(() -> shows(box, "Your membership renews soon")));
        HXRefreshLayout pull = null;
        // The fragment manager can hold several pager fragments; only the resumed
        // MessageSystemFragment is the tab on screen, so its refresh layout is the one pulled.
        for (Fragment page : box.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageSystemFragment && page.isResumed()) {
                pull = page.getView().findViewById(R.id.refresh_layout);
            }
        }

        pull.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header pulls down and is released

        // The count must reach two because the first load already sent page 1 once; only the
        // refresh adds the second.
        assertTrue("the pull asks for the first page again", Waits.until(() ->
                api.posted(LIST).stream().filter(call -> "1".equals(call.param("page"))).count() == 2));
    }

    @Test
    public void unreadSystemMessagesDotTheSystemTabButNotTheOpenTab() {
        // The status marks system and vip messages unread while the list is empty, so any dot
        // comes from the status call rather than from list content.
        api.put("/v1/message/getStatus", ApiStubServer.ok("{\"system_status\":1,\"vip_status\":1}"));
        api.put(LIST, ApiStubServer.ok(ApiStubServer.page()));

        MessageBoxActivity box = (MessageBoxActivity) openAtTab(MessageBoxActivity.TabType.TAB_REPLIES);

        // Message views are indexed by tab position: index 2 must get the dot, while index 1, the
        // tab opened here, keeps it hidden.
        assertTrue("the system tab gets a dot", Waits.until(() -> box.mTabLayout.getMsgView(2).getVisibility() == View.VISIBLE));
        assertEquals("the open member tab stays without one", View.GONE, box.mTabLayout.getMsgView(1).getVisibility());
    }

    @Test
    public void aProtocolOpenedOfflineShowsItsPageWhenRetriedWithTheNetworkBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline before the protocol page
        // loads.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProtocolActivity.start(host, "https://www.example.org/protocol");
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("offline, the retry view shows", Waits.until(() -> shows(page, "Load failed, tap to retry")));

        // A connected Wi-Fi network is restored before tapping retry, so the retry runs with the
        // network back.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        page.mMultiStateLayout.getNetworkErrorView().performClick();

        // The URL is checked before idling: the click alone must ask the web view for the page
        // again.
        assertEquals("https://www.example.org/protocol", shadowOf(page.mWebView).getLastLoadedUrl());
        // Idling the main looper lets the layout replace the error view with the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the retry view gives way to the page", shows(page, "Load failed, tap to retry"));
    }
}
