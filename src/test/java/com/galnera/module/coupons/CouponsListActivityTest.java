/*
 * Follows the member coupon route under Robolectric as a signed-in user with the privacy policy
 * agreed. The stub coupon list holds one valid coupon and no invalid ones. The route must start
 * the coupon list activity, whose RecyclerView must then lay out exactly one row. The coupon's
 * name must show, and exactly one list request may have gone out. Teardown clears the user so
 * later tests start signed out.
 */
package com.galnera.module.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponsListActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // A user with a token is set as current before routing, so the coupon screen sees a
        // signed-in user.
        User user = new User();
        user.token = "token-1";
        UserCache.setCurrentUser(user);
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    @Test
    public void theCouponRouteOpensTheUsersCouponsFromTheServer() {
        // One valid coupon and an empty invalid list, so a single row is expected.
        api.put("/v1/member/couponList", ApiStubServer.ok("{\"valid\":{\"datalist\":[{\"coupon_id\":\"7\",\"name\":\"Ten off\","
                + "\"discount_value\":\"10\",\"use_time_text\":\"Until May\"}]},\"invalid\":{\"datalist\":[]}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs work queued during the host's setup before routing.
        shadowOf(Looper.getMainLooper()).idle();
        Columbus.navigation(host, "https://pro.app.example/member/coupon").start();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        assertEquals(CouponsListActivity.class.getName(), next.getComponent().getClassName());
        CouponsListActivity screen = Robolectric.buildActivity(CouponsListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Exactly one child is required, so any extra row, such as one from the empty invalid
        // list, fails the check.
        assertTrue("the coupon is listed", Waits.until(() -> list.getChildCount() == 1));
        assertTrue("the coupon shows", Screens.shows(screen, "Ten off"));
        // A single request is expected: both the valid and invalid coupons arrive in the same
        // answer.
        assertEquals(1, api.posted("/v1/member/couponList").size());
    }
}
