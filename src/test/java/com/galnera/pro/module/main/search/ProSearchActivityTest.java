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
        api.put("/api/pro/index", ApiStubServer.ok("{\"depth\":" + ApiStubServer.page(
                "{\"aid\":\"7\",\"title\":\"Robots in the factory\",\"author\":\"Ada\",\"vip_column_id\":\"3\"}") + "}"));
        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class).setup().get();
        ProSearchActivity.start(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the search screen opens", next);
        ProSearchActivity search = Robolectric.buildActivity(ProSearchActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText box = search.findViewById(R.id.et_search);
        box.setText("robot");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue("the keyword is searched", Waits.until(() -> !api.posted("/api/pro/index").isEmpty()));
        assertEquals("robot", api.posted("/api/pro/index").get(0).param("s"));
        assertTrue("the results come", Waits.until(() -> search.findViewById(R.id.fl_tab_layout_parent).isShown()));
        assertTrue("the result is seen", Waits.until(() -> Screens.shows(search, "Robots in the factory")));
        Screens.show("search-result", search);
    }
}
