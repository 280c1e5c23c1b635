/*
 * Robolectric tests of MomentMakeCardViewBinder, which builds a card from a Moment by inflating
 * its layout into an activity. makeCard attaches a resource loader whose callback sets a flag,
 * inflates the card, and returns the flag so callers can wait for readiness. The first test uses
 * it for a video moment and for a picture moment whose picture URL has no route on the stub. The
 * second test inflates a moment with a 1000 by 7000 picture followed by a 1000 by 1000 one and
 * counts the views in the image container.
 */
package com.galnera.component.ireaderunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.galnera.R;

import com.galnera.Waits;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.info.MomentImageEntity;

import apistub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** The moment card made after a largess tells its loader when its pictures are in place, so it can be captured. */
@RunWith(RobolectricTestRunner.class)
public class MomentMakeCardViewBinderTest {

    @Test
    public void aVideoMomentOrOneWhosePictureCannotBeLoadedTellsItsCardIsReady() throws Exception {
        // This stub is not pointed at by the app; its url only builds media addresses so image
        // requests land on it and can be counted.
        ApiStubServer api = ApiStubServer.start();
        try {
            Moment video = new Moment();
            video.content = "Launch day";
            video.video = new VideoInfo();
            video.video.url = api.url() + "/videos/launch.mp4";
            video.video.cover_path = api.url() + "/pictures/launch.jpg";
            // The method reference evaluates makeCard once, when the reference is made, so the
            // card is built a single time and only its flag is polled.
            assertTrue("the video card is ready", Waits.until(makeCard(video)::get));

            Moment picture = new Moment();
            picture.content = "Fabs are busy.";
            MomentImageEntity image = new MomentImageEntity();
            // No route is put for this picture path, so its load cannot succeed.
            image.origin_pic = api.url() + "/pictures/fab.jpg";
            // A 600 by 400 picture, wider than tall.
            image.origin_width = 600;
            image.origin_height = 400;
            picture.img_urls = new ArrayList<>();
            picture.img_urls.add(image);
            assertTrue("the picture card is ready", Waits.until(makeCard(picture)::get));
            // A recorded call proves the load was tried, so readiness came after a failed load
            // rather than from skipping the picture.
            assertTrue("the picture was asked for", !api.calls("/pictures/fab.jpg").isEmpty());
        } finally {
            api.stop();
        }
    }

    @Test
    public void aMomentWithATallFirstPictureStillShowsAllItsPictures() throws Exception {
        ApiStubServer api = ApiStubServer.start();
        try {
            Moment moment = new Moment();
            moment.content = "Two fabs.";
            moment.img_urls = new ArrayList<>();
            // Height 7000 over width 1000 is a 7 to 1 ratio, the tall case; the second picture is
            // square.
            moment.img_urls.add(picture(api.url() + "/pictures/tall.jpg", 1000, 7000));
            moment.img_urls.add(picture(api.url() + "/pictures/wide.jpg", 1000, 1000));
            MomentMakeCardViewBinder binder = new MomentMakeCardViewBinder(moment);
            // No resource loader is set here; only the inflated views are checked.
            binder.inflate(Robolectric.buildActivity(Activity.class).setup().get(), MomentMakeCardViewBinder.RES_ID, null);

            // Two children are expected, one for each entry in img_urls.
            assertEquals("both pictures are on the card", 2, ((ViewGroup) binder.view().findViewById(R.id.ll_image_container)).getChildCount());
        } finally {
            api.stop();
        }
    }

    /**
     * Builds an image entity with its origin URL and size.
     */
    private static MomentImageEntity picture(String url, int width, int height) {
        MomentImageEntity image = new MomentImageEntity();
        image.origin_pic = url;
        image.origin_width = width;
        image.origin_height = height;
        return image;
    }

    private static AtomicBoolean makeCard(Moment moment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean ready = new AtomicBoolean();
        MomentMakeCardViewBinder binder = new MomentMakeCardViewBinder(moment);
        // The callback only sets the flag; it is how the binder's readiness signal becomes visible
        // to the test.
        binder.setResourceLoader(() -> ready.set(true));
        // The loader is set before inflate, so it is in place for any signal raised while
        // inflating.
        binder.inflate(activity, MomentMakeCardViewBinder.RES_ID, null);
        return ready;
    }
}
