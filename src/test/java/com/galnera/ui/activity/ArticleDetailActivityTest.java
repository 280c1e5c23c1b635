package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.navigator.Router;
import com.galnera.component.privacy.PrivacyPolicyManager;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void anArticleLinkOpensTheArticleWithItsTitleAndCountsFromTheServer() {
        api.put("/v1/article/detail", ApiStubServer.ok("{\"aid\":\"123\",\"title\":\"Chips rally\","
                + "\"content\":\"<p>Prices rose</p>\",\"comment_num\":4,\"agreenum\":9}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Router.start(host, "https://pro.app.example/article/123.html?loginIntercept=false");

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the title shows", Waits.until(() -> Screens.shows(article, "Chips rally")));
        assertEquals("4", ((TextView) article.findViewById(R.id.text_commment_num)).getText().toString());
        assertEquals("Chips rally", article.getTitleText());
        assertEquals("123", api.posted("/v1/article/detail").get(0).param("aid"));
    }
}
