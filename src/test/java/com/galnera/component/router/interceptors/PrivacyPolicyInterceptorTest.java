/*
 * Walks the consent flow on a ProSettingsActivity while the policy is still not agreed. An outside
 * web link goes straight to BrowserActivity. An app link starts nothing and adds the consent
 * fragment instead, and clicking its agree button then starts CircleDetailActivity and marks the
 * policy agreed. The test relies on starting before consent, which it asserts first, and on
 * draining the screen's recorded start intents so later checks see only the router's.
 */
package com.galnera.component.router.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.navigator.Router;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.pro.module.settings.ProSettingsActivity;
import com.galnera.ui.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Before consent a link that a route of the app takes is held back behind the consent panel and opened once the
 * user agrees; other links open at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyInterceptorTest {

    @Test
    public void anAppLinkWaitsForConsentAndOpensOnAgree() {
        // Runs queued main-looper work first so consent state read next is settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!PrivacyPolicyManager.isAgreedPolicy());
        ProSettingsActivity screen = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        // The empty loop pops every intent recorded during setup until none remain.
        while (shadowOf(screen).getNextStartedActivity() != null) { }

        // A link outside the app's routes is not held back and opens in the browser screen.
        Router.start(screen, "https://www.example.org/news/7");
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Router.start(screen, "https://pro.app.example/circle/12");
        // idle lets any fragment transaction posted by the interceptor take effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started for the app link.
        assertNull("the app link is held back", shadowOf(screen).getNextStartedActivity());
        Fragment panel = screen.getSupportFragmentManager().findFragmentByTag("RegistrationAgreementPrivacyPolicyFragment");
        assertNotNull("the consent panel shows", panel);
        // The agree button must be on screen, not only in the view tree.
        assertTrue("the agree button is seen", Screens.seen(panel.requireView().findViewById(R.id.tv_agreement)));

        panel.requireView().findViewById(R.id.tv_agreement).performClick();
        // The held link opens after the click, possibly later, so the wait peeks without taking
        // the intent and the next line takes it.
        assertTrue(Waits.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing also stores consent, so later app links would no longer be held.
        assertTrue(PrivacyPolicyManager.isAgreedPolicy());
    }
}
