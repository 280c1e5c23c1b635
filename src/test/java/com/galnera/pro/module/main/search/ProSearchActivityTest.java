/*
 * Drives the search screen from the main screen against a local stub API, checking that a typed
 * keyword and a tapped history keyword are each posted as the s parameter of the index search. The
 * stub is started and pointed at the app before each test and stopped after it, so each test sets
 * its own replies with put before opening any screen. Both tests idle the main looper after each
 * user action, and wait with Waits.until wherever the outcome depends on a reply.
 */
package com.galnera.pro.module.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.search.keywords.SearchKeywordManager;
import com.galnera.pro.module.main.ProMainActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProSearchActivityTest {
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
    public void typingAKeywordSearchesAndShowsTheResults() {
        // Each section of the combined results carries its head, the title its sticky header draws.
        api.put("/api/pro/index", ApiStubServer.ok("{\"depth\":" + ApiStubServer.page(
                "{\"aid\":\"7\",\"title\":\"Robots in the factory\",\"author\":\"Ada\",\"vip_column_id\":\"3\"}",
                "{\"aid\":\"8\",\"title\":\"Cobots on the line\",\"author\":\"Lin\",\"vip_column_id\":\"3\"}")
                .replaceFirst("\\{", "{\"head\":\"Columns\",") + "}"));
        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class).setup().get();
        ProSearchActivity.start(main);
        // Under Robolectric, ProSearchActivity.start only records the intent, so the test builds
        // the search screen itself from that recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the search screen opens", next);
        ProSearchActivity search = Robolectric.buildActivity(ProSearchActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText box = search.findViewById(R.id.et_search);
        box.setText("robot");
        // Advances main-looper time by half a second after typing, so work the screen posts with a
        // delay can run before the request is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue("the keyword is searched", Waits.until(() -> !api.posted("/api/pro/index").isEmpty()));
        // The typed text is sent unchanged as the s parameter of the first posted search.
        assertEquals("robot", api.posted("/api/pro/index").get(0).param("s"));
        // The results container must become shown, not merely exist in the layout.
        assertTrue("the results come", Waits.until(() -> search.findViewById(R.id.fl_tab_layout_parent).isShown()));
        assertTrue("the results are seen", Waits.until(() -> Screens.shows(search, "Robots in the factory")
                && Screens.shows(search, "Cobots on the line")));
        Screens.show("search-result", search);
    }

    @Test
    public void anEmptyBoxShowsTheSearchHistoryAndTappingAKeywordSearchesIt() {
        // Two keywords are saved before the screen opens; the wait allows the manager to finish
        // storing them before the history is read.
        SearchKeywordManager.getInstance().saveKeyword("robot");
        SearchKeywordManager.getInstance().saveKeyword("chips");
        assertTrue(Waits.until(() -> SearchKeywordManager.getInstance().getRecentKeywords().size() == 2));
        // Both endpoints reply with an empty object, so any loads the screen makes on opening
        // succeed without content of their own.
        api.put("/v1/index/search_page", ApiStubServer.ok("{}"));
        api.put("/api/pro/index", ApiStubServer.ok("{}"));
        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class).setup().get();
        ProSearchActivity.start(main);
        ProSearchActivity search = Robolectric.buildActivity(ProSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue("both past keywords show", Waits.until(() -> Screens.shows(search, "robot") && Screens.shows(search, "chips")));
        Screens.show("search-history", search);
        java.util.ArrayList<android.view.View> chips = new java.util.ArrayList<>();
        // Collects every view in the window whose text matches chips; the first match is taken as
        // the history entry and tapped.
        search.getWindow().getDecorView().findViewsWithText(chips, "chips", android.view.View.FIND_VIEWS_WITH_TEXT);
        chips.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the keyword is searched", Waits.until(() -> !api.posted("/api/pro/index").isEmpty()));
        // A tapped history entry is searched the same way as typed text, arriving as the s
        // parameter.
        assertEquals("chips", api.posted("/api/pro/index").get(0).param("s"));
    }
}
