package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.settings.ProSettingsActivity;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindAccountsActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        User user = new User();
        user.token = "token-1";
        user.mobile = "13812345678";
        UserCache.setCurrentUser(user);
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    @Test
    public void theAccountRowOpensTheBoundAccountsWithTheMaskedPhoneAndWeixinName() {
        api.put("/v1/member/userInfo", ApiStubServer.ok("{\"token\":\"token-1\",\"mobile\":\"13812345678\",\"bindinfo\":[{\"from\":\"weixin\",\"nickname\":\"Wei Lan\"}]}"));
        ProSettingsActivity settings = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindAccountsActivity.class.getName(), next.getComponent().getClassName());

        BindAccountsActivity accounts = Robolectric.buildActivity(BindAccountsActivity.class, next).setup().get();
        assertTrue("the weixin name shows", Waits.until(() -> Screens.shows(accounts, "Wei Lan")));
        assertTrue("the masked phone shows", Screens.shows(accounts, "138****5678"));
    }
}
