/*
 * Checks two tabs of the order screen against one stubbed /v1/member/orderList route. One test
 * serves a page of two orders and moves the pager to index 1. The other makes the route fail and
 * looks at the fragment at index 0. Both tests launch through MyOrderActivity.start from a host
 * and build the screen from the recorded intent.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.ui.adapter.MyOrderPagerAdapter;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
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
    public void theOtherOrdersTabListsTheOrdersFromTheServer() {
        // Both tabs read this same route, so the test picks a tab by moving the pager, not by what
        // the stub returns.
        api.put("/v1/member/orderList", ApiStubServer.ok(ApiStubServer.page(
                "{\"title\":\"Spring summit ticket\",\"pay_state\":\"Paid\"}", "{\"title\":\"Chips weekly\",\"pay_state\":\"Paid\"}")));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(host);
        // After setup the pager is moved to index 1 without smooth scrolling (false); that is the
        // tab this test reads.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1, false);

        // The two titles show only after the request returns, hence the wait for both.
        assertTrue("both orders are listed", Waits.until(() -> Screens.shows(orders, "Spring summit ticket")
                && Screens.shows(orders, "Chips weekly")));
        Screens.show("my-orders-other", orders);
    }

    @Test
    public void aFailedLoadOfTheChoiceOrdersOffersARetry() {
        api.put("/v1/member/orderList", ApiStubServer.error(500, "Server busy"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyOrderActivity.start(host);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The fragment is taken from the pager adapter at index 0, and its view can still be null,
        // so the wait checks for it.
        Fragment choice = ((MyOrderPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter()).getItem(0);

        // The retry words come from R.string.layout_hx_load_more_retry and are searched for only
        // inside that fragment's own view.
        assertTrue("the choice tab leaves its loading view for the retry view", Waits.until(() -> choice.getView() != null
                && Screens.seenIn(choice.getView(), orders.getString(R.string.layout_hx_load_more_retry))));
        Screens.show("my-orders-choice-failed", orders);
    }
}
