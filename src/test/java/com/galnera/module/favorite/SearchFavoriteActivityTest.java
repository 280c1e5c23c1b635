/*
 * Tests the favourite search screen in two ways: its label list while io work is held back, and
 * the paging cursor after a failed pull-to-refresh. open launches the screen from a plain host and
 * idles the looper so its fragment exists. page returns the SearchFavoriteFragment in
 * android.R.id.content, whose child fragments hold the labels and the results list.
 */
package com.galnera.module.favorite;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;
import cn.refactor.multistatelayout.MultiStateLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class SearchFavoriteActivityTest {
    private static final String LIST = "/v1/favorite/favoriteList";
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    static SearchFavoriteActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchFavoriteActivity.launchActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        SearchFavoriteActivity search = Robolectric.buildActivity(SearchFavoriteActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    static SearchFavoriteFragment page(SearchFavoriteActivity search) {
        return (SearchFavoriteFragment) search.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void theFavoriteSearchOpensWithItsLabelsUnderTheSearchBar() {
        TestScheduler io = new TestScheduler(); // holds the app's io work until the test runs it
        // Every request for the Rx io scheduler returns the test scheduler, so nothing on io runs
        // until triggerActions is called. The finally block restores the default hook even when an
        // assertion fails.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            SearchFavoriteActivity search = open();
            LabelAllFragment labels = (LabelAllFragment) page(search).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof LabelAllFragment).findFirst().get();

            // Because this is checked before triggerActions, the label fragment must still be in
            // LOADING: its io work has not run yet.
            assertEquals("the loading state shows while the labels are made", MultiStateLayout.State.LOADING,
                    labels.mMultiStateLayout.getState());
            io.triggerActions();
            assertTrue("the labels show", Waits.until(() -> shows(search, "啼鸟")));
            Screens.show("search-favorite", search);
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    @Test
    public void aFailedPullKeepsTheNextPageAfterTheRowsShown() {
        AtomicBoolean down = new AtomicBoolean();
        // A null answer fails the call. While down is false only the first page succeeds, because
        // any request with last_id also gets null. The first page returns the cursor L1.
        api.answer(LIST, call -> down.get() || call.param("last_id") != null ? null : ApiStubServer.ok(
                "{\"last_id\":\"L1\",\"datalist\":[{\"object_id\":\"41\",\"object_type\":1,\"title\":\"Copper imports rise\"}]}"));
        SearchFavoriteActivity search = open();
        SearchFavoriteFragment page = page(search);
        page.mEtSearch.setText("copper");
        // IME_ACTION_SEND on the search field starts the search for copper.
        page.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue("the favourite shows", Waits.until(() -> shows(search, "Copper imports rise")));
        MyFavoriteFragment results = (MyFavoriteFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFavoriteFragment).findFirst().get();
        RecyclerView list = results.mRecyclerView;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue("the second page fails", Waits.until(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail));

        // The calls to LIST go in this order: 1 is the first page, 2 is the load-more with L1 that
        // fails, 3 is the refresh that fails while down is set, and 4 is the footer retry, which
        // must still send L1.
        down.set(true);
        results.mHXRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header pulls down and is released
        // Three posts, with the header no longer refreshing, mean the pull's request has failed
        // and finished.
        assertTrue("the pull fails", Waits.until(() -> api.posted(LIST).size() == 3 && !results.mHXRefreshLayout.isRefreshing()));
        down.set(false);
        assertTrue(Waits.until(() -> list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1) != null));
        // The last adapter position is the load-more footer in its Fail state.
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick(); // the failed footer loads again

        assertTrue("the next page is asked for", Waits.until(() -> api.posted(LIST).size() >= 4));
        assertEquals("after the row shown, not from the first page", "L1", api.posted(LIST).get(3).param("last_id"));
    }
}
