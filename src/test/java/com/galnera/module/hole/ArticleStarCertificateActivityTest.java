/*
 * Opens a ranking certificate from its launchActivity entry point and checks that tapping share
 * opens a dialog whose card has a bitmap background. The card helper returns null until the
 * ListDialogFragment is attached and has a view, so the test can poll it.
 */
package com.galnera.module.hole;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.hole.dialog.ListDialogFragment;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleStarCertificateActivityTest {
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
    public void theCertificateCardOpenedForSharingWearsTheShareBackground() {
        // The share_url is built from the stub server's own URL.
        api.put("/rank/hodor", ApiStubServer.ok("{\"object_title\":\"Chip makers rally\",\"rank_id\":\"3\",\"period_num\":\"7\","
                + "\"share_info\":{\"share_url\":\"" + api.url() + "/rank/3\"}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleStarCertificateActivity.launchActivity(host, "3");
        ArticleStarCertificateActivity page = Robolectric.buildActivity(ArticleStarCertificateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("the certificate shows", Waits.until(() -> Screens.shows(page, "Chip makers rally")));

        page.findViewById(R.id.tv_share).performClick();
        assertTrue("the card opens for sharing", Waits.until(() -> card(page) != null));
        // A BitmapDrawable background is what the test accepts as proof that the share background
        // was applied.
        assertTrue("the card wears the share background", card(page).getBackground() instanceof BitmapDrawable);
    }

    private static View card(ArticleStarCertificateActivity page) {
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(ListDialogFragment.class.getName());
        // Each step may be missing while the dialog is still being created, so any missing piece
        // yields null instead of an exception.
        View name = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.tv_works_name);
        // The card is the parent view of the works name text.
        return name == null ? null : (View) name.getParent();
    }
}
