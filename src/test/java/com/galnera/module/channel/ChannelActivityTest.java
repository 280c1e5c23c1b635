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
        ChannelTab tab = new ChannelTab("22", "Markets");
        tab.channel_type = 1;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelActivity.launchActivity(host, tab);
        ChannelActivity channel = Robolectric.buildActivity(ChannelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ChannelFragment f = (ChannelFragment) channel.getSupportFragmentManager().getFragments().get(0);
        androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(com.galnera.R.id.recycler_view);
        Waits.until(() -> rv.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("DBG rv h=" + rv.getHeight() + " vis=" + rv.isShown() + " children=" + rv.getChildCount() + " lm=" + rv.getLayoutManager() + " root h=" + f.getView().getHeight() + " container h=" + ((android.view.View) f.getView().getParent()).getHeight() + " type0=" + rv.getAdapter().getItemViewType(0));
        if (rv.getChildCount() > 0) System.out.println("DBG child0=" + rv.getChildAt(0));
        assertTrue("the article is listed", Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Screens.show("channel", channel).contains("Chips rally");
        }));
        assertEquals("22", api.posted("/channel/articleList").get(0).param("id"));
    }
}
