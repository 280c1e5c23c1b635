/*
 * Stubs the update check with version 9.9.9, a package URL, a description and force_update set to
 * 1, fetches it through MainRepo, and hands the result to AppUpdateManager on a settings screen.
 * The test checks that the ProCommonDialog shows the description and its positive button. It then
 * grants storage permissions, clicks the button, and waits until the stub records a request for
 * the package path.
 */
package com.galnera.component.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.CheckUpdate;
import com.galnera.module.main.MainRepo;
import com.galnera.pro.module.settings.ProSettingsActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The update check from the API offers the new version from the settings screen, and "update" downloads the
 * package from the address the check gave.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        // A new stub is made for each test and stopped after it, even on failure.
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void anOfferedUpdateIsShownAndDownloadedOnUpdate() {
        api.put("/v1/index/checkUpdate", ApiStubServer.ok("{\"last_version\":\"9.9.9\",\"url\":"
                + "\"https://dl.example/newsapp.apk\",\"desc\":\"Faster start\",\"force_update\":1}"));
        ProSettingsActivity settings = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        // toBlocking().first() waits for the first reply, so the check's data is in hand before
        // the manager runs.
        CheckUpdate update = new MainRepo().reqApkVersionInfo().toBlocking().first().body().data;

        // The fetched check data is handed to the manager directly.
        new AppUpdateManager(settings).handleUpdate(update, true);
        // idle lets the dialog's fragment transaction run so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ProCommonDialog");
        TextView message = dialog.requireDialog().findViewById(R.id.tv_message);
        // The stubbed description appears in the dialog message.
        assertTrue(message.getText().toString().contains("Faster start"));
        assertTrue("the message and the update button are seen", Screens.seen(message)
                && Screens.seen(dialog.requireDialog().findViewById(R.id.tv_positive)));

        // The storage permissions are granted before the click that starts the download.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.requireDialog().findViewById(R.id.tv_positive).performClick();
        // The download runs after the click, so the test waits for the stub to record the package
        // request.
        assertTrue("the package is fetched", Waits.until(() -> !api.calls("/newsapp.apk").isEmpty()));
        // The first recorded call for the package carries the host from the check's url, so the
        // download used that address and not the API's base.
        assertEquals("dl.example", api.calls("/newsapp.apk").get(0).host);
    }
}
