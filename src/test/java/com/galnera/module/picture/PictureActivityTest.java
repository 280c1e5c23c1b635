/*
 * Drives the picture viewer through its startAt entry point. One test checks that pictures without
 * a URL are removed from the caller's list before launch, and that the pager and its position
 * indicator reflect what remains. The other sends a slow synthetic downward drag to a page and
 * expects the viewer to begin closing by hiding the back button.
 */
package com.galnera.module.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
        // Four entries: two with URLs, one null and one with no URL. They are held in a mutable
        // list because startAt trims it in place, as the size check below shows.
        List<Picture> pictures = new ArrayList<>(Arrays.asList(new Picture("https://img.portal.example/1.png"),
                null, new Picture(null, null), new Picture("https://img.portal.example/2.png")));
        // Index 1 is the tapped position; with the two empty entries dropped, it points at the
        // second picture, so the indicator must read 2/2.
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

    @Test
    public void aSlowDragDownOnAPictureStartsClosingTheViewer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PictureActivity.startAt(host, new ArrayList<>(Arrays.asList(new Picture("https://img.portal.example/1.png"))), 0, null);
        PictureActivity viewer = Robolectric.buildActivity(PictureActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        RecyclerView pages = viewer.findViewById(R.id.id_recycler_view);
        // Page views exist only after the recycler lays out, so this wait must come before
        // getChildAt(0).
        assertTrue("the picture shows", Waits.until(() -> pages.getChildCount() > 0));
        View page = pages.getChildAt(0);
        View back = viewer.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());

        // The finger moves down 3 px an event, less than the touch slop each time.
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            // Twenty moves 16 ms apart add up to 60 px over 320 ms, so each step is small while
            // the whole drag goes well past it.
            page.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 3, 0));
        }
        assertEquals("the drag hides the back button", View.GONE, back.getVisibility());
    }
}
