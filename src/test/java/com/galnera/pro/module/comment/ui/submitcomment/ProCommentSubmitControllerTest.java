/*
 * Tests writing a comment. The first test stubs the permission check and the add endpoint, then
 * shows the controller and waits for the dialog tagged "ProSubmitCommentDialogFragment". It checks
 * the input, the send button and a "0/500" counter, then types and submits. After that it checks
 * that the dialog closes, the posted params are right and the success toast appears. The second
 * test, with no user logged in, attaches the dialog helper and expects the login screen to start
 * with no dialog added. Each test gets a fresh stub server and a fresh MyCommentActivity host.
 */
package com.galnera.pro.module.comment.ui.submitcomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.base.BaseActivity;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.pro.module.login.ProLoginActivity;
import com.galnera.ui.activity.MyCommentActivity;
import com.galnera.utils.UserManager;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProCommentSubmitControllerTest {
    private ApiStubServer api;
    /**
     * Built in setup after the stub server starts, and used by dialog() and both tests.
     */
    private BaseActivity host;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * Returns null while the dialog is not attached, which is why tests poll it and check for its
     * closing.
     */
    private Fragment dialog() {
        return host.getSupportFragmentManager().findFragmentByTag("ProSubmitCommentDialogFragment");
    }

    @Test
    public void aWrittenCommentIsPostedAndTheDialogCloses() {
        // An empty permission response; the dialog is expected only after this check passes.
        api.put("/v1/comment/permission", ApiStubServer.ok("{}"));
        api.put("/v2/index/addComment", ApiStubServer.ok("{\"comment\":{\"comment_id\":7,\"content\":\"Nice point\"}}"));
        ProCommentSubmitController.newInstance(ProSubmitCommentInfo.builderOfAddComment("42", 1)).show(host);

        assertTrue("the comment dialog opens after the permission check",
                Waits.until(() -> dialog() != null && dialog().getView() != null));
        assertTrue("the input and the send button are seen", Screens.seen(dialog().getView().findViewById(R.id.et_content))
                && Screens.seen(dialog().getView().findViewById(R.id.tv_submit)));
        // The counter is a group of text views, and only visible children are joined. With nothing
        // typed and a limit of 500, this gives "0/500".
        ViewGroup counter = dialog().getView().findViewById(R.id.ltlv);
        StringBuilder counted = new StringBuilder();
        for (int i = 0; i < counter.getChildCount(); i++) {
            if (Screens.seen(counter.getChildAt(i))) counted.append(((TextView) counter.getChildAt(i)).getText());
        }
        assertEquals("the counter shows the typed length over the limit", "0/500", counted.toString());
        ((EditText) dialog().getView().findViewById(R.id.et_content)).setText("Nice point");
        dialog().getView().findViewById(R.id.tv_submit).performClick();

        // The dialog is removed after a successful post, so the wait ends only once that happens.
        assertTrue("the dialog closes", Waits.until(() -> dialog() == null));
        ApiStubServer.Call post = api.posted("/v2/index/addComment").get(0);
        assertEquals("1", post.param("object_type"));
        assertEquals("42", post.param("object_id"));
        assertEquals("Nice point", post.param("content"));
        // The toast is compared against the string resource rather than a literal, so the check
        // follows the app's own text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(host.getString(R.string.pro_comment_success), toast.getText().toString());
    }

    @Test
    public void writingACommentWhileLoggedOutOpensTheLoginScreen() {
        // The test relies on no user being logged in at the start.
        assertFalse(UserManager.getInstance().isLoggedIn());
        PrivacyPolicyManager.clearPrivacyState();
        SubmitCommentDialogHelper.create(ProSubmitCommentInfo.builderOfAddComment("42", 1)).attachTo(host);
        // Runs the posted work from attaching the helper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ProLoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // While logged out, the comment dialog must not be added at all.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ProSubmitCommentDialogFragment"));
    }
}
