package com.xiaomi.gamecenter.sdk.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnera.Waits;
import com.xiaomi.gamecenter.sdk.bean.ActivityInfo2;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.protocol.ActivityWindowRequest;
import com.xiaomi.gamecenter.sdk.protocol.AnonRecvRequest;
import com.xiaomi.gamecenter.sdk.protocol.AnonInfoRequest;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The game-center SDK's store activities: fetched from the store API and shown in their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCouponDialogTest {
    private static final String ANON_INFO = "/storesdk/activity/anon/info";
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
    public void theFetchedCouponIsShownInTheReceiveDialog() {
        api.put(ANON_INFO, "{\"code\":200,\"data\":[{\"id\":7,\"type\":1,\"name\":\"New user\",\"prizes_info\":"
                + "[{\"prize_type\":1,\"prize_name\":\"Coupon\",\"prize_value\":1500}]}]}");
        ActivityInfo2 coupon = new AnonInfoRequest(RuntimeEnvironment.getApplication(), new MiAppEntry("2882")).getAnonInfo();
        assertEquals("api.example", api.calls(ANON_INFO).get(0).host);
        assertEquals("2882", api.calls(ANON_INFO).get(0).param("appid"));

        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogUtils.showReceiveCoupon(activity, coupon);
        assertTrue(Waits.until(() -> activity.getFragmentManager().findFragmentByTag("receive_coupon") != null));
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("receive_coupon");
        TextView value = dialog.getDialog().getWindow().getDecorView().findViewById(id(activity, "mio_tv_coupon_value"));
        assertTrue(value.getText().toString(), value.getText().toString().endsWith("15.0"));
        assertTrue("the coupon value is seen", com.galnera.Screens.seen(value));
    }

    @Test
    public void aFailedAnswerOrAnEmptyActivityListGivesNoCouponAndAFailedReceiveGivesMinusOne() {
        MiAppEntry entry = new MiAppEntry("2882");
        api.put(ANON_INFO, "{\"code\":500,\"data\":[{\"id\":7}]}");
        assertNull(new AnonInfoRequest(RuntimeEnvironment.getApplication(), entry).getAnonInfo());
        api.put(ANON_INFO, "{\"code\":200,\"data\":[]}");
        assertNull(new AnonInfoRequest(RuntimeEnvironment.getApplication(), entry).getAnonInfo());
        // No answer (HTTP 404): receiving the coupon reports the transport failure as code -1.
        assertEquals(-1, new AnonRecvRequest(RuntimeEnvironment.getApplication(), entry, 7).getReceive().getCode());
    }

    @Test
    public void aBannedActivityWindowOpensItsPageAndRemembersTheBanOnTheBigButton() {
        api.put("/storesdk/activity/window", "{\"code\":200,\"data\":[{\"activityId\":\"a9\",\"jumpType\":0,"
                + "\"jumpUrl\":\"https://game.example/act/9\"}]}");
        Activity activity = Robolectric.setupActivity(Activity.class);
        MiAppEntry entry = new MiAppEntry("2882");
        DialogUtils.showActivityWindow(activity, entry, new ActivityWindowRequest(activity, entry).getWindow(), false);
        assertTrue(Waits.until(() -> activity.getFragmentManager().findFragmentByTag("activity_window") != null));
        View window = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("activity_window"))
                .getDialog().getWindow().getDecorView();
        window.findViewById(id(activity, "mio_tv_ban")).performClick();
        window.findViewById(id(activity, "mio_iv_big_button")).performClick();

        Intent page = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://game.example/act/9", page.getDataString());
        assertEquals("a9", activity.getSharedPreferences("mio_sdk", Context.MODE_PRIVATE)
                .getString("activity_window_activity_id", null));
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
