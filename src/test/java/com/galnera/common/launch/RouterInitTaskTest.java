/*
 * Checks routing through Router.start from a plain activity once the app has started and consent
 * is saved. Each test reads the intent recorded on the caller's shadow: an unmatched link goes to
 * BrowserActivity with a tab marker appended and its title extra, and an app-host article link
 * goes to ArticleDetailActivity with ids taken from path and query. While ProStopServiceActivity
 * exists no link starts anything; destroying that screen lets links open again.
 */
package com.galnera.common.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galnera.component.navigator.Router;
import com.galnera.module.choice.bean.ServiceInfo;
import com.galnera.pro.module.main.service.ProStopServiceActivity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The rules of the router that App's RouterInitTask sets up: the route table of the app's own host, the in-app
 * browser for links no route takes, and the interceptors that hold a link back.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterInitTaskTest {
    private Application app;
    private Activity screen;

    @Before
    public void launchApp() {
        app = RuntimeEnvironment.getApplication();
        // The main looper is idled first so work queued while the application started runs before
        // the test changes consent.
        shadowOf(Looper.getMainLooper()).idle();
        // Consent is saved so each test routes as for a user who has agreed.
        com.galnera.component.privacy.PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        // A bare activity serves as the context whose shadow records the intents routing starts.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aLinkNoRouteTakesOpensTheInAppBrowserWithItsTitle() {
        Router.start(screen, "https://www.example.org/news/7", "News");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The link is passed on with hxbtabn=BROWSER appended as a query parameter.
        assertEquals("https://www.example.org/news/7?hxbtabn=BROWSER", next.getStringExtra("url"));
        assertEquals("News", next.getStringExtra("com.galnera.arg_browser_title"));
    }

    @Test
    public void anArticleLinkOnTheAppHostOpensTheArticleAtTheLinkedComment() {
        Router.start(screen, "https://pro.app.example/article/123.html?comment_locate_id=9&loginIntercept=false");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article id 123 comes from the path before .html and the comment id 9 from
        // comment_locate_id.
        assertEquals("123", next.getStringExtra("article_id"));
        assertEquals("9", next.getStringExtra("comment_id"));
    }

    @Test
    public void whileTheServiceIsStoppedNoLinkOpensAnything() {
        ServiceInfo info = new ServiceInfo();
        info.setTitle("Service paused");
        // The stop screen gets a ServiceInfo under the arg_data extra; setup takes it to resumed,
        // so it exists while the links are routed.
        ActivityController<ProStopServiceActivity> stop = Robolectric.buildActivity(ProStopServiceActivity.class,
                new Intent(app, ProStopServiceActivity.class).putExtra("com.galnera.arg_data", info)).setup();

        Router.start(stop.get(), "https://pro.app.example/circle/12");
        Router.start(stop.get(), "https://www.example.org/news/7");
        // Neither link, routed or not, records an intent while the stop screen is alive.
        assertNull(shadowOf(stop.get()).getNextStartedActivity());

        stop.destroy();
        // After destroy, routing from the application records its intent on the application's
        // shadow.
        Router.start(app, "https://pro.app.example/circle/12");
        assertNotNull("links open again once the notice is gone", shadowOf(app).getNextStartedActivity());
    }
}
