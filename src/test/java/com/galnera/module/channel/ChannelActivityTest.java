/*
 * Checks that ChannelActivity lists articles from the "/channel/articleList" stub. The helper
 * openMarketsChannel builds the screen from the intent made by launchActivity for a ChannelTab
 * with id "22" and channel_type 1. The helper listed() waits for a title to appear while moving
 * the main looper forward. One test covers a plain article, and the other covers a pinned video
 * entry with no author data.
 */
package com.galnera.module.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.ChannelTab;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {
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
    public void aChannelShowsItsArticlesFromTheServer() {
        api.put("/channel/articleList", ApiStubServer.ok(
                "{\"name\":\"Markets\",\"data\":[{\"aid\":\"101\",\"object_type\":1,\"title\":\"Chips rally\"}]}"));
        ChannelActivity channel = openMarketsChannel();

        assertTrue("the article is listed", listed(channel, "Chips rally"));
        // The tab id "22" passed in openMarketsChannel is sent as the id form field of the first
        // POST.
        assertEquals("22", api.posted("/channel/articleList").get(0).param("id"));
    }

    @Test
    public void aPinnedVideoWithoutAnAuthorIsStillListed() {
        // The entry has is_top and a video with a duration but no author fields, and it must still
        // produce a row.
        api.put("/channel/articleList", ApiStubServer.ok("{\"name\":\"Markets\",\"data\":[{\"aid\":\"102\",\"object_type\":1,"
                + "\"is_top\":true,\"video\":{\"duration\":\"01:30\"},\"title\":\"Pinned briefing\"}]}"));
        ChannelActivity channel = openMarketsChannel();

        assertTrue("the pinned video is listed", listed(channel, "Pinned briefing"));
    }

    /**
     * Both tests go through this, so the intent extras come from launchActivity as in the app and
     * not from a hand-built intent.
     */
    private ChannelActivity openMarketsChannel() {
        ChannelTab tab = new ChannelTab("22", "Markets");
        tab.channel_type = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelActivity.launchActivity(host, tab);
        return Robolectric.buildActivity(ChannelActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Each time the condition is evaluated, it first advances the main looper by 20 ms, so delayed
     * posts queued by the list can run before the title is looked for.
     */
    private static boolean listed(ChannelActivity channel, String title) {
        return Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.shows(channel, title);
        });
    }
}
