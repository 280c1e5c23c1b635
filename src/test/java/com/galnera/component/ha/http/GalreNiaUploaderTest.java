/*
 * Runs GalreNiaUploader against a local ApiStubServer and checks which Throwable reaches
 * UploadCallback.onFailure in three cases: an API error body, a 404 from an unregistered path, and
 * truncated JSON. failureOfUpload uploads one log and waits for either callback. It turns a
 * success into an AssertionError, so the caller's instanceof checks fail instead of the wait
 * hanging. Each case rewires the stub's routes before the next upload, so the order of the put and
 * clear calls matters.
 */
package com.galnera.component.ha.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import com.galnera.Waits;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.net.exception.HXResponseException;
import com.google.gson.JsonSyntaxException;

import app.http.error.HttpStatusException;
import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The error paths of the app's response handling (converter and subscriber), as the log upload meets them. */
@RunWith(RobolectricTestRunner.class)
public class GalreNiaUploaderTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        // A new stub is made for each test; the After method stops it even when the test fails.
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void aServerErrorAnHttpErrorAndBadJsonEachFailTheBatchWithTheirCause() {
        // The stub answers the report path with an API error carrying code 4001 and a message.
        api.put("/v1/pro/report", ApiStubServer.error(4001, "Try again later"));
        Throwable serverError = failureOfUpload();
        assertTrue(serverError instanceof HXResponseException);
        assertEquals("Try again later", serverError.getMessage());
        // Both the stubbed message and code 4001 come back on the HXResponseException, the message
        // as getMessage and the code on its response error.
        assertEquals(4001, ((HXResponseException) serverError).getResponseError().code);

        // Clearing removes the report route, so the next upload hits a path the stub does not
        // know.
        api.clear();
        assertTrue("an unknown path answers 404", failureOfUpload() instanceof HttpStatusException);

        // The body stops right after the opening bracket of data, so JSON parsing fails; the Gson
        // exception reaches onFailure as itself, not wrapped.
        api.put("/v1/pro/report", "{\"success\":true,\"data\":[");
        assertTrue("a cut-off body", failureOfUpload() instanceof JsonSyntaxException);
    }

    private Throwable failureOfUpload() {
        // One log is built per upload; the same list must be handed back in onFailure.
        List<GalreNia> logs = Collections.singletonList(GalreNiaFactory.createBasicLog(1, 7, 10, 3));
        AtomicReference<Throwable> failure = new AtomicReference<>();
        GalreNiaUploader.create().upload(logs, new GalreNiaUploader.UploadCallback() {
            @Override
            public void onSuccess(@NonNull List<GalreNia> sent) {
                // A success is stored as an AssertionError so the wait still ends and the caller's
                // type check fails.
                failure.set(new AssertionError("uploaded"));
            }

            @Override
            public void onFailure(Throwable error, @NonNull List<GalreNia> sent) {
                // The failed batch comes back equal to the list that was sent.
                assertEquals(logs, sent);
                failure.set(error);
            }
        });
        // The callback can arrive after upload returns, so the test waits until one of them has
        // stored a Throwable.
        assertTrue("the upload ends", Waits.until(() -> failure.get() != null));
        return failure.get();
    }
}
