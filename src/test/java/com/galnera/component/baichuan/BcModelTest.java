/*
 * Starts the ad SDK through BcModel twice against the stub: first with no /init route put, after
 * which channel 7's focus ads are empty, then with an /init route listing three ads, after which
 * only the ad with channelCode "c7" comes back for channel 7. Each observable is read by blocking
 * on its first item.
 */
package com.galnera.component.baichuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnera.Waits;

import apistub.ApiStubServer;
import cn.zenvabex.bc.model.BCData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The ad SDK (BCManager) as BcModel starts it: its ad list comes from the ad API and is read per channel. */
@RunWith(RobolectricTestRunner.class)
public class BcModelTest {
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
    public void aFailedInitKeepsNoAdsAndAGoodOneKeepsEachChannelsFocusAds() {
        new BcModel().initAdSdk();
        // Waits until the init request has reached the stub before ads are read.
        assertTrue(Waits.until(() -> !api.calls("/init").isEmpty()));
        // Before any /init route is put, channel 7 reads an empty list.
        assertTrue(first(new BcModel().getNewsFocusBcDataList(7)).isEmpty());

        // Plan 1 is on c7, plan 2 on c8 and plan 3 has no channel code, so one ad is expected for
        // channel 7.
        api.put("/init", "[{\"planId\":\"1\",\"type\":\"C_FOCUS\",\"adStyle\":\"IMG\",\"channelCode\":\"c7\",\"space\":\"a\"},"
                + "{\"planId\":\"2\",\"type\":\"C_FOCUS\",\"adStyle\":\"IMG\",\"channelCode\":\"c8\",\"space\":\"b\"},"
                + "{\"planId\":\"3\",\"type\":\"C_FOCUS\",\"adStyle\":\"IMG\",\"space\":\"c\"}]");
        new BcModel().initAdSdk();
        assertTrue(Waits.until(() -> !first(new BcModel().getNewsFocusBcDataList(7)).isEmpty()));
        List<BCData> ads = first(new BcModel().getNewsFocusBcDataList(7));
        assertEquals(1, ads.size());
        assertEquals("1", ads.get(0).planId);
        // The second init request, at index 1, carries the placeholder app key as appId.
        assertEquals("YOUR_BC_APP_KEY", api.calls("/init").get(1).param("appId"));
    }

    private static List<BCData> first(rx.Observable<List<BCData>> ads) {
        // BlockingObservable.first waits for the first item and throws if the observable completes
        // without one.
        return ads.toBlocking().first();
    }
}
