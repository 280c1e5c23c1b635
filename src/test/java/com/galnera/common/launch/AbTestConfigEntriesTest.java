package com.galnera.common.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.android.daltavel.DaltaVel;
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
 * The experiment platform on a first start, when the config list holds an entry without a key before the others.
 * A class of its own for the same reason as AbTestLaunchTaskTest: this run must start without consent.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestConfigEntriesTest {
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
    public void anEntryWithoutAKeyLeavesTheExperimentsAfterItKept() {
        api.put("/v1/abTest/getConfig", ApiStubServer.ok("[{\"key\":\"\",\"type\":0,\"data\":\"{}\"},"
                + "{\"key\":\"android_New_VipIntroPage\",\"type\":0,\"data\":"
                + ApiStubServer.quote("{\"introduce_url\":\"https://m.portal.example/vipColumn/intro\"}") + "}]"));
        ProSplashActivity splash = Robolectric.buildActivity(ProSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RegistrationAgreementPrivacyPolicyActivity consent = Robolectric.buildActivity(RegistrationAgreementPrivacyPolicyActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        consent.getSupportFragmentManager().findFragmentByTag("RegistrationAgreementPrivacyPolicyFragment")
                .requireView().findViewById(R.id.tv_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(ProMainActivity.class, shadowOf(consent).getNextStartedActivity()).setup();

        assertTrue("the experiment after the keyless entry is kept",
                Waits.until(() -> DaltaVel.get("android_New_VipIntroPage") != null));
    }
}
