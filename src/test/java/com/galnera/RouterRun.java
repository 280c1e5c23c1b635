package com.galnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galnera.module.circle.detail.CircleDetailActivity;

import apistub.ApiStubServer;
import cn.refactor.columbus.Columbus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A route URI of ProMappingsFactory, as App's RouterInitTask registers it, opens its screen through the router.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterRun {
    private static ApiStubServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Test
    public void circleRouteOpensTheCircleScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        com.galnera.component.privacy.PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(true);
        Columbus.navigation(app, "https://pro.app.example/circle/12").start();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        CircleDetailActivity circle = Robolectric.buildActivity(CircleDetailActivity.class, next).setup().get();
        assertEquals("12", circle.getCircleId());
    }
}
