/*
 * Opens an article by routing a link from a plain activity, as a user following it would, then
 * drives ArticleDetailActivity against a stubbed article API. The first test checks that the title
 * and comment count from the stubbed detail reach the screen, and that the id from the link is
 * posted. The second clicks the agree, comment and share controls. It checks the local count, the
 * posted agree, the intent to the comment screen and the share dialog. The privacy policy is
 * marked agreed before each test, and the main looper is idled wherever queued work must run
 * before the next step.
 */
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
import com.galnera.component.net.model.User;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // Marks the privacy policy as agreed so routing and the article screen do not stop at a
        // policy prompt.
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
        // Runs work the new host activity queued on the main thread before routing begins.
        shadowOf(Looper.getMainLooper()).idle();
        // The 123 in the link's path is the id the detail request is later expected to carry.
        Router.start(host, "https://pro.app.example/article/123.html?loginIntercept=false");

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article screen is built from the intent the router started, then the looper is idled
        // so the detail request can be sent.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the title shows", Waits.until(() -> Screens.shows(article, "Chips rally")));
        assertEquals("4", ((TextView) article.findViewById(R.id.text_commment_num)).getText().toString());
        assertEquals("Chips rally", article.getTitleText());
        assertEquals("123", api.posted("/v1/article/detail").get(0).param("aid"));
    }

    @Test
    public void theArticleBarAgreesCommentsAndShares() {
        api.put("/v1/article/detail", ApiStubServer.ok("{\"aid\":\"123\",\"title\":\"Chips rally\",\"comment_num\":4,\"agreenum\":9}"));
        api.put("/actions/zan", ApiStubServer.ok("{}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Router.start(host, "https://pro.app.example/article/123.html?loginIntercept=false");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView agrees = article.findViewById(R.id.text_agree_num);
        // Waiting for the server's agree count 9 shows that the detail has loaded before anything
        // is clicked.
        assertTrue("the article loads", Waits.until(() -> "9".contentEquals(agrees.getText())));

        article.findViewById(R.id.agree_all).performClick();
        // The server's 9 plus one click gives 10. It is checked before the request is awaited, so
        // the count must be updated on screen without waiting for the API.
        assertEquals("the agree counts at once", "10", agrees.getText().toString());
        assertTrue("the agree reaches the API", Waits.until(() -> !api.posted("/actions/zan").isEmpty()));
        assertEquals("123", api.posted("/actions/zan").get(0).param("id"));

        // A user with a token is set only around the comment click, and cleared right after so it
        // cannot leak into other steps or tests.
        User user = new User();
        user.token = "tk-5";
        UserCache.currentUser = user;
        article.findViewById(R.id.text_comment).performClick();
        UserCache.currentUser = null;
        Intent comment = shadowOf(article).getNextStartedActivity();
        assertEquals(SubmitCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the article id 123 under the objectId extra.
        assertEquals("123", comment.getStringExtra("com.galnera.objectId"));

        // The looper is idled before and after the share click so pending work settles and the
        // dialog is showing when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        article.findViewById(R.id.img_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the share sheet opens", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
