/*
 * Launches the purchase page with a status, a code and a phone number, builds the recorded intent
 * into the activity and renders it. After idling, it checks the title, the three progress steps
 * and the phone number, then taps the title bar's left area and expects the activity to finish. No
 * stub server is needed: every assertion comes from the launch arguments and string resources.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.widget.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A member whose application is under review (status 6, as the member center opens it) sees the review hint: the
 * three purchase steps, the secretary's phone and a title bar whose back leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TigerRunningPurchaseActivityTest {

    @Test
    public void anApplicationUnderReviewShowsItsProgressAndABack() {
        Activity member = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not start the activity here; it records the intent, which the next
        // statement turns into a running page.
        TigerRunningPurchaseActivity.launchActivity(member, 6, "P1", "400-800-1234");
        TigerRunningPurchaseActivity page = Robolectric.buildActivity(TigerRunningPurchaseActivity.class,
                shadowOf(member).getNextStartedActivity()).setup().visible().get();
        // Lets posted view work finish before the screenshot and the text checks.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show("tiger-running-audit-hint", page);

        // The expected texts are read from the app's string resources, so a wording change in the
        // resources does not break the test.
        assertTrue("the title shows", shows(page, page.getString(R.string.tiger_running_apply_title)));
        assertTrue("the progress steps show", shows(page, page.getString(R.string.purchase_progress_step_one))
                && shows(page, page.getString(R.string.purchase_progress_step_two))
                && shows(page, page.getString(R.string.purchase_progress_step_three)));
        assertTrue("the phone shows", shows(page, "400-800-1234"));

        TitleBar bar = page.findViewById(R.id.title_bar);
        // Screens.seen requires the left frame to be visible on screen, not just present in the
        // layout.
        assertTrue("the back shows", Screens.seen(bar.getLeftFl()));
        bar.getLeftFl().performClick();
        // The click's effect is checked only after idling the main looper, in case the finish is
        // posted rather than run at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back leaves the page", page.isFinishing());
    }
}
