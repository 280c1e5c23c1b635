package com.galnera.pro.module.main.deep.audiocolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;

import static com.galnera.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class ProColumnArticleListActivityTest {
    private static final String LIST = "/v1/vipColumn/articleList";
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    static Activity openColumn(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProColumnArticleListActivity.start(host, id, null);
        return Robolectric.buildActivity(ProColumnArticleListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static String columnPage(String status, String... items) {
        return ApiStubServer.ok("{\"total\":" + items.length + ",\"pagesize\":10,\"cur_page\":1,\"column_info\":{\"short_name\":\"Chip Weekly\",\"introduce\":\"Notes on chips\","
                + "\"status\":" + status + ",\"user_buy_status\":{\"status_int\":1}},\"datalist\":[" + String.join(",", items) + "]}");
    }

    @Test
    public void aColumnShowsItsArticlesNumberedNewestFirstUnderItsName() {
        // Two articles on the first page and none after, so scrolling to the end loads no more.
        api.answer(LIST, call -> "1".equals(call.param("page"))
                ? columnPage("0", "{\"aid\":\"1\",\"title\":\"Wafer demand\"}", "{\"aid\":\"2\",\"title\":\"Foundry prices\"}")
                : columnPage("0"));
        Activity list = openColumn("77");

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        ProColumnArticleListAdapter adapter = (ProColumnArticleListAdapter) rows.getAdapter();
        assertTrue("the column's articles load", Waits.until(() -> adapter.getData().size() == 2));
        assertTrue("the articles are seen", Waits.until(() -> shows(list, "Wafer demand") && shows(list, "Foundry prices")));
        Screens.show("column-article-list", list);
        assertTrue("the title comes from the column", shows(list, "Chip Weekly"));
        assertEquals("newest first: the first of two is numbered 2",
                list.getString(R.string.pro_column_article_index, 2) + "Wafer demand", adapter.getData().get(0).title);
        assertEquals("77", api.posted(LIST).get(0).param("column_id"));
        assertEquals("desc", api.posted(LIST).get(0).param("sort"));
    }

    @Test
    public void anOffShelfColumnClosesItsScreen() {
        api.put(LIST, columnPage("1", "{\"aid\":\"3\",\"title\":\"Old notes\"}"));
        Activity list = openColumn("78");

        assertTrue("the screen closes", Waits.until(list::isFinishing));
    }
}
