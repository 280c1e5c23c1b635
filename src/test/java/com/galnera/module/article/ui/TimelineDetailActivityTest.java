/*
 * Checks that Utils.pushToTimelineActivity, called with only the application context, starts
 * TimelineDetailActivity for a timeline id. The screen then has to show the stubbed timeline's
 * title, its grouped events and a bottom bar with the comment count. The stubbed
 * "/timeline/detail" response holds one year group with two events. The test also checks that the
 * id is posted as timeline_id.
 */
package com.galnera.module.article.ui;

import static com.galnera.Screens.seen;
import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.utils.Utils;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimelineDetailActivityTest {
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
    public void aTimelinePushOpensTheTimelineWithItsEventsAndBottomBar() {
        api.put("/timeline/detail", ApiStubServer.ok("{\"event\":{\"id\":\"7\",\"name\":\"Chip export curbs\",\"introduce\":\"How the rules grew\",\"comment_num\":2},"
                + "\"event_list\":[{\"title\":\"2023\",\"event_list\":[{\"id\":\"71\",\"summary\":\"First rule announced\",\"publish_time\":1700000000},"
                + "{\"id\":\"72\",\"summary\":\"Rules widened\",\"publish_time\":1700100000}]}]}"));
        Application app = RuntimeEnvironment.getApplication();
        // Called with the Application, not an Activity, so the started intent is read from the
        // application's shadow below.
        Utils.pushToTimelineActivity(app, "7");
        Intent next = shadowOf(app).getNextStartedActivity();
        TimelineDetailActivity timeline = Robolectric.buildActivity(TimelineDetailActivity.class, next).setup().get();

        // Title and both nested events must all be on screen; they come from the outer event and
        // the inner event_list of the one year group.
        assertTrue("the timeline's title and events show", Waits.until(() -> shows(timeline, "Chip export curbs")
                && shows(timeline, "First rule announced") && shows(timeline, "Rules widened")));
        // Advances the main looper clock by two seconds so the bottom bar's entrance has finished
        // before it is checked for visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the bottom bar slides in
        Screens.show("timeline-detail", timeline);
        // The "2" is the stub's comment_num, shown in the bottom bar next to the comment prompt.
        assertTrue("the bottom bar shows the comment count", seen(timeline.findViewById(R.id.view_bottom_bar))
                && shows(timeline, "2") && shows(timeline, "Say something"));
        assertEquals("7", api.posted("/timeline/detail").get(0).param("timeline_id"));
    }
}
