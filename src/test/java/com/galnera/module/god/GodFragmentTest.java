/*
 * Walks from the settings screen's debug tools row to the debug screen and flips its server
 * switch, checking the account API host before and after. The row's tap must start GodActivity,
 * which is then built from the recorded intent. Teardown turns feature toggle B off as well as
 * stopping the stub server.
 */
package com.galnera.module.god;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.pro.module.settings.ProSettingsActivity;
import com.galnera.utils.FeatureToggles;

import app.endpoints.ApiEndpoints;
import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GodFragmentTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        FeatureToggles.setFeatureB(false);
        api.stop();
    }

    @Test
    public void theDebugToolsServerSwitchMovesTheApiToTheTestHosts() {
        ProSettingsActivity settings = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_debug_tools).performClick();
        // Idling lets the work posted by the click start the next activity before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the debug tools row opens a screen", next);
        assertEquals(GodActivity.class.getName(), next.getComponent().getClassName());

        GodActivity god = Robolectric.buildActivity(GodActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat server = god.findViewById(R.id.switch_server);
        // The switch starts checked with the production label, and the account host is the
        // production one.
        assertTrue("the production server is shown as on", server.isChecked() && Screens.shows(god, "Production server"));
        assertEquals("https://pro-api-account.portal.example/", ApiEndpoints.getProAccountApiHost());
        // One click moves the account host to the test host and finishes the debug screen.
        server.performClick();
        assertEquals("https://t-pro-api-account.portal.example/", ApiEndpoints.getProAccountApiHost());
        assertTrue("the screen closes for a new login", god.isFinishing());
    }
}
