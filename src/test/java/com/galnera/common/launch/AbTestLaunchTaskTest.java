/*
 * Drives a first app start through the splash, consent and main activities while the stub serves
 * an experiment config whose single entry carries an intro URL. After agreeing, the test waits
 * until DaltaVel holds that experiment, then routes a member link and a PDF link from the main
 * screen and checks which activity each starts. The member page's web view must load the URL taken
 * from the experiment data. startAndAgree is package-visible and reused by
 * AbTestConfigEntriesTest.
 */
package com.galnera.common.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.android.daltavel.DaltaVel;
import com.galnera.component.navigator.Router;
import com.galnera.component.pdf.PdfSupportActivity;
import com.galnera.module.member.ProMemberActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyActivity;
import com.galnera.pro.module.splash.ProSplashActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The experiment platform on a first start: the user agrees while the app runs. A class of its own, as the consent and
 * the platform's store live as long as the test JVM, and this run must start without consent.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestLaunchTaskTest {
    private static final String INTRO = "https://m.portal.example/vipColumn/intro";
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        // A new stub is started before each test and stopped after it, so routes put in one test
        // do not reach another.
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void afterAgreeingOnAFirstStartTheMemberPageLoadsAndAPdfLinkOpensThePdfScreen() {
        // The data field holds JSON as a string value, so the inner object goes through
        // ApiStubServer.quote before it is placed after "data":.
        api.put("/v1/abTest/getConfig", ApiStubServer.ok("[{\"key\":\"android_New_VipIntroPage\",\"type\":0,\"data\":"
                + ApiStubServer.quote("{\"introduce_url\":\"" + INTRO + "\"}") + "}]"));
        ProMainActivity main = startAndAgree();
        assertTrue("the experiments are fetched and kept", Waits.until(() -> DaltaVel.get("android_New_VipIntroPage") != null));

        // Routing with main as the context records the started intent on main's shadow instead of
        // launching it.
        Router.start(main, "https://pro.app.example/vip");
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(ProMemberActivity.class.getName(), vip.getComponent().getClassName());
        ProMemberActivity member = Robolectric.buildActivity(ProMemberActivity.class, vip).setup().get();
        // The fragment in fl_container has a WebView as its root view; Robolectric's shadow of it
        // keeps the last URL loaded, which must equal INTRO from the experiment data.
        WebView page = (WebView) member.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
        assertEquals("the member page loads its page", INTRO, shadowOf(page).getLastLoadedUrl());

        // The PDF link is expected to start PdfSupportActivity, read from the next intent recorded
        // on main.
        Router.start(main, "https://files.example/reports/q3.pdf");
        assertEquals(PdfSupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A first start as a user makes it: the splash, the consent screen's agree button, then the main screen. */
    static ProMainActivity startAndAgree() {
        ProSplashActivity splash = Robolectric.buildActivity(ProSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the main looper's clock by two seconds so delayed work posted by the splash
        // runs and its next started intent is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RegistrationAgreementPrivacyPolicyActivity consent = Robolectric.buildActivity(RegistrationAgreementPrivacyPolicyActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Idles so the consent fragment is attached before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // A click on tv_agreement stands for the user's agreement.
        consent.getSupportFragmentManager().findFragmentByTag("RegistrationAgreementPrivacyPolicyFragment")
                .requireView().findViewById(R.id.tv_agreement).performClick();
        // Idles so work posted by the click runs and the main activity's intent is recorded on the
        // consent screen's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ProMainActivity.class, shadowOf(consent).getNextStartedActivity()).setup().get();
    }
}
