/*
 * Drives CorpusDetailActivity against a stubbed "/collection/detail" response. Each test starts
 * the screen through launchActivity's intent and waits for rows to render. The tests check that
 * the collection's articles and authors show up. They check that a row holding the article list is
 * registered on the default EventBus while shown and unregistered after destroy. They check that
 * the article rows come back after a dark-mode event posted while they are off-screen. They also
 * check that a follow event posted elsewhere flips an author's row to the followed label.
 */
package com.galnera.module.article.ui;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.event.Event;

import apistub.ApiStubServer;
import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CorpusDetailActivityTest {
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
    public void aCollectionShowsItsArticlesAndItsAuthors() {
        // Two articles and two authors on one page each (total_page 1), so the screen has nothing
        // further to page in.
        api.put("/collection/detail", ApiStubServer.ok("{\"id\":\"5\",\"name\":\"Chip week\",\"summary\":\"All about chips\","
                + "\"article_list\":{\"total_page\":1,\"datalist\":[{\"aid\":\"71\",\"title\":\"Fab output doubles\",\"pageSort\":9},"
                + "{\"aid\":\"72\",\"title\":\"Memory prices climb\",\"pageSort\":8}]},\"author_list\":{\"total\":2,\"total_page\":1,"
                + "\"datalist\":[{\"uid\":\"3\",\"username\":\"Ada Writer\"},{\"uid\":\"4\",\"username\":\"Lin Writer\"}]}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launchActivity only queues an intent on the host; the next line takes it and the
        // activity is built from that intent, so the test covers the extras launchActivity writes.
        CorpusDetailActivity.launchActivity(host, "5");
        Intent next = shadowOf(host).getNextStartedActivity();
        CorpusDetailActivity corpus = Robolectric.buildActivity(CorpusDetailActivity.class, next).setup().get();

        assertTrue("both articles show", Waits.until(() -> shows(corpus, "Fab output doubles") && shows(corpus, "Memory prices climb")));
        Screens.show("corpus-detail", corpus);
        assertTrue("the collection's title shows", shows(corpus, "Chip week"));
        ((RecyclerView) corpus.findViewById(R.id.recyclerViewAuthor)).scrollToPosition(3);
        assertTrue("both authors show below", Waits.until(() -> shows(corpus, "Ada Writer") && shows(corpus, "Lin Writer")));
        // The collection id given to launchActivity must arrive as the collection_id form field of
        // the first POST.
        assertEquals("5", api.posted("/collection/detail").get(0).param("collection_id"));
    }

    @Test
    public void leavingTheCollectionStopsItsArticleRowListening() {
        api.put("/collection/detail", ApiStubServer.ok("{\"id\":\"5\",\"name\":\"Chip week\",\"summary\":\"All about chips\","
                + "\"article_list\":{\"total_page\":1,\"datalist\":[{\"aid\":\"71\",\"title\":\"Fab output doubles\",\"pageSort\":9}]},"
                + "\"author_list\":{\"total\":1,\"total_page\":1,\"datalist\":[{\"uid\":\"3\",\"username\":\"Ada Writer\"}]}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CorpusDetailActivity.launchActivity(host, "5");
        ActivityController<CorpusDetailActivity> controller =
                Robolectric.buildActivity(CorpusDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        CorpusDetailActivity corpus = controller.get();
        assertTrue("the article shows", Waits.until(() -> shows(corpus, "Fab output doubles")));

        // Starts at the nested article list and climbs parents until the next parent is the outer
        // RecyclerView, so row ends up as that list's direct child, the item view whose ViewHolder
        // can be looked up.
        View row = corpus.findViewById(R.id.recycler_view_article);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Object articleRow = ((RecyclerView) row.getParent()).getChildViewHolder(row);
        // The holder is what registers on the bus, so it is checked directly rather than the
        // activity.
        assertTrue("the article row listens while it is shown", EventBus.getDefault().isRegistered(articleRow));
        // Runs the rest of the lifecycle so that teardown alone has to release the holder from the
        // bus.
        controller.pause().stop().destroy();
        assertFalse("the bus lets go of the row once the screen is gone", EventBus.getDefault().isRegistered(articleRow));
    }

    @Test
    public void theArticlesComeBackWhenTheirRowIsRebuiltAfterADarkModeSwitch() {
        StringBuilder authors = new StringBuilder();
        // Builds ten authors, giving the list enough rows that scrolling to its last item pushes
        // the article row off the screen.
        for (int i = 1; i <= 10; i++) {
            authors.append(i > 1 ? "," : "").append("{\"uid\":\"").append(i).append("\",\"username\":\"Writer ").append(i).append("\"}");
        }
        api.put("/collection/detail", ApiStubServer.ok("{\"id\":\"5\",\"name\":\"Chip week\",\"article_list\":{\"total_page\":1,\"datalist\":["
                + "{\"aid\":\"71\",\"title\":\"Fab output doubles\",\"pageSort\":9}]},"
                + "\"author_list\":{\"total\":10,\"total_page\":1,\"datalist\":[" + authors + "]}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CorpusDetailActivity.launchActivity(host, "5");
        CorpusDetailActivity corpus = Robolectric.buildActivity(CorpusDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("the article shows", Waits.until(() -> shows(corpus, "Fab output doubles")));

        RecyclerView list = corpus.findViewById(R.id.recyclerViewAuthor);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("the article row leaves the screen", Waits.until(() -> !shows(corpus, "Fab output doubles")));
        // Posted while the article row is off-screen, so it must be handled even though that row
        // is not currently bound.
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_dark_mode_change"));
        // Scrolling back makes the list bind the article row again; its titles must show after the
        // dark-mode switch.
        list.scrollToPosition(0);

        assertTrue("the article shows again", Waits.until(() -> shows(corpus, "Fab output doubles")));
    }

    @Test
    public void anAuthorFollowedOnAnotherScreenReadsAsFollowedHere() {
        api.put("/collection/detail", ApiStubServer.ok("{\"id\":\"5\",\"name\":\"Chip week\",\"article_list\":{\"total_page\":1,\"datalist\":[{\"aid\":\"71\",\"title\":\"Fab output doubles\"}]},"
                + "\"author_list\":{\"total\":1,\"total_page\":1,\"datalist\":[{\"uid\":\"4\",\"username\":\"Lin Writer\"}]}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CorpusDetailActivity.launchActivity(host, "5");
        CorpusDetailActivity corpus = Robolectric.buildActivity(CorpusDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((RecyclerView) corpus.findViewById(R.id.recyclerViewAuthor)).scrollToPosition(3);
        assertTrue("the author shows", Waits.until(() -> shows(corpus, "Lin Writer")));

        // The event carries the author's uid under arg_id and the new follow state under
        // arg_boolean; uid "4" matches the only author in the stub.
        Event followed = new Event("com.galnera.actions_subscribe_notify");
        followed.getBundle().putString("com.galnera.arg_id", "4");
        followed.getBundle().putBoolean("com.galnera.arg_boolean", true);
        EventBus.getDefault().post(followed);

        // Waits for the bus delivery and rebind to turn the row's label into the followed text.
        assertTrue("the author's row reads as followed", Waits.until(() -> shows(corpus, "Already follow")));
    }
}
