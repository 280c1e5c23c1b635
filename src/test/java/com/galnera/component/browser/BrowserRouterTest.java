/*
 * Launches BrowserRouter for a site link after consent is saved, with a cookie already set for an
 * unrelated host, and checks that cookie is unchanged after the launch.
 */
package com.galnera.component.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;

import com.galnera.component.privacy.PrivacyPolicyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BrowserRouter.launch: the cookies it handles before it opens a page. */
@RunWith(RobolectricTestRunner.class)
public class BrowserRouterTest {

    @Test
    public void aSiteLinkWithNoCookiesYetKeepsTheCookiesOfOtherSites() {
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A cookie on another host is set before the launch so its survival can be checked.
        CookieManager.getInstance().setCookie("https://news.other.org/", "seen=1");

        BrowserPageParameter page = new BrowserPageParameter();
        // The link's host has no cookies set yet, and the link carries the SYS_BROWSER tab marker.
        page.url = "https://m.galnera.example/event/9?hxbtabn=SYS_BROWSER";
        BrowserRouter.launch(screen, page);

        assertEquals("seen=1", CookieManager.getInstance().getCookie("https://news.other.org/"));
    }
}
