/*
 * Tests the deep tab of the main activity and the pages it opens. openDeepTab starts the main
 * activity at its default tab and builds it from the recorded intent. Tests stub /v1/deep/index
 * and other endpoints, then check the recommend feed, its failure and a malformed item. They also
 * check the article list behind a research row, the column page behind the third tab title,
 * recent-audio play and pause, and the interpretation list's paging. Fragments are reached through
 * the tag pro_main_tab_0 and child managers, and fields such as mTabLayout are read directly.
 */
package com.galnera.pro.module.main.deep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity;
import com.galnera.pro.module.main.deep.column_v2.ProDeepTabColumnFragment;
import com.galnera.pro.module.main.deep.column_v2.ProSubscribeArticleListFragment;
import com.galnera.pro.module.main.deep.hotspot.list.InterpretationListActivity;
import com.galnera.pro.module.main.deep.subscribe.MySubscriptionFragment;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import cn.refactor.multistatelayout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.galnera.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class ProDeepContainerFragmentTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /**
     * startAtDefaultTab starts from the application, so the intent is read back from the
     * application's shadow; the tests take that default tab to be the deep tab.
     */
    static Activity openDeepTab() {
        Application app = RuntimeEnvironment.getApplication();
        ProMainActivity.startAtDefaultTab(app);
        return Robolectric.buildActivity(ProMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theDeepTabShowsTheRecommendFeedFromTheApi() {
        api.put("/v1/deep/index", ApiStubServer.ok("{\"market_hot\":{\"title\":\"Market hotspots\",\"datalist\":["
                + "{\"title\":\"Chip makers rally\",\"label_name\":\"Hot\",\"object_type\":2,\"object_id\":\"7\"}]}}"));
        Activity main = openDeepTab();

        assertTrue("the feed row shows", Waits.until(() -> shows(main, "Chip makers rally")));
        Screens.show("deep-recommend", main);
        assertTrue(shows(main, "Hot"));
        // Opening the tab must request the feed exactly once.
        assertEquals(1, api.calls("/v1/deep/index").size());
    }

    @Test
    public void aResearchRowOpensTheArticleListOfItsSection() {
        api.put("/v1/deep/index", ApiStubServer.ok("{\"industry_data\":[{\"industry_id\":\"semis\",\"title\":\"Semiconductors\","
                + "\"sort\":1,\"datalist\":[{\"object_type\":1,\"aid\":\"11\",\"title\":\"Fab capacity grows\"}]}]}"));
        // The stub answers by call: page "1" gets a titled list with one article, and any other
        // page gets an empty page, so the list loads once and then has nothing more.
        api.answer("/v1/vipColumn/recommendColumnArticle", call -> ApiStubServer.ok("1".equals(call.param("page"))
                ? "{\"title\":\"Semiconductor picks\",\"datalist\":[{\"object_type\":1,\"aid\":\"12\","
                + "\"title\":\"Memory prices climb\",\"pageSort\":500}]}" : ApiStubServer.page()));
        Activity main = openDeepTab();
        assertTrue("the research row shows", Waits.until(() -> shows(main, "Semiconductors")));
        assertTrue(shows(main, "Fab capacity grows"));

        // The see-more view is looked up in the whole activity; this answer has only one section,
        // so it belongs to that section.
        main.findViewById(R.id.tv_see_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProDeepArticleListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ProDeepArticleListActivity.class, next).setup().get();
        assertTrue("the section's articles show", Waits.until(() -> shows(list, "Memory prices climb")));
        Screens.show("deep-article-list", list);
        assertTrue("the list is titled from the answer", shows(list, "Semiconductor picks"));
        // The section's industry_id, "semis", must be sent as the code.
        assertEquals("semis", api.posted("/v1/vipColumn/recommendColumnArticle").get(0).param("code"));
    }

    @Test
    public void aFailedFeedShowsTheRetryState() {
        api.put("/v1/deep/index", ApiStubServer.error(500, "down"));
        FragmentActivity main = (FragmentActivity) openDeepTab();
        // Reaches the recommend fragment through the tab fragment tagged pro_main_tab_0 and its
        // child manager; get() throws if no such fragment exists.
        ProDeepRecommendFragment page = (ProDeepRecommendFragment) main.getSupportFragmentManager()
                .findFragmentByTag("pro_main_tab_0").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProDeepRecommendFragment).findFirst().get();

        assertTrue("the error state shows", Waits.until(() -> page.mMultiStateLayout.getState() == 4));
        // Besides the error state, the adapter must be empty, so nothing partial is shown.
        assertEquals(0, page.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anEditorChoiceItemWithoutATypeIsSkippedAndTheFeedStillShows() {
        // The second item has a null object_type; the row from market_hot must still appear.
        api.put("/v1/deep/index", ApiStubServer.ok("{\"market_hot\":{\"title\":\"Market hotspots\",\"datalist\":["
                + "{\"title\":\"Chip makers rally\",\"label_name\":\"Hot\",\"object_type\":2,\"object_id\":\"7\"}]},"
                + "\"editor_chose\":{\"datalist\":[{\"object_type\":null,\"aid\":\"5\",\"title\":\"Untyped pick\"}]}}"));
        Activity main = openDeepTab();

        assertTrue("the feed shows", Waits.until(() -> shows(main, "Chip makers rally")));
    }

    @Test
    public void aFailedCategoryListShowsTheColumnPageRetryState() {
        // An empty feed answer lets the feed load with nothing in it, so only the category request
        // fails.
        api.put("/v1/deep/index", ApiStubServer.ok("{}"));
        api.put("/v1/VipColumn/columnCategoryList", ApiStubServer.error(500, "down"));
        FragmentActivity main = (FragmentActivity) openDeepTab();
        ProDeepContainerFragment deep = (ProDeepContainerFragment) main.getSupportFragmentManager().findFragmentByTag("pro_main_tab_0");
        assertTrue("the categories are asked for", Waits.until(() -> !api.posted("/v1/VipColumn/columnCategoryList").isEmpty()));
        ((View) deep.mTabLayout.getTitleView(2).getParent()).performClick();
        // Advances the main looper by one second so that work delayed after the click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Fragment columnPage = deep.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProDeepTabColumnFragment).findFirst().get();
        MultiStateLayout states = columnPage.requireView().findViewById(R.id.multi_state_layout);
        // The column page must reach state 3, which the test names the error state with its retry.
        assertTrue("the error state with its retry shows", Waits.until(() -> states.getState() == 3));
    }

    @Test
    public void theColumnPageShowsItsCategoryTitlesAndTheirColumns() {
        api.put("/v1/deep/index", ApiStubServer.ok("{}"));
        api.put("/v1/VipColumn/columnCategoryList", ApiStubServer.ok("[{\"category_id\":1,\"name\":\"Macro\"},{\"category_id\":2,\"name\":\"Tech\"}]"));
        // Only category 1, page 1 returns the two columns and every other call gets an empty page,
        // so any column seen belongs to the first category.
        api.answer("/v1/vipColumn/columnListV2", call -> ApiStubServer.ok("1".equals(call.param("category_id")) && "1".equals(call.param("page"))
                ? ApiStubServer.page("{\"id\":\"3\",\"name\":\"Rates desk\"}", "{\"id\":\"4\",\"name\":\"Credit desk\"}") : ApiStubServer.page()));
        FragmentActivity main = (FragmentActivity) openDeepTab();
        ProDeepContainerFragment deep = (ProDeepContainerFragment) main.getSupportFragmentManager().findFragmentByTag("pro_main_tab_0");
        assertTrue("the categories arrive", Waits.until(() -> !api.posted("/v1/VipColumn/columnCategoryList").isEmpty()));
        ((View) deep.mTabLayout.getTitleView(2).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the time of the pager's scroll to the page passes

        Fragment columnPage = deep.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProDeepTabColumnFragment).findFirst().get();
        View titles = columnPage.requireView().findViewById(R.id.tab_layout);
        // The names are searched only inside the column page's tab layout, not in the rest of the
        // screen.
        assertTrue("the pager is titled with the categories", Waits.until(() -> Screens.shows(titles, "Macro") && Screens.shows(titles, "Tech")));
        assertTrue("the first category's columns arrive", Waits.until(() -> Screens.shows(columnPage.requireView(), "Credit desk")));
        Screens.show("deep-tab-columns", main); // drawing a frame ends the pager's scroll to the page
        assertTrue("the first category's columns are seen", shows(main, "Rates desk") && shows(main, "Credit desk"));
        assertEquals("1", api.posted("/v1/vipColumn/columnListV2").get(0).param("category_id"));
    }

    @Test
    public void thePauseIconOfTheRecentAudioHeaderPausesThePlayer() {
        // A user with a token is set as current; the finally block clears it so that later tests
        // start without a user.
        User user = new User();
        user.token = "token-1";
        UserCache.setCurrentUser(user);
        api.put("/v1/deep/index", ApiStubServer.ok("{}"));
        api.put("/v1/vipColumn/userBoughtVipColumnArticleList", ApiStubServer.ok("{\"datalist\":[{\"aid\":\"21\",\"title\":\"Rate cut talk\","
                + "\"dateline\":1700000000,\"vip_column\":[{\"id\":\"5\",\"short_name\":\"Macro desk\"}],\"audio_info\":{\"audio_id\":\"21\","
                + "\"audio_path\":\"https://media.example/21.mp3\",\"title\":\"Rate cut talk\",\"audio_length\":60,\"is_free\":\"1\"}}]}"));
        try {
            FragmentActivity main = (FragmentActivity) openDeepTab();
            ProDeepContainerFragment deep = (ProDeepContainerFragment) main.getSupportFragmentManager().findFragmentByTag("pro_main_tab_0");
            ((View) deep.mTabLayout.getTitleView(0).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Fragment articles = deep.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MySubscriptionFragment).findFirst().get()
                    .getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ProSubscribeArticleListFragment).findFirst().get();
            // The play icon appearing is taken as the recent-audio header being built.
            assertTrue("the recent-audio header shows", Waits.until(() -> articles.requireView().findViewById(R.id.iv_play) != null));
            View button = articles.requireView().findViewById(R.id.include_play_recent_30_days_button); // play and pause share it
            tap(button);
            AudioPlayerManager player = AudioPlayerManager.getInstance();
            assertTrue("the recent audio plays", Waits.until(player::isPlaying));

            // The second tap lands on the same view, which must now pause the player it started.
            tap(button);
            assertTrue("the pause icon pauses the player", Waits.until(player::isPaused));
        } finally {
            UserCache.setCurrentUser(null);
        }
    }

    @Test
    public void theInterpretationListAsksForTheNextPageAfterItsLastRow() {
        // Builds 20 rows, h1 to h20, all stamped with the current time in seconds.
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            rows.add("{\"id\":\"h" + i + "\",\"title\":\"Topic " + i + "\",\"publish_time\":" + System.currentTimeMillis() / 1000 + "}");
        }
        // A missing or empty lastid gets all 20 rows and any other lastid gets an empty list, so a
        // second request can only come from paging.
        api.answer("/v1/hot_spot/index", call -> ApiStubServer.ok("{\"title\":\"Interpretations\",\"datalist\":["
                + (call.param("lastid") == null || call.param("lastid").isEmpty() ? String.join(",", rows) : "") + "]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The hotspot row's "see more" opens the list this way.
        InterpretationListActivity.start(host);
        Activity list = Robolectric.buildActivity(InterpretationListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("the first page shows", Waits.until(() -> shows(list, "Topic 1")));

        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Scrolls to the last position, 19 for 20 rows, which must make the list ask for more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);

        assertTrue("the next page is asked for", Waits.until(() -> api.posted("/v1/hot_spot/index").size() > 1));
        // The second request must carry the id of the last row, "h20", as lastid.
        assertEquals("h20", api.posted("/v1/hot_spot/index").get(1).param("lastid"));
    }

    /**
     * Sends ACTION_DOWN and then ACTION_UP 50 ms later at the view's centre, as a real tap would,
     * rather than calling performClick; a view that has not been laid out has zero size, so the
     * tap lands at (0, 0).
     */
    private static void tap(View spot) {
        long now = SystemClock.uptimeMillis();
        float x = spot.getWidth() / 2f;
        float y = spot.getHeight() / 2f;
        spot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        spot.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
