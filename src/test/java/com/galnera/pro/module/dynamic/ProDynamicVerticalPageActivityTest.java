/*
 * Drives the research-detail page under Robolectric against a stub API that is started before each
 * test and stopped after it. The two page tests stub the moment-detail answer, and in one case the
 * comment list as well. Each starts the page from a host activity with startWithId, rebuilds the
 * recorded intent into a real activity and waits for the loaded views. The last test hands the
 * same comment HTML to two JavaScript bridges and decodes the script each one evaluates, to check
 * that the HTML arrives unchanged.
 */
package com.galnera.pro.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.dynamictemplate.DynamicJsInterface;
import com.galnera.pro.module.dynamic.html.DynamicJsBridge;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProDynamicVerticalPageActivityTest {
    /**
     * Replaced in every setup, so canned answers and recorded calls never carry from one test into
     * the next.
     */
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
    public void aResearchLinkOpensItsDetailFromTheServer() {
        api.put("/v1/company/momentDetail", ApiStubServer.ok(
                "{\"moment_id\":\"88\",\"title\":\"Chip cycle turns\",\"content\":\"<p>Inventories fall</p>\","
                + "\"company_info\":{\"company_id\":\"300750\",\"name\":\"Ningde Battery\",\"market_type\":\"sz\",\"symbol\":\"300750\"}}"));
        api.put("/pro/index/commentList", ApiStubServer.ok("{\"datalist\":[{\"comment_id\":\"3\",\"object_type\":25,"
                + "\"content\":\"Sharp analysis\",\"user_info\":{\"uid\":\"9\",\"username\":\"Lin\"}},{\"comment_id\":\"4\","
                + "\"object_type\":25,\"content\":\"Agree on memory\",\"user_info\":{\"uid\":\"10\",\"username\":\"Kai\"}}],\"total\":2}"));
        MyCommentActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // startWithId only asks the host to start the page; Robolectric records the intent instead
        // of launching it, so the test reads it back and builds the page from it, which also
        // proves the id travels inside the intent.
        ProDynamicVerticalPageActivity.startWithId(host, "88");
        Intent next = shadowOf(host).getNextStartedActivity();
        ProDynamicVerticalPageActivity page = Robolectric.buildActivity(ProDynamicVerticalPageActivity.class, next).setup().get();

        TextView title = page.findViewById(R.id.tv_title);
        String heading = page.getString(R.string.pro_invest_research_detail);
        // The header must become the fixed string resource rather than the moment's own title; the
        // wait covers the asynchronous detail load.
        assertTrue("the detail is loaded and titled", Waits.until(() -> heading.equals(title.getText().toString())));
        // The "88" given to startWithId must come back as the moment_id of the posted detail
        // request.
        assertEquals("88", api.posted("/v1/company/momentDetail").get(0).param("moment_id"));
        // Opening by a single id gives the pager exactly one page.
        assertEquals(1, ((ViewPager2) page.findViewById(R.id.view_pager)).getAdapter().getItemCount());
        assertTrue("the moment's comments are seen", Waits.until(() -> Screens.shows(page, "Sharp analysis")));
        Screens.show("dynamic-detail", page);
        assertTrue("the moment's title is seen", Screens.shows(page, "Chip cycle turns"));
        assertTrue("the second comment is seen", Screens.shows(page, "Agree on memory"));
    }

    @Test
    public void theCompanyBarShowsACompanyAlreadyInTheWatchlistAsAdded() {
        api.put("/v1/company/momentDetail", ApiStubServer.ok(
                "{\"moment_id\":\"89\",\"title\":\"Cells get cheaper\",\"content\":\"<p>Prices fall</p>\","
                + "\"company_info\":{\"company_id\":\"300750\",\"name\":\"Ningde Battery\",\"market_type\":\"sz\","
                + "\"symbol\":\"300750\",\"selected\":true}}"));
        MyCommentActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        ProDynamicVerticalPageActivity.startWithId(host, "89");
        Intent next = shadowOf(host).getNextStartedActivity();
        ProDynamicVerticalPageActivity page = Robolectric.buildActivity(ProDynamicVerticalPageActivity.class, next).setup().get();

        View bar = page.findViewById(R.id.cl_float_root);
        TextView optional = bar.findViewById(R.id.tv_optional_text);
        String added = page.getString(R.string.optional_added);
        // The answer's "selected": true must turn the bar's text into the added string; without
        // that flag a different text would show.
        assertTrue("the bar says the company is added", Waits.until(() -> added.equals(optional.getText().toString())));
    }

    @Test
    public void theCommentAreaHtmlReachesThePageScriptWhole() throws Exception {
        // The HTML holds double quotes and newlines, which must be escaped inside a script call,
        // so an exact round trip shows that nothing is lost or altered on the way.
        String html = "<div class=\"pl-list bg-f3\">\n    <span>Sharp analysis</span>\n</div>\n";
        WebView pro = new WebView(RuntimeEnvironment.getApplication());
        new DynamicJsBridge(pro.getContext(), pro).replaceCommentArea(html);
        assertEquals(html, commentAreaArgument(shadowOf(pro).getLastEvaluatedJavascript()));
        WebView older = new WebView(RuntimeEnvironment.getApplication());
        // The older interface is built with null as its first argument; only its web view is used
        // by this call.
        new DynamicJsInterface(null, older).replaceCommentAreaHtml(html);
        assertEquals(html, commentAreaArgument(shadowOf(older).getLastEvaluatedJavascript()));
    }

    /**
     * Pulls the single argument out of a script shaped like replaceCommentAreaHtml(...). It
     * asserts the prefix and the closing parenthesis, wraps what lies between them in brackets and
     * parses that as a JSON array. For example replaceCommentAreaHtml("<p>\n") becomes ["<p>\n"],
     * whose element 0 is <p> followed by a real newline. A null script or any other shape fails
     * the assertion, and an argument that is not a JSON string makes getString throw.
     */
    private static String commentAreaArgument(String script) throws JSONException {
        String call = "replaceCommentAreaHtml(";
        assertTrue("the page function is called", script != null && script.startsWith(call) && script.endsWith(")"));
        return new JSONArray("[" + script.substring(call.length(), script.length() - 1) + "]").getString(0);
    }
}
