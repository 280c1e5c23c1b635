/*
 * Builds the paid column article list from createIntent with column id 5, type 3 and short name
 * Macro, against stubbed column detail and article list routes. The article list route answers by
 * page: page 1 carries the column info and two articles, and any other page gets an empty object.
 * The test waits for the first title, calls Screens.show, then checks the second title.
 */
package com.galnera.ui.activity;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paid column's row opens its article list, which shows the column's articles. */
@RunWith(RobolectricTestRunner.class)
public class PayColumnArticleListActivityTest {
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
    public void theColumnsArticlesShow() {
        // The same column JSON is used for the detail route and as column_info in the first page,
        // so both agree on id 5 and type 3.
        String column = "{\"column_id\":\"5\",\"column_type\":3,\"column_name\":\"Macro notes\",\"short_name\":\"Macro\",\"introduce\":\"Weekly macro\"}";
        api.put("/v1/vipColumn/vipColumnDetail", ApiStubServer.ok(column));
        // Only page 1 has data; any later page gets {} with no datalist.
        api.answer("/v1/vipColumn/articleList", call -> ApiStubServer.ok("1".equals(call.param("page"))
                ? "{\"column_info\":" + column + ",\"datalist\":[{\"aid\":\"101\",\"title\":\"Gold rallies\"},"
                + "{\"aid\":\"102\",\"title\":\"Oil slips\"}]}" : "{}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PayColumnArticleListActivity list = Robolectric.buildActivity(PayColumnArticleListActivity.class,
                PayColumnArticleListActivity.createIntent(host, "5", 3, "Macro")).setup().visible().get();

        assertTrue("the first article shows", Waits.until(() -> shows(list, "Gold rallies")));
        Screens.show("pay-column-article-list", list);
        // Both titles come in the same page, so once the first shows the second needs no further
        // wait.
        assertTrue("the second article shows", shows(list, "Oil slips"));
    }
}
