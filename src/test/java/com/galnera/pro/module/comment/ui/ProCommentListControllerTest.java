package com.galnera.pro.module.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.DialogFragment;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.base.BaseActivity;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ProCommentListControllerTest {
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
    public void theCommentSheetListsTheObjectsComments() {
        api.put("/pro/index/commentList", ApiStubServer.ok("{\"datalist\":[{\"comment_id\":\"3\",\"object_type\":1,"
                + "\"content\":\"Sharp analysis\",\"user_info\":{\"uid\":\"9\",\"username\":\"Lin\"}}],\"total\":1}"));
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ProCommentListController.newInstance().setArguments(42, 1, 1).show(host);

        boolean listed = Waits.until(() -> {
            DialogFragment sheet = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ProCommentListBottomSheetDialogFragment");
            return sheet != null && sheet.getDialog() != null && Screens.seenIn(sheet.getDialog().getWindow().getDecorView(), "Sharp analysis");
        });
        assertTrue("the sheet lists the comment", listed);
        ApiStubServer.Call call = api.posted("/pro/index/commentList").get(0);
        assertEquals("42", call.param("object_id"));
        assertEquals("1", call.param("object_type"));
    }
}
