/*
 * Stubs the coin list API with a success reply whose data is null and opens RechargeActivity
 * through the intent that launchActivity starts from a plain activity. The test waits until the
 * list was posted and the reload view is on screen, then checks the loading spinner is not.
 */
package com.galnera.component.playpay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's top-up button opens the coin price list; a reply without a list offers a reload. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        // A new stub is made for each test and stopped after it, even on failure.
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aPriceListReplyWithoutDataShowsTheReloadViewInsteadOfTheSpinner() {
        // A success reply whose data is null, so there is no price list to show.
        api.put("/v1/member/coinList", ApiStubServer.ok("null"));
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeActivity.launchActivity(wallet, 0); // the same intent as MyWalletActivity's coin row
        // Robolectric records started intents instead of launching them, so the screen is built
        // from the recorded intent with its real extras.
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().visible().get();

        // Both conditions are needed: the list was requested with a post, and the reload view is
        // seen, not merely present.
        assertTrue("the reload view shows", Waits.until(() -> !api.posted("/v1/member/coinList").isEmpty()
                && Screens.seen(screen.findViewById(R.id.reLoadView))));
        // Checked once, after the reload view has appeared.
        assertFalse("the spinner is gone", Screens.seen(screen.findViewById(R.id.loading_view)));
    }
}
