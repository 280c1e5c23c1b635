/*
 * Robolectric test: builds a push message whose extra holds a custom-URL type and a link, and
 * hands it to PushClickHandler twice, before and after saving the privacy consent. After each call
 * it reads which activity the application started.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.circle.detail.CircleDetailActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push message (the click handler PushInitTask registers) opens the screen its link names, and only once
 * the user has consented.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest {

    @Test
    public void aPushLinkOpensItsScreenOnceConsentIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs pending main-looper tasks first, so work the application queued on start is done
        // before the handler is called.
        shadowOf(Looper.getMainLooper()).idle();
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{},\"extra\":{\"type\":"
                + "\"HXPushCustomUrl\",\"HXPushUrl\":\"https://pro.app.example/circle/12\"}}"));

        new PushClickHandler().dealWithCustomAction(app, message);
        assertNull("nothing opens before consent", shadowOf(app).getNextStartedActivity());

        // Consent is saved between the calls, and the same message object is handled again.
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        new PushClickHandler().dealWithCustomAction(app, message);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The expected id is the 12 that ends the link's path.
        assertEquals("12", next.getStringExtra("com.galnera.arg_circle_id"));
        // The start comes from an application context rather than an activity, and Android
        // requires the new-task flag for such a start.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
