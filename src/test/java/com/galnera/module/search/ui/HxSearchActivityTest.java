/*
 * Checks that the search home lists both earlier keywords and stored read articles. The test seeds
 * two read records, launches the search screen from a plain host activity and submits two keywords
 * through the editor's search action. It then checks the stub server received both posts, last
 * keyword second. A second search activity is built from the same intent, and the test waits for
 * both keywords and both article titles to appear there. A fresh stub server is started before
 * each test and stopped after it.
 */
package com.galnera.module.search.ui;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HxSearchActivityTest {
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
    public void searchedKeywordsAndReadArticlesShowOnTheSearchHome() {
        // An empty JSON object is enough as the search response because the test checks only what
        // was posted.
        api.put("/api/index", ApiStubServer.ok("{}"));
        HxReadRecorder reads = HxReadRecorder.newInstance(RuntimeEnvironment.getApplication());
        // Records "71" and "72" carry the timestamps 1L and 2L, and their titles are the text the
        // search home must show later.
        reads.insertOrReplaceTx(new HxReadRecord(null, "71", 1, 0, "", "Fab output doubles", 1L));
        reads.insertOrReplaceTx(new HxReadRecord(null, "72", 1, 0, "", "Memory prices climb", 2L));
        // Waits until both records can be read back before any screen opens, so the search home
        // can find them.
        assertTrue(Waits.until(() -> reads.queryByPage(1, 0, 10).size() == 2));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HxSearchActivity.launchActivity(host);
        // Under Robolectric, launchActivity only records the intent on the host, so the test
        // builds the search activity from that intent itself.
        Intent next = shadowOf(host).getNextStartedActivity();
        HxSearchActivity search = Robolectric.buildActivity(HxSearchActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // Each keyword is submitted with the IME search action, so the two passes should produce
        // two posts to the stub.
        for (String keyword : new String[]{"robot", "chips"}) {
            box.setText(keyword);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertTrue(Waits.until(() -> api.posted("/api/index").size() == 2));
        // Posts are kept in order, so index 1 is the second keyword, "chips", sent as param "s".
        assertEquals("chips", api.posted("/api/index").get(1).param("s"));

        // A second instance built from the same intent shows that the history comes from stored
        // state and not from the first instance's views.
        HxSearchActivity again = Robolectric.buildActivity(HxSearchActivity.class, next).setup().get();
        assertTrue("both keywords show in the history", Waits.until(() -> shows(again, "robot") && shows(again, "chips")));
        assertTrue("both read articles show", Waits.until(() -> shows(again, "Fab output doubles") && shows(again, "Memory prices climb")));
        Screens.show("hx-search-home", again);
    }
}
