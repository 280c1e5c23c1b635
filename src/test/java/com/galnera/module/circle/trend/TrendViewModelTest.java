/*
 * Runs the trend view model with no UI against a stub API. It loads one trend whose detail allows
 * comments and waits for the first comment page to reach the UI state. It then asks for more and
 * checks that the second commentList request carries last_comment_id "12", the id of the last
 * comment in the first page.
 */
package com.galnera.module.circle.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendViewModelTest {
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
    public void moreCommentsAreAskedForAfterTheLastLoadedComment() {
        // The detail allows comments. The single commentList answer below serves both of the
        // requests that follow.
        api.put("/v1/industrialCircle/dynamicDetail", ApiStubServer.ok("{\"object_id\":\"7\",\"is_allow_comment\":true}"));
        api.put("/pro/index/commentList", ApiStubServer.ok(
                "{\"datalist\":[{\"comment_id\":\"11\",\"content\":\"First\"},{\"comment_id\":\"12\",\"content\":\"Second\"}],\"total\":2}"));
        TrendViewModel model = new TrendViewModel();

        model.loadTrend("7");
        // A non-null comment list value marks the first page as handled, so loadComments has a
        // last loaded comment to page on from.
        assertTrue("the first page of comments arrives", Waits.until(() -> model.getUiState().getCommentList().getValue() != null));
        // Called only after the first page arrived; calling it earlier would leave no last comment
        // id to send.
        model.loadComments("7");

        assertTrue("the next page is asked for", Waits.until(() -> api.posted("/pro/index/commentList").size() == 2));
        // Index 1 is the second request. "12" is the id of the second, and last, comment in the
        // first answer.
        assertEquals("12", api.posted("/pro/index/commentList").get(1).param("last_comment_id"));
    }
}
