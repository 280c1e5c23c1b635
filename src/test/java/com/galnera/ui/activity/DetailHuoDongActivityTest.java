package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailHuoDongActivityTest {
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
    public void anEventRowOpensTheEventWithItsTicketAndSponsorButtons() {
        api.put("/active/detail", ApiStubServer.ok("{\"title\":\"Spring summit\",\"state\":\"Sign up now\",\"state_int\":11,"
                + "\"sponsor_url\":\"https://m.portal.example/sponsor\",\"sponsor_text\":\"Sponsor us\","
                + "\"h5_url\":\"https://m.portal.example/event/56\"}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The event rows (HuoDongHolder) open the detail with the event id as "hid".
        Intent intent = new Intent(host, DetailHuoDongActivity.class).putExtra("hid", "56");
        DetailHuoDongActivity event = Robolectric.buildActivity(DetailHuoDongActivity.class, intent).setup().get();

        assertTrue("the ticket button shows its state", Waits.until(() -> Screens.shows(event, "Sign up now")));
        assertTrue("the sponsor button shows", Screens.shows(event, "Sponsor us"));
        Screens.show("huodong-detail", event);
        assertEquals("56", api.posted("/active/detail").get(0).param("hid"));
    }

    @Test
    public void theEventListShowsTheEventsAndARowOpensItsEvent() {
        api.put("/active/index", ApiStubServer.ok("{\"title\":\"Events\",\"datalist\":[{\"hid\":\"56\",\"title\":\"Spring summit\",\"city\":\"Shanghai\"},"
                + "{\"hid\":\"57\",\"title\":\"Autumn forum\",\"city\":\"Beijing\"}]}"));
        ListHuoDongActivity list = Robolectric.buildActivity(ListHuoDongActivity.class).setup().get();

        assertTrue("both events show", Waits.until(() -> Screens.shows(list, "Spring summit") && Screens.shows(list, "Autumn forum")));
        Screens.show("huodong-list", list);
        ListView rows = list.findViewById(R.id.listview);
        rows.getChildAt(1).findViewById(R.id.item_all).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailHuoDongActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("57", next.getStringExtra("hid"));
    }
}
