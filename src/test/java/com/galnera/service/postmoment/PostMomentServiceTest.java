/*
 * Runs PostMomentService against a local API stub with a logged-in user, then reads the drafts
 * database to see what the service left behind. Three tests stub the moment-adding endpoint and
 * hand the service the same work intent the publish screen builds. They then wait until the
 * recorded post and the draft table show the outcome. Success removes the draft, while a server
 * error or a body without data keeps one draft with status 3. The last test goes through the
 * publish screen instead and expects a refusal before any request is made.
 */
package com.galnera.service.postmoment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.db.DraftsDatabaseManager;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.ui.MomentPublishActivity;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostMomentServiceTest {
    /**
     * Started before each test and stopped after it, so stubs and recorded posts never carry over
     * between tests.
     */
    private ApiStubServer api;
    private DraftsDatabaseManager drafts;

    @Before
    public void logIn() throws Exception {
        api = ApiStubServer.start().pointApp();
        // The drafts are later looked up by this same uid "8", so the two must match for the
        // checks to see anything.
        User user = new User();
        user.uid = "8";
        user.token = "token-8";
        UserCache.setCurrentUser(user);
        drafts = new DraftsDatabaseManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopApi() {
        UserCache.setCurrentUser(null);
        api.stop();
    }

    /** What MomentPublishActivity hands the service for a text moment. */
    private void publish(String text) {
        // The moment carries id 1001 and only text. onHandleWork is called directly on the created
        // service, so the work runs inside the test rather than being queued.
        Intent work = new Intent(RuntimeEnvironment.getApplication(), PostMomentService.class)
                .putExtra("com.galnera.arg_data", new Moment(1001L, text, null, null, null))
                .putExtra("com.galnera.arg_id", -1);
        Robolectric.buildService(PostMomentService.class, work).create().get().onHandleWork(work);
    }

    @Test
    public void aTextMomentIsPostedAndItsDraftRemoved() {
        api.put("/v1/moment/add", ApiStubServer.ok("{\"code\":\"1\",\"moment\":{\"content\":\"Markets open higher\"}}"));
        publish("Markets open higher");

        // Both conditions are waited for together because the post being recorded and the draft
        // being removed may finish at different moments.
        assertTrue(Waits.until(() -> !api.posted("/v1/moment/add").isEmpty() && drafts.get24DraftsListByUid("8").isEmpty()));
        assertEquals("Markets open higher", api.posted("/v1/moment/add").get(0).param("content"));
    }

    @Test
    public void aFailedPostKeepsTheDraftMarkedFailed() {
        api.put("/v1/moment/add", ApiStubServer.error(500, "busy"));
        publish("Markets open higher");

        // After a 500 answer, exactly one draft must remain for the user, with publish status 3.
        assertTrue(Waits.until(() -> {
            List<Moment> left = drafts.get24DraftsListByUid("8");
            return left.size() == 1 && left.get(0).getPublishStatus() == 3;
        }));
    }

    @Test
    public void aPostAnsweredWithoutDataKeepsTheDraftMarkedFailed() {
        // The call succeeds, but its body is the JSON literal null, so it carries no moment; the
        // draft is expected to stay marked the same way as after an error.
        api.put("/v1/moment/add", ApiStubServer.ok("null"));
        publish("Markets open higher");

        assertTrue(Waits.until(() -> {
            List<Moment> left = drafts.get24DraftsListByUid("8");
            return left.size() == 1 && left.get(0).getPublishStatus() == 3;
        }));
    }

    @Test
    public void anEmptyMomentIsRefusedWithTheAppsToast() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentPublishActivity.launchActivity(host, 6007, null);
        // The publish screen is built from the intent that launchActivity actually started, so it
        // opens the way the app opens it.
        Activity publish = Robolectric.buildActivity(MomentPublishActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        publish.findViewById(R.id.text_publish).performClick();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("a toast shows", toast);
        // The toast must use the app's own layout, found through R.id.cl_toast, and its message
        // view must hold the least_have_text string.
        assertNotNull("it is the app's toast", toast.getView().findViewById(R.id.cl_toast));
        assertEquals(publish.getString(R.string.least_have_text), ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        // No moment request was recorded, so the empty text is refused before any network call.
        assertTrue(api.posted("/v1/moment/add").isEmpty());
    }
}
