/*
 * Robolectric test of WebPageRouter: with consent saved and a plain activity as the caller, it
 * opens a link of the app's host and then one of another site, reading each started intent from
 * the activity's shadow. A separate test checks that opening a browser-SDK link leaves a cookie of
 * an unrelated site in place.
 */
package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.galnera.ui.activity.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's ~40 "open this link" calls (WebPageRouter.openUrl) reach the routes App registers: a link of the app's
 * host opens its screen, any other link the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageRouterTest {
    private Activity screen;

    @Before
    public void launchApp() {
        // Main-looper work queued on app start is drained and consent is saved before the activity
        // is built, so the routes open without a consent step.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aLinkOfTheAppHostOpensItsScreenAndOthersTheBrowser() {
        // The title argument is passed but not checked; only the started screen is.
        WebPageRouter.openUrlWithTitle(screen, "https://pro.app.example/circle/12", "Circle");
        Intent circle = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the route opens a screen", circle);
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());

        WebPageRouter.openUrl(screen, "https://www.example.org/news/7");
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The router appends a query parameter to a foreign link before handing it to the browser
        // in the url extra; the expected value gives the exact form.
        assertEquals("https://www.example.org/news/7?hxbtabn=BROWSER", browser.getStringExtra("url"));
    }

    @Test
    public void aLinkForTheBrowserSdkKeepsTheCookiesOfOtherSites() {
        // The cookie belongs to a host other than the link's, so the assertion shows that opening
        // this link leaves other sites' cookies untouched.
        CookieManager.getInstance().setCookie("https://news.other.org/", "seen=1");
        WebPageRouter.openUrl(screen, "https://www.example.org/event/9?hxbtabn=BROWSER_SDK_BROWSER");
        assertEquals("seen=1", CookieManager.getInstance().getCookie("https://news.other.org/"));
    }
}
