package com.galnera.common.launch;

import static org.junit.Assert.assertTrue;

import com.galnera.Waits;
import com.galnera.android.daltavel.DaltaVel;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The experiment platform on a first start, when the config list holds an entry without a key before the others.
 * A class of its own for the same reason as AbTestLaunchTaskTest: this run must start without consent.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestConfigEntriesTest {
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
    public void anEntryWithoutAKeyLeavesTheExperimentsAfterItKept() {
        api.put("/v1/abTest/getConfig", ApiStubServer.ok("[{\"key\":\"\",\"type\":0,\"data\":\"{}\"},"
                + "{\"key\":\"android_New_VipIntroPage\",\"type\":0,\"data\":"
                + ApiStubServer.quote("{\"introduce_url\":\"https://m.portal.example/vipColumn/intro\"}") + "}]"));
        AbTestLaunchTaskTest.startAndAgree();

        assertTrue("the experiment after the keyless entry is kept",
                Waits.until(() -> DaltaVel.get("android_New_VipIntroPage") != null));
    }
}
