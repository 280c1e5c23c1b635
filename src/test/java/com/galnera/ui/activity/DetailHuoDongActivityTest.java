/*
 * Exercises the event screens and the ticket order and payment screens against a local API stub.
 * Each activity is built from the intent its caller in the app is described as using. The detail
 * test checks the ticket state and sponsor texts and the id that was posted. The list test checks
 * the rows and the id a row's click passes on. The coupon test types a code and checks the total
 * and the posted fields. The payment test presses back and expects a question dialog while the
 * screen stays open. Screens.show is called with a name after each screen is checked, and any
 * logged-in user is cleared after every test.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.Ticket;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailHuoDongActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        // Only the coupon test sets a user, but clearing it here after every test keeps a user
        // from reaching the next test.
        UserCache.setCurrentUser(null);
        api.stop();
    }

    @Test
    public void anEventRowOpensTheEventWithItsTicketAndSponsorButtons() {
        // state is the text the ticket button must show, and sponsor_text labels the sponsor
        // button.
        api.put("/active/detail", ApiStubServer.ok("{\"title\":\"Spring summit\",\"state\":\"Sign up now\",\"state_int\":11,"
                + "\"sponsor_url\":\"https://m.portal.example/sponsor\",\"sponsor_text\":\"Sponsor us\","
                + "\"h5_url\":\"https://m.portal.example/event/56\"}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The event rows (HuoDongHolder) open the detail with the event id as "hid".
        Intent intent = new Intent(host, DetailHuoDongActivity.class).putExtra("hid", "56");
        DetailHuoDongActivity event = Robolectric.buildActivity(DetailHuoDongActivity.class, intent).setup().get();

        assertTrue("the ticket button shows its state", Waits.until(() -> Screens.shows(event, "Sign up now")));
        assertTrue("the sponsor button shows", Screens.shows(event, "Sponsor us"));
        Screens.show("huodong-detail", event);
        // The detail request must carry the id from the intent's "hid" extra.
        assertEquals("56", api.posted("/active/detail").get(0).param("hid"));
    }

    @Test
    public void theEventListShowsTheEventsAndARowOpensItsEvent() {
        api.put("/active/index", ApiStubServer.ok("{\"title\":\"Events\",\"datalist\":[{\"hid\":\"56\",\"title\":\"Spring summit\",\"city\":\"Shanghai\"},"
                + "{\"hid\":\"57\",\"title\":\"Autumn forum\",\"city\":\"Beijing\"}]}"));
        ListHuoDongActivity list = Robolectric.buildActivity(ListHuoDongActivity.class).setup().get();

        // Both titles must show before a row is clicked, so the list has been filled from the
        // stub.
        assertTrue("both events show", Waits.until(() -> Screens.shows(list, "Spring summit") && Screens.shows(list, "Autumn forum")));
        Screens.show("huodong-list", list);
        ListView rows = list.findViewById(R.id.listview);
        // Child 1 is the second row, so its click must pass on the second event's hid, 57 rather
        // than 56.
        rows.getChildAt(1).findViewById(R.id.item_all).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailHuoDongActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("57", next.getStringExtra("hid"));
    }

    @Test
    public void aCouponCodeOnTheTicketOrderIsCheckedAndItsResultShows() {
        // The stub accepts the coupon with a total of 80, so the order must show ¥80 in place of
        // the ticket's 100.
        api.put("/app/checkCouponCode", ApiStubServer.ok("{\"is_can_use\":1,\"total_price\":\"80\",\"text\":\"Coupon accepted\"}"));
        User user = new User();
        user.token = "token-1";
        UserCache.setCurrentUser(user);
        // goods_id is the ticket field expected to be posted together with the typed coupon code.
        Ticket ticket = new Ticket();
        ticket.goods_id = "g-7";
        ticket.name = "Early bird";
        ticket.price = "100";
        // The ticket chooser (TicketOrderChoseActivity) opens the order form with the chosen ticket.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketOkActivity.class).putExtra("hid", "56")
                .putExtra("ticket_info", ticket).putExtra("ticket_one_price", 100f).putExtra("ticket_num", 1)
                .putExtra("ticket_all_price", 100f).putExtra("ticket_type", "Early bird");
        TicketOkActivity order = Robolectric.buildActivity(TicketOkActivity.class, intent).setup().get();

        ((EditText) order.findViewById(R.id.et_verify_coupon)).setText("SPRING20");
        // ll_verify sends the typed code to the coupon check.
        order.findViewById(R.id.ll_verify).performClick();

        assertTrue("the coupon's total shows", Waits.until(() -> Screens.shows(order, "¥80")));
        Screens.show("ticket-order-coupon", order);
        // The first recorded coupon check must carry both the typed code and the ticket's goods
        // id.
        ApiStubServer.Call check = api.posted("/app/checkCouponCode").get(0);
        assertEquals("SPRING20", check.param("coupon_code"));
        assertEquals("g-7", check.param("goods_id"));
    }

    @Test
    public void backOnTheTicketPaymentAsksBeforeLeavingAndKeepsTheScreen() {
        // The order form (TicketOkActivity) opens the payment this way once the order is placed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketPayActivity.class)
                .putExtra("isMyOderList", 1).putExtra("order_num", "o-9");
        TicketPayActivity pay = Robolectric.buildActivity(TicketPayActivity.class, intent).setup().get();

        // Both halves of the back key are dispatched because Android acts on back when the key is
        // released, so a down event alone would not trigger it.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // The latest dialog must be showing and the activity must not be finishing, so leaving
        // waits until the question is answered.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("the leave question shows", ask != null && ask.isShowing());
        assertFalse("the screen stays until the question is answered", pay.isFinishing());
    }
}
