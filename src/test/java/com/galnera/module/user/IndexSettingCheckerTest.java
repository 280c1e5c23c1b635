/*
 * Checks that the settings fetched when the main screen starts lead to an update dialog. The stub
 * answers the settings endpoint with an update block whose description is "Faster start". The test
 * starts ProMainActivity at its default tab from the application and builds it from the recorded
 * intent. It then waits for the dialog fragment tagged "ProCommonDialog" and checks that its
 * message contains the description and that the message and positive button are visible.
 */
package com.galnera.module.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.pro.module.main.ProMainActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home settings fetched when the main screen opens carry an update check; an offered update is shown there as
 * priority task 30.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexSettingCheckerTest {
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
    public void theMainScreenOffersTheUpdateTheSettingsCarry() {
        // The update block also carries version 9.9.9 and force_update 1, but only desc is
        // asserted, through the dialog message.
        api.put("/v1/index/setting", ApiStubServer.ok("{\"update\":{\"last_version\":\"9.9.9\",\"url\":"
                + "\"https://dl.example/newsapp.apk\",\"desc\":\"Faster start\",\"force_update\":1}}"));
        Application app = RuntimeEnvironment.getApplication();
        // The start comes from the application context, so its intent is read from the
        // application's shadow and not from an activity's.
        ProMainActivity.startAtDefaultTab(app);
        FragmentActivity main = Robolectric.buildActivity(ProMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The dialog can only appear after the settings response is handled, so the test polls for
        // it and does not look it up at once.
        assertTrue("the update dialog shows", Waits.until(() ->
                main.getSupportFragmentManager().findFragmentByTag("ProCommonDialog") != null));
        // The fragment is looked up again after the wait because the wait only yields a boolean.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ProCommonDialog");
        TextView message = dialog.requireDialog().findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().contains("Faster start"));
        assertTrue("the message and the update button are seen", Screens.seen(message)
                && Screens.seen(dialog.requireDialog().findViewById(R.id.tv_positive)));
    }
}
