/*
 * Tests the comment list sheet that ProCommentListController shows. The first test checks that the
 * sheet shows the stubbed comment and that its request carried object_id 42 and object_type 1. The
 * second opens the sheet, posts a reply through SubmitCommentSender, and listens on the default
 * EventBus. It checks that the success action is published and that no comment-total-change action
 * is. The test instance is itself the subscriber and collects action strings into actions.
 */
package com.galnera.pro.module.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.DialogFragment;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.base.BaseActivity;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentSender;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;
import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ProCommentListControllerTest {
    private ApiStubServer api;
    /**
     * The action of every EventMessage received while registered, in arrival order. It is shared
     * between onEvent and the second test, and it starts empty because JUnit makes a fresh
     * instance for each test.
     */
    private final List<String> actions = new ArrayList<>();

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theCommentSheetListsTheObjectsComments() {
        api.put("/pro/index/commentList", ApiStubServer.ok("{\"datalist\":[{\"comment_id\":\"3\",\"object_type\":1,"
                + "\"content\":\"Sharp analysis\",\"user_info\":{\"uid\":\"9\",\"username\":\"Lin\"}}],\"total\":1}"));
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The first two arguments, 42 and 1, are the object_id and object_type asserted on the
        // request below.
        ProCommentListController.newInstance().setArguments(42, 1, 1).show(host);

        // Polls until the fragment exists, its dialog is created and the comment text is visible
        // in the dialog's decor view.
        boolean listed = Waits.until(() -> {
            DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ProCommentListBottomSheetDialogFragment");
            return sheet != null && sheet.getDialog() != null && Screens.seenIn(sheet.getDialog().getWindow().getDecorView(), "Sharp analysis");
        });
        assertTrue("the sheet lists the comment", listed);
        // The first post to the list endpoint holds the parameters the sheet sent.
        ApiStubServer.Call call = api.posted("/pro/index/commentList").get(0);
        assertEquals("42", call.param("object_id"));
        assertEquals("1", call.param("object_type"));
    }

    @Test
    public void aPostedReplyChangesNoCommentTotalElsewhere() {
        api.put("/pro/index/commentList", ApiStubServer.ok("{\"datalist\":[{\"comment_id\":\"3\",\"object_type\":1,"
                + "\"content\":\"Sharp analysis\",\"user_info\":{\"uid\":\"9\",\"username\":\"Lin\"}}],\"total\":1}"));
        // The reply post is answered with comment id 8 and the content "Agreed".
        api.put("/v2/index/addComment", ApiStubServer.ok("{\"comment\":{\"comment_id\":8,\"content\":\"Agreed\"}}"));
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ProCommentListController.newInstance().setArguments(42, 1, 1).show(host);
        assertTrue("the sheet lists the comment", Waits.until(() -> {
            DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ProCommentListBottomSheetDialogFragment");
            return sheet != null && sheet.getDialog() != null && Screens.seenIn(sheet.getDialog().getWindow().getDecorView(), "Sharp analysis");
        }));
        // Registered only after the sheet lists its comment, so events from opening the sheet are
        // not collected. It is unregistered in finally so the default bus does not keep this
        // instance.
        EventBus.getDefault().register(this);
        try {
            // The reply targets object "42" with the content "Agreed".
            ProSubmitCommentInfo reply = ProSubmitCommentInfo.builderOfReplyComment(3, 1, 3, null, "Reply to Lin").setObjectId("42").setContent("Agreed");
            SubmitCommentSender.create(host, reply).dispatchSubmit();
            assertTrue("the reply is posted", Waits.until(() -> actions.contains("com.galnera.actions_pro_submit_comment_success")));
            // Checked once success has arrived, so a total change announced before or with the
            // success would already be recorded.
            assertFalse("no comment total change is announced", actions.contains("com.galnera.action_pro_comment_total_change"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        actions.add(message.getAction());
    }
}
