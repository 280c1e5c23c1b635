/*
 * Checks that a full-screen video started from an article switches to landscape when its width
 * exceeds its height, and that it asks the stubbed API for that article by its id. A local stub
 * server answers the article request, and a plain Robolectric activity serves as the caller. The
 * assertions then wait for the video view to appear and for the article request to arrive.
 */
package com.galnera.component.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.VideoBean;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A wide video opened full screen from an article turns the screen sideways and loads its article (for the share
 * options) from the API.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerFullActivityTest {
    /**
     * Stub HTTP server the app is pointed at; started before each test and stopped after it, so
     * every test stubs only the endpoints it needs.
     */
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
    public void aWideArticleVideoPlaysSidewaysAndLoadsItsArticle() {
        // The article endpoint must be stubbed before the player starts, because the lookup is
        // expected once the player is set up.
        api.put("/article/get_article_by_aid", ApiStubServer.ok("{\"aid\":\"88\",\"title\":\"Factory tour\"}"));
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        VideoBean video = new VideoBean();
        video.aid = "88";
        video.title = "Factory tour";
        // Both links point to the same file, so whichever of the two the player picks, it plays
        // the same stub URL.
        video.hd_link = video.fhd_link = "https://media.example/tour.mp4";
        // 1280 by 720 is wider than tall, which is the case that should lead to
        // SCREEN_ORIENTATION_LANDSCAPE below.
        video.width = 1280;
        video.height = 720;

        VideoPlayerFullActivity player = Robolectric.buildActivity(VideoPlayerFullActivity.class,
                VideoPlayerFullActivity.getStartIntent(article, video, "article_detail")).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertTrue("the player fills the screen", Waits.until(() -> Screens.seen(player.findViewById(R.id.video_view))));
        // Waits for the request instead of checking at once, since the lookup may finish after
        // setup returns; the next line then reads the aid sent with the first recorded call.
        assertTrue(Waits.until(() -> !api.calls("/article/get_article_by_aid").isEmpty()));
        assertEquals("88", api.calls("/article/get_article_by_aid").get(0).param("aid"));
    }
}
