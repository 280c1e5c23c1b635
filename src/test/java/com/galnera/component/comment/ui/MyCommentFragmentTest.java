/*
 * Opens MyCommentActivity against a stubbed comment list and waits for its RecyclerView to bind a
 * row. The first entry has a parent comment, shown in tv_comment_parent as the parent's username
 * and content joined by a colon; the second has none. The test also checks both comment texts are
 * shown on screen and that the first request asks for page 1.
 */
package com.galnera.component.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "My comments" (from the mine tab) lists the user's comments from the API, each under the comment it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentFragmentTest {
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
    public void myCommentsAreListedUnderTheCommentTheyAnswer() {
        api.put("/v1/member/commentList", ApiStubServer.ok("{\"datalist\":[{\"comment_id\":\"31\",\"content\":"
                + "\"I agree\",\"parent_comment\":{\"username\":\"Ann\",\"content\":\"Nice point\"}},"
                + "{\"comment_id\":\"32\",\"content\":\"Not so sure\"}]}"));
        // visible() attaches the activity's window so its views are laid out and can be checked as
        // shown.
        MyCommentActivity screen = Robolectric.buildActivity(MyCommentActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);

        // Rows are bound only after the stub answers, so the wait idles the main looper until a
        // row's comment view exists.
        assertTrue("the comment is listed", Waits.until(() -> list.findViewById(R.id.tv_comment) != null));
        // findViewById returns the first match in view order, which is the first row's comment.
        View row = list.findViewById(R.id.tv_comment);
        assertEquals("I agree", ((TextView) row).getText().toString());
        // Username "Ann" and content "Nice point" give "Ann: Nice point".
        assertEquals("Ann: Nice point", ((TextView) list.findViewById(R.id.tv_comment_parent)).getText().toString());
        assertTrue("both comments show on the screen", Screens.shows(screen, "I agree") && Screens.shows(screen, "Not so sure"));
        // The first request asks for page 1.
        assertEquals("1", api.calls("/v1/member/commentList").get(0).param("page"));
    }
}
