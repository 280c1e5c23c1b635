/*
 * Launches the hottest topic detail screen for topic 12. It checks that the topic's title and both
 * moments from the stubbed list render, that an empty comment count shows no text, and that the
 * detail request names the topic. Because the screen reveals content after a delay, the wait
 * advances the main looper in small steps.
 */
package com.galnera.module.moment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galnera.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class MomentHottestDetailActivityTest {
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
    public void aTopicOpensWithItsTitleAndItsMoments() {
        api.put("/v2/topic/detail", ApiStubServer.ok("{\"id\":\"12\",\"title\":\"Rate decision day\",\"join_num\":40}"));
        // Two moments, each with its author, come under datalist, together with a total and the
        // topic object in the same response.
        api.put("/v2/topic/momentList", ApiStubServer.ok("{\"datalist\":[{\"moment_id\":\"301\",\"content\":\"Banks rally after the cut\","
                + "\"user_info\":{\"uid\":\"4\",\"username\":\"Kai\"}},{\"moment_id\":\"302\",\"content\":\"Bond yields slip\","
                + "\"user_info\":{\"uid\":\"5\",\"username\":\"Mei\"}}],\"total\":2,\"topic\":{\"id\":\"12\",\"title\":\"Rate decision day\"}}"));
        MyCommentActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        MomentHottestDetailActivity.launchActivity(host, "12");
        Intent next = shadowOf(host).getNextStartedActivity();
        // visible() attaches the window, so the views get laid out and become visible as well as
        // created.
        MomentHottestDetailActivity topic = Robolectric.buildActivity(MomentHottestDetailActivity.class, next).setup().visible().get();

        assertTrue("the topic and its moments show", Waits.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page shows its content 600 ms after the data
            return shows(topic, "Rate decision day") && shows(topic, "Banks rally after the cut");
        }));
        assertTrue("the second moment is listed", Waits.until(() -> shows(topic, "Bond yields slip")));
        Screens.show("moment-hottest-detail", topic);
        // findViewById returns the first match in the hierarchy, so this is the count of whichever
        // moment row is found first; neither row has comments, so either one serves.
        TextView count = topic.findViewById(R.id.tv_comment_num); // a moment row's comment count; neither has comments
        assertEquals("a moment with no comments shows no words in its count", "", count.getText().toString());
        // topic_id in the first detail request must equal the id passed to launchActivity.
        assertEquals("12", api.posted("/v2/topic/detail").get(0).param("topic_id"));
    }
}
