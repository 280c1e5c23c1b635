/*
 * Tests SMS-code login against the stub API. Setup stubs userInfo and loginCaptcha with empty
 * successes and opens the login page. It then fills a phone number, ticks the agreement and
 * requests a code, waiting for the request and the code field, so every test begins at code entry.
 * Each test stubs /v2/login/sms with a plain success, a new-user success or an error, then types a
 * code. Teardown clears the cached user so that a login never leaks into the next test.
 */
package com.galnera.pro.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ProLoginActivityTest {
    private ApiStubServer api;
    /**
     * Opened in setup and shared by the tests, which all assume it already shows the code input.
     */
    private ProLoginActivity login;

    @Before
    public void openLogin() throws Exception {
        api = ApiStubServer.start().pointApp();
        api.put("/v1/user/userInfo", ApiStubServer.ok("{}"));
        api.put("/v2/login/loginCaptcha", ApiStubServer.ok("{}"));
        login = Robolectric.buildActivity(ProLoginActivity.class).setup().get();
        assertTrue("the phone field is seen", Screens.seen(login.findViewById(R.id.et_phone_number)));
        assertTrue("the get-code button is seen", Screens.shows(login, login.getString(R.string.pro_login_phone_get_code)));
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000000");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.tv_get_message_code).performClick();
        // The wait for the code field starts only once the captcha request has been recorded.
        assertTrue("the code is requested", Waits.until(() -> !api.posted("/v2/login/loginCaptcha").isEmpty()));
        assertTrue("the code input is seen", Waits.until(() -> Screens.seen(login.findViewById(R.id.et_phone_code_input))));
        Screens.show("login-code", login);
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    /**
     * Only sets the text and clicks nothing, so every test relies on typing the code alone to send
     * the login request.
     */
    private void enterCode(String code) {
        ((TextView) login.findViewById(R.id.et_phone_code_input)).setText(code);
    }

    @Test
    public void phoneAndCodeLogInAndStoreTheUser() {
        api.put("/v2/login/sms", ApiStubServer.ok("{\"uid\":\"77\",\"username\":\"Reader\",\"token\":\"tk-77\"}"));
        enterCode("123456");

        // isLoggedIn turning true shows that the answer's user was stored; its uid "77" is then
        // read back.
        assertTrue("the user is stored", Waits.until(() -> UserManager.getInstance().isLoggedIn()));
        assertEquals("77", UserManager.getInstance().getUid());
        ApiStubServer.Call call = api.posted("/v2/login/sms").get(0);
        // The typed code is sent as the captcha parameter.
        assertEquals("123456", call.param("captcha"));
    }

    @Test
    public void aNewUserGetsTheProfilePageWithTheNameFromTheServerFilledIn() {
        api.put("/v2/login/sms", ApiStubServer.ok("{\"uid\":\"78\",\"username\":\"Newcomer\",\"token\":\"tk-78\",\"mobile\":\"13800000000\",\"is_register\":\"1\"}"));
        enterCode("123456");

        // A one-slot array lets the lambda keep the matching intent, since a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue("the profile page is started", Waits.until(() -> {
            // Each poll takes the next intent started from the application and keeps it only if it
            // targets the profile page; any other intent taken this way is dropped.
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && ProUserInfoAddActivity.class.getName().equals(started.getComponent().getClassName())) next[0] = started;
            return next[0] != null;
        }));
        ProUserInfoAddActivity page = Robolectric.buildActivity(ProUserInfoAddActivity.class, next[0]).setup().get();
        Screens.show("user-info-add", page);
        // The username from the answer, "Newcomer", must be filled in on the profile page.
        assertTrue("the name is filled in", Screens.shows(page, "Newcomer"));
        assertTrue("the confirm button is seen", Screens.shows(page, page.getString(R.string.pro_activity_user_info_add_tv_confirm)));
    }

    @Test
    public void aWrongCodeShowsTheErrorAndLeavesTheUserLoggedOut() {
        api.put("/v2/login/sms", ApiStubServer.error(3002, "Wrong code"));
        enterCode("000000");

        // The server's error message must reach a toast; the latest toast is also the failure
        // message, so a mismatch shows what was actually shown.
        boolean shown = Waits.until(() -> Screens.latestToast().contains("Wrong code"));
        assertTrue(Screens.latestToast(), shown);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
