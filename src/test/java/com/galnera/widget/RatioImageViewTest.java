/*
 * Lays out a RatioImageView 300 px wide with wrap_content height inside an activity's FrameLayout.
 * It then changes the ratio after layout and waits for the height to follow.
 */
package com.galnera.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnera.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A ratio image takes its height from its width and the ratio it holds. */
@RunWith(RobolectricTestRunner.class)
public class RatioImageViewTest {

    @Test
    public void aNewRatioResizesAViewAlreadyLaidOut() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RatioImageView cover = new RatioImageView(screen);
        // Set before layout; the height is width divided by ratio, so 300 / 1.5 = 200.
        cover.setRatio(1.5f);
        FrameLayout frame = new FrameLayout(screen);
        frame.addView(cover, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        screen.setContentView(frame);
        assertTrue("300 wide at 1.5 is 200 high", Waits.until(() -> cover.getHeight() == 200));

        // Changing the ratio on a view already laid out must lead to a new layout: 300 / 3 = 100.
        cover.setRatio(3f);
        assertTrue("300 wide at 3 is 100 high", Waits.until(() -> cover.getHeight() == 100));
    }
}
