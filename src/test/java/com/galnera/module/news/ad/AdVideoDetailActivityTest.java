/*
 * Passes an ad record with a half-screen video action code to the ad jump helper and checks that
 * it starts the ad video detail screen. That screen's web view must then load the ad's click
 * target and, together with its bottom browser bar, take up room on screen.
 */
package com.galnera.module.news.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.baichuan.BcJumpUtils;

import apistub.ApiStubServer;
import cn.zenvabex.bc.model.BCData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdVideoDetailActivityTest {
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
    public void aHalfScreenVideoAdOpensItsDetailPage() {
        BCData ad = new BCData();
        ad.planId = "77";
        // The V_HALF action code must route this ad to the video detail screen, as the class
        // assertion below confirms.
        ad.actionCode = "V_HALF";
        ad.clickTarget = "https://ad.portal.example/phone";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BcJumpUtils.launch(host, ad);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AdVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        AdVideoDetailActivity page = Robolectric.buildActivity(AdVideoDetailActivity.class, next).setup().get();
        WebView landing = page.findViewById(R.id.webView);
        // startsWith lets the loaded URL carry extra text after the click target; String.valueOf
        // turns a URL that is still null into text, so the wait keeps polling instead of throwing.
        assertTrue("the ad's landing page loads", Waits.until(() -> String.valueOf(shadowOf(landing).getLastLoadedUrl()).startsWith("https://ad.portal.example/phone")));
        // Robolectric's WebView measures itself 0 x 0, so the room it is given is that of its frame.
        assertTrue("the landing page and its browser bar take room on the screen",
                Screens.seen((View) landing.getParent()) && landing.isShown() && Screens.seen(page.findViewById(R.id.ll_bottom_root)));
    }
}
