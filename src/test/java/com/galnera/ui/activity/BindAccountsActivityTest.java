/*
 * Covers the bound-accounts flow: reaching BindAccountsActivity from the settings row, then two
 * paths through AlterBindActivity for changing a phone number or an email. A user with a token and
 * a mobile number is set before each test and cleared after it. Every server call goes to a local
 * API stub that records what was posted. The phone test walks from checking a code to sending one
 * to a new number, then presses back. The email test swaps the computation scheduler for a
 * TestScheduler so the resend countdown can be run out without real waiting.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.accounts.AlterBindActivity;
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
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class BindAccountsActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        User user = new User();
        user.token = "token-1";
        user.mobile = "13812345678";
        // Both tests need a current user; the mobile set here is the number the settings screen is
        // expected to mask.
        UserCache.setCurrentUser(user);
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    @Test
    public void theAccountRowOpensTheBoundAccountsWithTheMaskedPhoneAndWeixinName() {
        // The stubbed user info lists a bound account with a nickname that the screen must show.
        // The phone is shown masked, keeping the first three and last four digits: 13812345678
        // becomes 138****5678.
        api.put("/v1/member/userInfo", ApiStubServer.ok("{\"token\":\"token-1\",\"mobile\":\"13812345678\",\"bindinfo\":[{\"from\":\"weixin\",\"nickname\":\"Wei Lan\"}]}"));
        ProSettingsActivity settings = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_account).performClick();
        // Idling lets the click's queued work run so the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindAccountsActivity.class.getName(), next.getComponent().getClassName());

        BindAccountsActivity accounts = Robolectric.buildActivity(BindAccountsActivity.class, next).setup().get();
        assertTrue("the weixin name shows", Waits.until(() -> Screens.shows(accounts, "Wei Lan")));
        assertTrue("the masked phone shows", Screens.shows(accounts, "138****5678"));
    }

    @Test
    public void backAfterTheCodeForTheNewNumberWasSentGoesBackToTheNumberInput() {
        api.put("/v2/user/modifyMobileCaptchaValidate", ApiStubServer.ok("{}"));
        api.put("/v2/user/mobileIsBind", ApiStubServer.ok("{\"is_bind\":false}"));
        api.put("/v2/user/modifyMobileNewCaptcha", ApiStubServer.ok("{}"));
        Intent intent = AlterBindActivity.createIntent(RuntimeEnvironment.getApplication(), "", "phone", false, "13812345678");
        // Six digits are typed into the code view; the stubbed validate and is-bind answers should
        // then move the page on to the new-number input.
        AlterBindActivity alter = Robolectric.buildActivity(AlterBindActivity.class, intent).setup().get();
        ((TextView) alter.findViewById(R.id.piv)).setText("123456");
        assertTrue("the new number input opens", Waits.until(() -> alter.findViewById(R.id.ll_input_phone).isShown()));
        ((EditText) alter.findViewById(R.id.et_phone)).setText("13900001111");
        // With the new number typed, asking for a code calls the stubbed new-captcha endpoint and
        // should reveal the code input.
        alter.findViewById(R.id.btn_get_verification_code).performClick();
        assertTrue("the code input for the new number opens", Waits.until(() -> alter.findViewById(R.id.ll_input_code).isShown()));

        // At the new-number code step, the title bar's back control must step back to the number
        // input rather than close the page.
        alter.findViewById(R.id.fl_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the page stays open", alter.isFinishing());
        assertTrue("the number input is shown again", alter.findViewById(R.id.ll_input_phone).isShown());
    }

    @Test
    public void resendBeforeTheCurrentEmailIsVerifiedAsksAgainForTheCurrentAddressCode() {
        api.put("/v2/user/modifyEmailCaptcha", ApiStubServer.ok("{}"));
        api.put("/v2/user/modifyEmailNewCaptcha", ApiStubServer.ok("{}"));
        TestScheduler clock = new TestScheduler(); // runs the 60 s countdown before the resend link shows
        // Every request for the computation scheduler now gets the test clock, so the countdown
        // moves only when the test advances it; the finally block removes the hook so later tests
        // get the real scheduler.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            Intent intent = AlterBindActivity.createIntent(RuntimeEnvironment.getApplication(), "", "mail", false, "old@example.com");
            AlterBindActivity alter = Robolectric.buildActivity(AlterBindActivity.class, intent).setup().get();
            // Right after the page opens in mail mode, the countdown must be visible and the
            // resend link hidden.
            assertTrue("the countdown runs and hides the resend link",
                    Waits.until(() -> alter.findViewById(R.id.tv_countdown).isShown()
                            && !alter.findViewById(R.id.tv_again_get_verification_code).isShown()));
            // Ten seconds a step: the countdown's thread hop buffers only a few ticks at once.
            for (int left = 50; left > 0; left -= 10) {
                // Each step advances 10 s and waits for the text showing the seconds left: 50,
                // then 40, 30, 20 and 10.
                clock.advanceTimeBy(10, TimeUnit.SECONDS);
                String shown = alter.getString(R.string.auth_countdown_get_code, left);
                Waits.until(() -> shown.contentEquals(((TextView) alter.findViewById(R.id.tv_countdown)).getText()));
            }
            // The last 10 s brings the total to 60 and ends the countdown, which is when the
            // resend link must appear.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            assertTrue("the resend link shows", Waits.until(() -> alter.findViewById(R.id.tv_again_get_verification_code).isShown()));

            alter.findViewById(R.id.tv_again_get_verification_code).performClick();

            assertTrue("the code for the current address is asked again",
                    Waits.until(() -> !api.posted("/v2/user/modifyEmailCaptcha").isEmpty()));
            // Both email endpoints are stubbed, so a request to the wrong one would be recorded
            // rather than fail, and this check can see it.
            assertTrue("no code goes to a new address", api.posted("/v2/user/modifyEmailNewCaptcha").isEmpty());
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }
}
