/*
 * Drives the app's web-page routing through WebPageRouter and the browser activities it starts.
 * The tests check which activity opens, what URL its web view loads and when a JavaScript object
 * named "android" is attached. Each test starts from a plain activity after the privacy policy is
 * marked agreed, and open() routes a URL and builds the BrowserActivity from the started intent.
 * Bridge methods are called directly on the WebJsInterface2 taken from the shadow web view, and
 * the web view client and chrome client callbacks are invoked by hand, so no page script or real
 * navigation runs.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.android.browser.ui.AndroidBrowserActivity;

import com.galnera.component.jsinterface.WebJsInterface2;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.circle.detail.CircleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import app.router.WebPageRouter;

/**
 * A link the app routes opens the in-app browser, which loads it; a page of the app's site gets the "android" bridge,
 * and a link asking for the SDK browser opens that one, whose bridge acts from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private Activity screen;

    @Before
    public void launchApp() {
        // Runs anything already queued on the main looper before the test's own setup begins.
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Fails at once if the router picked any other activity, so every test using this helper
     * starts from a BrowserActivity built from the real intent.
     */
    private BrowserActivity open(String url) {
        WebPageRouter.openUrl(screen, url);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    @Test
    public void aRoutedLinkOpensTheBrowserWhichLoadsIt() {
        BrowserActivity browser = open("https://www.example.org/news/7");
        ShadowWebView web = shadowOf(browser.mWebView);
        // The router adds the hxbtabn=BROWSER parameter to the link, so the loaded URL differs
        // from the one that was routed.
        assertEquals("https://www.example.org/news/7?hxbtabn=BROWSER", web.getLastLoadedUrl());
        // Both the page area, the web view's parent, and the bottom bar's share label must be on
        // screen.
        assertTrue("the page area and the bottom bar show", Waits.until(() -> Screens.seen((View) browser.mWebView.getParent())
                && Screens.shows(browser, browser.getString(R.string.share))));
        // A host outside the app's site gets no "android" interface in BrowserActivity.
        assertNull("a page of another site gets no bridge", web.getJavascriptInterface("android"));
    }

    @Test
    public void thePageBridgeOpensARouteAndClosesThePage() {
        BrowserActivity browser = open("https://pro.site.example/event/9");
        // A page on the app's site gets the bridge, so this cast relies on the interface being
        // present.
        WebJsInterface2 bridge = (WebJsInterface2) shadowOf(browser.mWebView)
                .getJavascriptInterface("android");

        // An app link handed to the bridge must open the circle screen. The looper is idled first
        // because the navigation may be posted to the main thread.
        bridge.onNavigateByScheme("https://pro.app.example/circle/12");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());

        // A native submission with these arguments is expected to close the browser.
        bridge.onNativeSubmission("1", "Saved");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void followingALinkToAnotherSiteTakesTheBridgeAway() {
        BrowserActivity browser = open("https://pro.site.example/event/9");
        ShadowWebView web = shadowOf(browser.mWebView);
        // The client's override hook is called by hand, as if the page followed a link. The
        // browser must load that URL itself and detach the bridge because the new host is outside
        // the app's site.
        web.getWebViewClient().shouldOverrideUrlLoading(browser.mWebView, "https://www.example.org/ad");
        assertEquals("https://www.example.org/ad", web.getLastLoadedUrl());
        assertNull(web.getJavascriptInterface("android"));
    }

    @Test
    public void theBrowserSdkPageBridgeOpensARouteFromThatPage() {
        // The BROWSER_SDK_BROWSER value already in the link sends it to AndroidBrowserActivity
        // instead, and that URL is loaded unchanged.
        WebPageRouter.openUrl(screen, "https://www.example.org/event/9?hxbtabn=BROWSER_SDK_BROWSER");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AndroidBrowserActivity.class.getName(), intent.getComponent().getClassName());
        AndroidBrowserActivity browser = Robolectric.buildActivity(AndroidBrowserActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) browser.findViewById(R.id.browserView));
        assertEquals("https://www.example.org/event/9?hxbtabn=BROWSER_SDK_BROWSER", web.getLastLoadedUrl());

        ((WebJsInterface2) web.getJavascriptInterface("android")).onNavigateByScheme("https://pro.app.example/circle/12");
        // Unlike BrowserActivity, this browser has the bridge on a host outside the app's site.
        // Its navigation is posted, so the looper is idled before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHxBrowserGivesTheBridgeToPagesOfTheAppsSiteOnly() {
        // HXBrowserActivity is started through its own helper rather than the router.
        HXBrowserActivity.start(screen, "https://pro.site.example/event/9");
        HXBrowserActivity browser = Robolectric.buildActivity(HXBrowserActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(browser.mWebView);
        assertNotNull("a page of the app's site gets the bridge", web.getJavascriptInterface("android"));
        web.getWebViewClient().shouldOverrideUrlLoading(browser.mWebView, "https://www.example.org/ad");
        // After the hand-called link to another host, the bridge must be gone.
        assertNull("a page of another site does not", web.getJavascriptInterface("android"));
    }

    @Test
    public void aPhotoTakenForAPageFileInputReachesThePage() throws Exception {
        WebPageRouter.openUrl(screen, "https://www.example.org/form?hxbtabn=BROWSER_SDK_BROWSER");
        AndroidBrowserActivity browser = Robolectric.buildActivity(AndroidBrowserActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        WebView page = browser.findViewById(R.id.browserView);
        // A fake camera activity that answers image capture is registered, and storage read and
        // write permissions are granted beforehand, so the chooser has a camera to offer.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(browser.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(browser.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(browser.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A one-element array lets the callback lambda store the URIs it receives.
        Uri[][] chosen = new Uri[1][];
        // The params ask to open one image with capture off. createIntent returns null, so any
        // chooser that follows is one the browser builds itself.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // The browser starts the chooser for a result, and the first of its extra initial intents
        // must be the image-capture action.
        ShadowActivity.IntentForResult chooser = shadowOf(browser).getNextStartedActivityForResult();
        Parcelable[] offered = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals("the chooser offers the camera", MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) offered[0]).getAction());

        // An OK result carrying no data intent must still hand the page exactly one URI, and its
        // path must end in .png.
        shadowOf(browser).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertNotNull("the photo reaches the page", chosen[0]);
        assertEquals(1, chosen[0].length);
        assertTrue(chosen[0][0].getPath().endsWith(".png"));
    }
}
