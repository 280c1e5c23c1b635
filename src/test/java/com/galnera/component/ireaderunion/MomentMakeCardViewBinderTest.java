package com.galnera.component.ireaderunion;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        ApiStubServer api = ApiStubServer.start();
        try {
            Moment video = new Moment();
            video.content = "Launch day";
            video.video = new VideoInfo();
            video.video.url = api.url() + "/videos/launch.mp4";
            video.video.cover_path = api.url() + "/pictures/launch.jpg";
            assertTrue("the video card is ready", Waits.until(makeCard(video)::get));

            Moment picture = new Moment();
            picture.content = "Fabs are busy.";
            MomentImageEntity image = new MomentImageEntity();
            image.origin_pic = api.url() + "/pictures/fab.jpg";
            image.origin_width = 600;
            image.origin_height = 400;
            picture.img_urls = new ArrayList<>();
            picture.img_urls.add(image);
            assertTrue("the picture card is ready", Waits.until(makeCard(picture)::get));
            assertTrue("the picture was asked for", !api.calls("/pictures/fab.jpg").isEmpty());
        } finally {
            api.stop();
        }
    }

    private static AtomicBoolean makeCard(Moment moment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean ready = new AtomicBoolean();
        MomentMakeCardViewBinder binder = new MomentMakeCardViewBinder(moment);
        binder.setResourceLoader(() -> ready.set(true));
        binder.inflate(activity, MomentMakeCardViewBinder.RES_ID, null);
        return ready;
    }
}
