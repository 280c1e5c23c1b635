/*
 * Checks how Router.start handles a PDF link that carries its title in a query parameter. With
 * X5BrowserActivity.cookieSyncEnabled off, the router starts PdfSupportActivity. That intent gets
 * the link without its query as the URL and the decoded title. Once the flag is set, the same link
 * starts DocumentSupportActivity with the bare URL instead. The test sets up privacy consent and
 * the A/B launch task first, so routing runs as it does after a normal start.
 */
package com.galnera.component.x5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnera.common.launch.AbTestLaunchTask;
import com.galnera.component.navigator.Router;
import com.galnera.component.pdf.PdfSupportActivity;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.ui.activity.X5BrowserActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A document link routed in the app opens the app's PDF screen, or the X5 reader once X5 is loaded. */
@RunWith(RobolectricTestRunner.class)
public class DocumentOpenerTest {
    /**
     * The title rides in a query parameter and is URL-encoded, so %20 becomes a space: the extras
     * expect the URL cut before '?' and the title "Q3 report".
     */
    private static final String LINK = "https://files.example/reports/q3.pdf?___PDF_PREVIEW_TITLE___=Q3%20report";

    @After
    public void noX5() {
        // Resets the static flag the test turns on halfway through, so no later test in the same
        // JVM starts with it still set.
        X5BrowserActivity.cookieSyncEnabled = false;
    }

    @Test
    public void aPdfLinkOpensThePdfScreenWithTheTitleTakenOutOfTheLink() {
        // Runs any work already queued on the main looper before consent is saved and the launch
        // task runs.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        new AbTestLaunchTask().onLaunch(); // as on a start after the consent: the experiment platform is set up
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        Router.start(screen, LINK);
        // getNextStartedActivity takes the intent off the shadow's queue, so the second
        // Router.start below is read from a fresh entry and not this one.
        Intent pdf = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfSupportActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://files.example/reports/q3.pdf", pdf.getStringExtra("com.galnera.arg_url"));
        assertEquals("Q3 report", pdf.getStringExtra("com.galnera.arg_title"));

        // Same link, same screen; only this static flag changes, so the different target activity
        // comes from the flag alone.
        X5BrowserActivity.cookieSyncEnabled = true;
        Router.start(screen, LINK);
        Intent x5 = shadowOf(screen).getNextStartedActivity();
        assertEquals(DocumentSupportActivity.class.getName(), x5.getComponent().getClassName());
        assertEquals("https://files.example/reports/q3.pdf", x5.getStringExtra("com.galnera.arg_string"));
    }
}
