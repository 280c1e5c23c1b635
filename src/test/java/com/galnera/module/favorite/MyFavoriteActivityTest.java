/*
 * Opens the favourites screen from the mine tab of the main screen and checks its research tab
 * against stub answers from /v1/member/favoriteList. The cases are a one-row first page, a failed
 * load retried from the error view, and removing the last row. openFromMineTab and classOf build
 * whatever activity a tap starts, and researchTab finds the research fragment among the screen's
 * child fragments. A user with a token is cached before each test and cleared after it, alongside
 * starting and stopping the stub server.
 */
package com.galnera.module.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.galnera.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
        User user = new User();
        user.token = "token-1";
        user.username = "Ada";
        UserCache.setCurrentUser(user);
    }

    @After
    public void stopApi() {
        // Clearing the cached user keeps the signed-in state from carrying over into later tests
        // in the same process.
        UserCache.setCurrentUser(null);
        api.stop();
    }

    /** Opens the mine tab, taps the view with the given id and builds the screen it starts. */
    public static Activity openFromMineTab(int id) {
        // Builds the main screen on the mine tab and idles the looper, so the tab fragment has a
        // view before the tap.
        ProMainActivity main = Robolectric.buildActivity(ProMainActivity.class,
                ProMainActivity.createIntent(RuntimeEnvironment.getApplication(), ProMainActivity.TAB_MINE)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab is found by the fragment tag pro_main_tab_3, and requireView throws if that
        // fragment has no view yet.
        main.getSupportFragmentManager().findFragmentByTag("pro_main_tab_3").requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap only records the started intent. Its component class is loaded and built, so
        // callers get a running screen of whatever type was opened.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError, which fails the test instead of making
            // callers handle a checked exception.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFavoriteCountOpensTheFavoritesWithTheResearchTabFromTheApi() {
        // Only requests with type 4 get a row, and every other type gets an empty page.
        api.answer("/v1/member/favoriteList", call -> ApiStubServer.ok("4".equals(call.param("type"))
                ? ApiStubServer.page("{\"moment_id\":\"31\",\"title\":\"Battery output doubles\",\"pro_timestamp\":1700000000}")
                : ApiStubServer.page()));

        Activity favorites = openFromMineTab(R.id.tv_favorite);

        assertTrue(favorites instanceof MyFavoriteActivity);
        assertTrue("the favourited research shows", Waits.until(() -> shows(favorites, "Battery output doubles")));
        Screens.show("my-favorite", favorites);
        // Waits one full second of wall time, so a second page request, if the list made one,
        // would be recorded before the count.
        long end = System.currentTimeMillis() + 1000;
        Waits.until(() -> System.currentTimeMillis() > end);
        assertEquals("a short first page asks for no second one", 1, api.posted("/v1/member/favoriteList").stream()
                .filter(c -> "4".equals(c.param("type"))).count());
    }

    @Test
    public void aFailedListShowsTheErrorStateAndTappingItLoadsAgain() {
        api.put("/v1/member/favoriteList", ApiStubServer.error(500, "down"));
        MyFavoriteActivity favorites = (MyFavoriteActivity) openFromMineTab(R.id.tv_favorite);
        ProBaseMyFavoriteFragment<?> tab = researchTab(favorites);

        // The 500 from the stub must move the research tab's state layout to STATE_ERROR.
        assertTrue("the error state shows", Waits.until(() -> tab.mMultiStateLayout.getState() == ProBaseMyFavoriteFragment.STATE_ERROR));

        // The stub is swapped before the error view is tapped, so the retry request gets the
        // one-row page.
        api.put("/v1/member/favoriteList", ApiStubServer.ok(ApiStubServer.page("{\"moment_id\":\"32\",\"title\":\"Grid storage orders\"}")));
        tab.mMultiStateLayout.getNetworkErrorView().performClick();
        assertTrue("the retry shows the list", Waits.until(() -> shows(favorites, "Grid storage orders")));
    }

    @Test
    public void unfavouritingTheLastRowTellsTheServerAndShowsTheEmptyState() {
        api.answer("/v1/member/favoriteList", call -> ApiStubServer.ok("4".equals(call.param("type"))
                ? ApiStubServer.page("{\"moment_id\":\"33\",\"title\":\"Solar tariffs\"}") : ApiStubServer.page()));
        MyFavoriteActivity favorites = (MyFavoriteActivity) openFromMineTab(R.id.tv_favorite);
        assertTrue(Waits.until(() -> shows(favorites, "Solar tariffs")));
        ProBaseMyFavoriteFragment<?> tab = researchTab(favorites);

        // A long press on the only row opens a confirm dialog, and idling lets it show before its
        // positive button is tapped.
        tab.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        assertTrue("the server is told", Waits.until(() -> !api.posted("/v1/favorite/delete").isEmpty()));
        // The delete carries the row's moment_id, 33, as object_id.
        assertEquals("33", api.posted("/v1/favorite/delete").get(0).param("object_id"));
        assertEquals("25", api.posted("/v1/favorite/delete").get(0).param("object_type"));
        assertEquals(ProBaseMyFavoriteFragment.STATE_EMPTY, tab.mMultiStateLayout.getState());
    }

    static ProBaseMyFavoriteFragment<?> researchTab(MyFavoriteActivity favorites) {
        // The research fragment sits among the child fragments of the fragment in
        // android.R.id.content. The get call throws if none of them is a
        // ProFavoriteInvestmentResearchFragment.
        return (ProBaseMyFavoriteFragment<?>) favorites.getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProFavoriteInvestmentResearchFragment).findFirst().get();
    }
}
