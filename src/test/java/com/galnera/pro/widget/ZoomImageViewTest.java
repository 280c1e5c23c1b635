/*
 * Places a ZoomImageView in a 200 by 100 frame of a bare activity and reads where its image matrix
 * maps the drawable's bounds, checking that an image is centred and that a new image replaces the
 * earlier fit. laidOut runs before any image check, so each check sees the view at its 200 by 100
 * size.
 */
package com.galnera.pro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galnera.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The zoomable image fits each image it is given to its own size, centred. */
@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {
    private Activity screen;

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ZoomImageView laidOut(ZoomImageView view) {
        FrameLayout frame = new FrameLayout(screen);
        frame.addView(view, new FrameLayout.LayoutParams(200, 100));
        screen.setContentView(frame);
        // Waits until layout gives the view its full 200-pixel width.
        assertTrue("the view is laid out", Waits.until(() -> view.getWidth() == 200));
        return view;
    }

    private static RectF imageOnScreen(ZoomImageView view) {
        Drawable image = view.getDrawable();
        // The drawable's own bounds, mapped through the image matrix, give the rectangle it covers
        // in view coordinates.
        RectF rect = new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    private static Drawable image(int width, int height) {
        // A GradientDrawable with setSize reports that size as its intrinsic width and height,
        // which gives images of exact dimensions.
        GradientDrawable image = new GradientDrawable();
        image.setSize(width, height);
        return image;
    }

    @Test
    public void anImageGivenInTheLayoutIsCentredOnceLaidOut() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/audio_player_cover").build();
        ZoomImageView view = laidOut(new ZoomImageView(screen, attrs));

        RectF image = imageOnScreen(view);
        // A centred fit puts the image's middle at half of 200 by 100, that is (100, 50), whatever
        // the source image's size.
        assertEquals(100f, image.centerX(), 0.01f);
        assertEquals(50f, image.centerY(), 0.01f);
    }

    @Test
    public void aSecondImageIsFittedAfresh() {
        ZoomImageView view = laidOut(new ZoomImageView(screen));
        // The first image is twice the view's size and is shown at half size; the second fits as it is.
        view.setImageDrawable(image(400, 200));
        view.setImageDrawable(image(100, 50));

        // The first image, 400 by 200, needs a scale of 0.5; the second, 100 by 50, already fits,
        // so the scale must be reset to 1 rather than kept.
        assertEquals(1f, view.getScale(), 0.001f);
        RectF image = imageOnScreen(view);
        // At scale 1 the 100 by 50 image is centred in 200 by 100: left = (200 - 100) / 2 = 50,
        // top = (100 - 50) / 2 = 25, right = 50 + 100 = 150, bottom = 25 + 50 = 75.
        assertEquals(50f, image.left, 0.01f);
        assertEquals(25f, image.top, 0.01f);
        assertEquals(150f, image.right, 0.01f);
        assertEquals(75f, image.bottom, 0.01f);
    }
}
