/*
 * Opens the vertical answer pager through its start method with viewpoint id 11 and checks what
 * the screen builds from the viewpointShow reply: the question title, the bottom-bar counts,
 * optimistic agree handling, paging past a failed answer and the HTML given to the answer's web
 * view. Setup stubs a default reply with agree 5, comments 2 and favourites 1, and openAnswer
 * waits until that 5 reaches the bottom bar, so each test begins with the first answer bound to
 * its views. Tests that need other replies override endpoints with put or answer before calling
 * openAnswer.
 */
package com.galnera.pro.module.questionanwser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AnswersVerticalPageActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        // Default reply for every viewpointShow call; the paging test replaces it with a handler.
        api.put("/v1/hot_spot/viewpointShow", ApiStubServer.ok("{\"issue_data\":{\"title\":\"Why do chips cost more?\",\"issue_id\":\"9\"},"
                + "\"viewpoint_data\":{\"viewpoint_id\":\"11\",\"content\":\"<p>Supply is short.</p>\",\"agree_num\":5,\"comment_count\":2,\"favorite_num\":1}}"));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private AnswersVerticalPageActivity openAnswer() {
        // A bare Activity is enough as the host; only the intent it records is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnswersVerticalPageActivity.start(host, "11");
        Intent intent = shadowOf(host).getNextStartedActivity();
        AnswersVerticalPageActivity page = Robolectric.buildActivity(AnswersVerticalPageActivity.class, intent).setup().get();
        // Waiting on the agree count rather than on the request makes sure the reply has been
        // bound to views before any test reads them.
        assertTrue("the answer's counts reach the bottom bar", Waits.until(() -> "5".equals(text(page, R.id.tv_agree_num))));
        return page;
    }

    private static String text(AnswersVerticalPageActivity page, int id) {
        TextView view = page.findViewById(id);
        // Returns null rather than throwing when the id is not in the current layout, so a polling
        // condition just keeps returning false.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void anAnswerOpensWithItsQuestionAndCountsFromTheServer() {
        AnswersVerticalPageActivity page = openAnswer();

        // The id passed to start is posted as viewpoint_id.
        assertEquals("11", api.posted("/v1/hot_spot/viewpointShow").get(0).param("viewpoint_id"));
        assertTrue("the question title shows", Waits.until(() -> "Why do chips cost more?".equals(text(page, R.id.tv_question_title))));
        assertEquals("2", text(page, R.id.tv_comment_num));
        assertEquals("1", text(page, R.id.tv_collect_num));
        Screens.show("answer-pager", page);
        assertTrue("the question title is seen", Screens.shows(page, "Why do chips cost more?"));
    }

    @Test
    public void anAgreeThatTheServerRefusesIsTakenBack() {
        // The agree endpoint fails with status 500 before the page opens, so the first tap meets a
        // refusal.
        api.put("/v1/agree/add", ApiStubServer.error(500, "busy"));
        AnswersVerticalPageActivity page = openAnswer();

        page.findViewById(R.id.iv_agree).performClick();
        // The count goes from 5 to 6 on the tap itself, before any reply, so no wait is used here.
        assertEquals("the count rises at once", "6", text(page, R.id.tv_agree_num));
        // After the 500 reply arrives the count returns from 6 to 5.
        assertTrue("the refused agree is taken back", Waits.until(() -> "5".equals(text(page, R.id.tv_agree_num))));
        // The agree names the answer by its id, sent as object_id.
        assertEquals("11", api.posted("/v1/agree/add").get(0).param("object_id"));
    }

    @Test
    public void aLaterAnswerStillLoadsWhenAnEarlierOneFailsAndItsPageShowsItsOwnCounts() {
        // One handler serves every viewpointShow call by viewpoint_id: 12 always fails, 13 returns
        // an answer with 7 agrees, and any other id, including the first 11, returns answer 11
        // listing 12 and 13 as the answers that follow.
        api.answer("/v1/hot_spot/viewpointShow", call -> {
            String id = call.param("viewpoint_id");
            if ("12".equals(id)) return ApiStubServer.error(500, "busy");
            if ("13".equals(id)) return ApiStubServer.ok("{\"issue_data\":{\"title\":\"Why do chips cost more?\",\"issue_id\":\"9\"},"
                    + "\"viewpoint_data\":{\"viewpoint_id\":\"13\",\"content\":\"<p>Demand is up.</p>\",\"agree_num\":7,\"comment_count\":0,\"favorite_num\":0}}");
            return ApiStubServer.ok("{\"issue_data\":{\"title\":\"Why do chips cost more?\",\"issue_id\":\"9\"},"
                    + "\"viewpoint_data\":{\"viewpoint_id\":\"11\",\"content\":\"<p>Supply is short.</p>\",\"agree_num\":5,\"comment_count\":2,\"favorite_num\":1,"
                    + "\"other_viewpoint_ids\":[\"12\",\"13\"]}}");
        });
        AnswersVerticalPageActivity page = openAnswer();

        // Two loadMore calls move on through the listed ids; the wait passes only once the current
        // answer is 13, so the failure on 12 must not stop paging.
        page.loadMore();
        page.loadMore();
        assertTrue("the third answer arrives although the second one failed",
                Waits.until(() -> page.getCurrentAnswer() != null && "13".equals(page.getCurrentAnswer().viewpoint_id)));
        // After refresh and one more loadMore, the bar must show 7 from answer 13 rather than 5
        // from answer 11, so the counts follow the answer on the current page.
        page.refresh();
        page.loadMore();
        assertEquals("the third page's bottom bar shows the third answer's agrees", "7", text(page, R.id.tv_agree_num));
    }

    private static WebView webViewIn(View view) {
        // Depth-first search of a view tree that returns the first WebView found, or null when
        // there is none; a view that is not a ViewGroup ends the loop at once.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theAnswersTextIsRenderedIntoTheAnswerPage() {
        AnswersVerticalPageActivity page = openAnswer();
        // The page's web view is the first header of the answer's list (a list that its layout leaves without height for now).
        BaseQuickAdapter<?, ?> blocks = (BaseQuickAdapter<?, ?>) page.getCurrentFragment().getRecyclerView().getAdapter();
        // The web view's shadow records the data last passed to loadDataWithBaseURL, which lets
        // the rendered HTML be read without a real browser.
        ShadowWebView web = shadowOf(webViewIn(blocks.getHeaderLayout()));

        assertTrue("the answer page is loaded", Waits.until(() -> web.getLastLoadDataWithBaseURL() != null));
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>Supply is short.</p>"));
        // Any %@ still in the HTML is treated as a template placeholder that was never filled.
        assertFalse("every placeholder is filled", html.contains("%@"));
    }
}
