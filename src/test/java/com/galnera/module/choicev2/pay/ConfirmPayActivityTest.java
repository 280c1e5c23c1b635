/*
 * Checks the confirm-pay screen under Robolectric against a stub API, with a signed-in user and an
 * agreed privacy policy set before each test. The test class subscribes itself to the default
 * EventBus and records each EventMessage action, so tests can assert on what the screen announces.
 * One test reaches the screen through the payment route, checks the sku request and the shown
 * price, then places an order and expects a failure announcement and no purchase. The other test
 * checks the discounted price and the discount line.
 */
package com.galnera.module.choicev2.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserCache;

import app.route.EventMessage;
import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPayActivityTest {
    private ApiStubServer api;
    /**
     * Holds the action of every EventMessage posted while this instance is registered, in posting
     * order. onEvent fills it.
     */
    private final List<String> actions = new ArrayList<>();

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // A user with a token is stored as the current user before any screen starts, so the
        // screen sees a signed-in user. stopApi sets it back to null.
        User user = new User();
        user.token = "token-1";
        UserCache.setCurrentUser(user);
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        // Registering here and unregistering in stopApi bracket every test, so onEvent collects
        // only the current test's announcements.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopApi() {
        // Undoes the registration made in setUp, because the default bus is shared by everything
        // in the same process.
        EventBus.getDefault().unregister(this);
        UserCache.setCurrentUser(null);
        api.stop();
    }

    /**
     * With the default thread mode, EventBus delivers on the posting thread, so each action is
     * added during the post itself.
     */
    @Subscribe
    public void onEvent(EventMessage message) {
        actions.add(message.getAction());
    }

    @Test
    public void thePaymentRouteShowsTheSkuAndAnOrderPaidWithoutWechatStaysUnpaid() {
        // default_sku_id "s1" matches the only sku, whose price "98" has zero discounts, so the
        // shown price should contain 98 unchanged.
        api.put("/v1/vipColumn/getSkusByGoodsId", ApiStubServer.ok("{\"default_sku_id\":\"s1\",\"vip_service_url\":\"https://m.portal.example/a\","
                + "\"sku\":[{\"sku_id\":\"s1\",\"sku_price\":\"98\",\"fin_sku_limit\":\"year\",\"discount_money\":\"0\",\"vip_discount_money\":\"0\"}]}"));
        api.put("/v1/vipColumn/placeOrder", ApiStubServer.ok("{\"orderNo\":\"o-7\"}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs work queued during the host's setup before navigating.
        shadowOf(Looper.getMainLooper()).idle();
        // The route is started from the host activity. Robolectric records the resulting intent
        // instead of launching it, and getNextStartedActivity reads it.
        Columbus.navigation(from, "https://pro.app.example/payment?skuId=s1&goodsId=g1").start();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the payment route opens a screen", next);
        assertEquals(ConfirmPayActivity.class.getName(), next.getComponent().getClassName());

        ConfirmPayActivity screen = Robolectric.buildActivity(ConfirmPayActivity.class, next).setup().get();
        TextView price = screen.findViewById(R.id.tv_open_now).getRootView().findViewById(R.id.tv_price);
        // Both the text and Screens.seen must hold, so a price set on a view that is not shown
        // does not end the wait.
        assertTrue("the default sku's price shows", Waits.until(() -> price.getText().toString().contains("98") && Screens.seen(price)));
        assertTrue("the pay ways are offered", Screens.shows(screen, "Alipay") && Screens.seen(screen.findViewById(R.id.view_wechat)));
        // The sku request must carry the sku_id that the route gave as skuId.
        assertEquals("s1", api.posted("/v1/vipColumn/getSkusByGoodsId").get(0).param("sku_id"));

        // Picks the pay way held by view_wechat and ticks the agreement checkbox before tapping
        // open-now.
        screen.findViewById(R.id.view_wechat).performClick();
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        screen.findViewById(R.id.tv_open_now).performClick();
        // The failure is observed through the recorded bus actions rather than the screen. The
        // order request must then have been posted with the same sku_id.
        assertTrue("the failed payment is announced", Waits.until(() -> actions.contains("com.galnera.action_hx _choice_pay_fail")));
        assertEquals("s1", api.posted("/v1/vipColumn/placeOrder").get(0).param("sku_id"));
        // No purchase-success action was posted, and the screen stays open.
        assertFalse("nothing is bought", actions.contains("action_Purchase_successful"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theShownTotalTakesOffTheCouponAndTheVipDiscount() {
        // Worked example: sku_price 98, less discount_money 10 and vip_discount_money 8, is 80,
        // which matches fin_discount_money "80".
        api.put("/v1/vipColumn/getSkusByGoodsId", ApiStubServer.ok("{\"default_sku_id\":\"s1\",\"sku\":[{\"sku_id\":\"s1\",\"sku_price\":\"98\","
                + "\"fin_sku_limit\":\"year\",\"discount_money\":\"10\",\"vip_discount_money\":\"8\",\"fin_discount_money\":\"80\"}]}"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the screen through startWithGoodsAndSku instead of the route; the intent it
        // records is read back on the next line.
        ConfirmPayActivity.startWithGoodsAndSku(from, "g1", "s1", 0);
        ConfirmPayActivity screen = Robolectric.buildActivity(ConfirmPayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView price = screen.findViewById(R.id.tv_open_now).getRootView().findViewById(R.id.tv_price);
        TextView total = price.getRootView().findViewById(R.id.tv_desc);

        // The price line shows the discounted 80 with the sku's fin_sku_limit appended, "80/year".
        assertTrue("the discounted price shows", Waits.until(() -> price.getText().toString().contains("80/year")));
        // The description must equal the pro_discount_amount string filled with "80".
        assertEquals("98 less 10 and 8", screen.getString(R.string.pro_discount_amount, "80"), total.getText().toString());
    }
}
