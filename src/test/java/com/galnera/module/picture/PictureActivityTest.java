package com.galnera.module.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    @Test
    public void theViewerPagesThroughThePicturesWithUrlsFromTheTappedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Picture> pictures = new ArrayList<>(Arrays.asList(new Picture("https://img.portal.example/1.png"),
                null, new Picture(null, null), new Picture("https://img.portal.example/2.png")));
        PictureActivity.startAt(host, pictures, 1, null);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("pictures without a url are dropped", 2, pictures.size());
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, next).setup().get();
        RecyclerView pages = viewer.findViewById(R.id.id_recycler_view);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertTrue("the indicator names the tapped picture",
                Waits.until(() -> Screens.shows(viewer, "2/2")));
        Screens.show("picture-viewer", viewer);
        assertTrue("the pages show", Screens.seen(pages));
    }
}
