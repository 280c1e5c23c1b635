/*
 * Queues analytics events with HaAgent before a splash activity brings the app to the front, then
 * inspects what the stub receives. The session route is put before each test so a heartbeat gets a
 * session id. The first test expects the session call before any report and the report to go to a
 * host containing "log". The second sets a batch split count of two, lets the first report attempt
 * go out with no report route put, then puts both routes again and resumes the uploader, expecting
 * logs 101 and 103 to arrive in batches of at most two.
 */
package com.galnera.component.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnera.Waits;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.pro.module.splash.ProSplashActivity;

import apistub.ApiStubServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HaAgentTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        api.put("/v1/pro/session", ApiStubServer.ok("{\"session_id\":\"s-1\",\"start_time\":\"1700000000\"}"));
    }

    @After
    public void stopApi() {
        // The upload cycle is stopped before the stub so no cycle from this test keeps running
        // into the next.
        HaAgent.stopCycleUpload();
        api.stop();
    }

    @Test
    public void loggedEventsGoToTheLogHostAfterTheHeartbeatWhenTheAppComesToTheFront() {
        api.put("/v1/pro/report", ApiStubServer.ok("{}"));
        // Object id 4711 is the marker that uploaded looks for in posted batches.
        HaAgent.onEvent(GalreNiaFactory.createLogWithReferIds(1, 4711, 10, 3, 0, 0));
        Robolectric.buildActivity(ProSplashActivity.class).setup();

        assertTrue("the batch is posted", Waits.until(() -> uploaded("4711")));
        // Calls under /v1/pro/ are kept in order; the first of them must be the session call.
        assertEquals("the heartbeat went first", "/v1/pro/session", api.calls().stream()
                .filter(c -> c.path.startsWith("/v1/pro/")).findFirst().get().path);
        assertTrue("to the log host", api.posted("/v1/pro/report").get(0).host.contains("log"));
    }

    @Test
    public void aFailedBatchStaysQueuedAndBatchesAreSplitBySize() {
        HaConfigHolder.setBuilder(new HaConfiguration.Builder().setBatchSplitCount(2));
        // Queues three logs with object ids 101, 102 and 103.
        for (int id = 1; id <= 3; id++) HaAgent.onEvent(GalreNiaFactory.createBasicLog(1, 100 + id, 10, 3));
        Robolectric.buildActivity(ProSplashActivity.class).setup();
        // No /v1/pro/report route has been put in this test, so this first batch is expected to
        // fail.
        assertTrue("the first batch is tried", Waits.until(() -> !api.posted("/v1/pro/report").isEmpty()));

        // With three logs queued and a split count of two, the first posted batch holds two.
        assertEquals("one batch of two was tried", 2, logs(api.posted("/v1/pro/report").get(0).param("data")).length());

        api.clear();
        // After clear, both routes are put again, the session with a new id.
        api.put("/v1/pro/session", ApiStubServer.ok("{\"session_id\":\"s-2\"}"));
        api.put("/v1/pro/report", ApiStubServer.ok("{}"));
        // Resuming the uploader lets the kept logs go out with the next heartbeat.
        HaUploader.resume();
        assertTrue("the kept logs are sent on the next heartbeat", Waits.until(() -> uploaded("101") && uploaded("103")));
        assertTrue("no batch holds more than two logs", api.posted("/v1/pro/report").stream()
                .allMatch(c -> logs(c.param("data")).length() <= 2));
    }

    /**
     * Parses a batch's data parameter as a JSON array; a parse failure becomes an AssertionError
     * carrying the raw data.
     */
    private static JSONArray logs(String data) {
        try {
            return new JSONArray(data);
        } catch (org.json.JSONException e) {
            throw new AssertionError(data, e);
        }
    }

    /**
     * True when any posted report's data contains "object_id": directly followed by the given id.
     */
    private boolean uploaded(String objectId) {
        return api.posted("/v1/pro/report").stream().anyMatch(c -> c.param("data").contains("\"object_id\":" + objectId));
    }
}
