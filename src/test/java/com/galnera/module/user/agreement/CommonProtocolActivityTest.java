/*
 * Runs a first start from the launcher: splash, then the consent screen, then a tap on a link in
 * its hyperlink text. That tap opens CommonProtocolActivity, which must load the policy address
 * the stub returns. A PDF link inside the page must then be taken over by the web view client and
 * open PdfSupportActivity. Each screen is built by hand from the intent that the previous one
 * recorded.
 */
package com.galnera.module.user.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.component.pdf.PdfSupportActivity;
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

/** The privacy policy opened from the consent screen of a first start, before the user agrees (a class of its own: consent outlives a test). */
@RunWith(RobolectricTestRunner.class)
public class CommonProtocolActivityTest {
    /**
     * The stub returns this address, and the load check accepts any loaded URL that starts with
     * it.
     */
    private static final String POLICY = "https://m.portal.example/privacy";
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
    public void beforeConsentThePolicyLoadsAndAPdfLinkInItOpensThePdfScreen() {
        // The consent flow gets the policy address from the privacy_policy_url field of this
        // endpoint's response.
        api.put("/v1/user/getUserDeleteUrl", ApiStubServer.ok("{\"privacy_policy_url\":\"" + POLICY + "\"}"));
        ProSplashActivity splash = Robolectric.buildActivity(ProSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the main looper clock by two seconds, so work the splash schedules within that
        // time runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RegistrationAgreementPrivacyPolicyActivity consent = Robolectric.buildActivity(RegistrationAgreementPrivacyPolicyActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // Runs the posted work so the consent fragment and its view exist before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        TextView links = consent.getSupportFragmentManager().findFragmentByTag("RegistrationAgreementPrivacyPolicyFragment")
                .requireView().findViewById(R.id.tv_hyperlinks);
        // Collects every clickable span in the link text, and the second one returned is the one
        // that leads to the policy screen in this flow.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        CommonProtocolActivity policy = Robolectric.buildActivity(CommonProtocolActivity.class,
                shadowOf(consent).getNextStartedActivity()).setup().get();
        WebView page = policy.findViewById(R.id.webView);
        // String.valueOf turns a not-yet-loaded null into "null", which simply fails the prefix
        // check until the page loads, where calling startsWith on null would throw.
        assertTrue("the policy loads", Waits.until(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(POLICY)));

        // A true result means the client handled the PDF link itself instead of loading it in the
        // web view, and the next line checks which screen it started.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://files.example/privacy/sdk-list.pdf"));
        assertEquals(PdfSupportActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
    }
}
