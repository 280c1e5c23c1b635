/*
 * Drives the event screen from Utils.pushToExtraActivity through its header, tabs, article list
 * and vote cards, using stub responses for the event detail and tab content endpoints. Each test
 * stubs /event/detail with the event and its tabs, answers /event/getTabContent per request, and
 * builds ExtraActivity from the intent the push records. The app bar is collapsed without
 * animation before list rows are checked. The vote test reaches into the discuss adapter and its
 * view holder so it can rebind a card while a vote request is in flight.
 */
package com.galnera.module.extrav3;

import static com.galnera.Screens.seen;
import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.extra.bean.ExtraDiscuss;
import com.galnera.module.extrav3.adapter.ExtraDiscussAdapter;
import com.galnera.module.extrav3.holder.ExtraVoteViewHolderNew;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtraActivityTest {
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
    public void anEventPushOpensTheEventWithItsHeaderTabsAndArticles() {
        // There are two tabs, of types 1 and 3, and only the type 1 tab gets rows from the content
        // stub below.
        api.put("/event/detail", ApiStubServer.ok("{\"event\":{\"event_id\":\"9\",\"name\":\"Battery week\",\"introduce\":\"A week of battery news\",\"bg_type\":\"1\",\"style_type\":\"1\"},"
                + "\"tabs\":[{\"type\":1,\"name\":\"Watch points\",\"group_id\":\"g1\"},{\"type\":3,\"name\":\"Discuss\",\"group_id\":\"g2\"}]}"));
        // Any tab request whose type is not 1 gets an empty page, so just the first tab's two
        // articles, Ann's and Bo's, can appear.
        api.answer("/event/getTabContent", call -> !"1".equals(call.param("type")) ? ApiStubServer.ok(ApiStubServer.page()) : ApiStubServer.ok(ApiStubServer.page("{\"content_type\":1,\"content_id\":\"5\",\"summary\":\"Plant opens in Ohio\",\"user_info\":{\"uid\":\"3\",\"username\":\"Ann\"}}",
                "{\"content_type\":1,\"content_id\":\"6\",\"summary\":\"Cell prices fall\",\"user_info\":{\"uid\":\"4\",\"username\":\"Bo\"}}")));
        Application app = RuntimeEnvironment.getApplication();
        Utils.pushToExtraActivity(app, "9");
        // The push records the intent instead of starting the screen, so ExtraActivity is built
        // from that intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        ExtraActivity extra = Robolectric.buildActivity(ExtraActivity.class, next).setup().get();

        assertTrue("the event's name shows", Waits.until(() -> shows(extra, "Battery week")));
        assertTrue("the tabs show", Waits.until(() -> shows(extra, "Watch points") && shows(extra, "Discuss")));
        // This screenshot is taken while the header is still expanded. The next line collapses the
        // app bar at once, and the article check below runs in that scrolled-up state.
        Screens.show("extra", extra);
        ((AppBarLayout) extra.findViewById(R.id.appbar)).setExpanded(false, false);
        assertTrue("scrolled up, the first tab's articles show", Waits.until(() -> shows(extra, "Plant opens in Ohio") && shows(extra, "Cell prices fall")));
        // Advances the main looper by two seconds of virtual time, so work posted with a delay
        // runs before the second screenshot and the comment bar check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.show("extra-articles", extra);
        assertTrue("its comment bar shows", seen(extra.findViewById(R.id.view_bottom_bar)) && shows(extra, "Say something"));
        // The detail request carries the pushed id as event_id.
        assertEquals("9", api.posted("/event/detail").get(0).param("event_id"));
    }

    @Test
    public void aVoteInTheDiscussTabShowsItsPostersName() {
        api.put("/event/detail", ApiStubServer.ok("{\"event\":{\"event_id\":\"9\",\"name\":\"Battery week\",\"introduce\":\"A week of battery news\",\"bg_type\":\"1\",\"style_type\":\"1\"},"
                + "\"tabs\":[{\"type\":3,\"name\":\"Discuss\",\"group_id\":\"g2\"}]}"));
        // Here the filter is on the page parameter: page 1 gets one vote by Vera Lin with two
        // options, and any later page is empty.
        api.answer("/event/getTabContent", call -> !"1".equals(call.param("page")) ? ApiStubServer.ok(ApiStubServer.page()) : ApiStubServer.ok(ApiStubServer.page("{\"forum_item_type\":\"3\",\"forum_item_id\":\"71\",\"vote_id\":\"71\",\"name\":\"Which cell wins\",\"type\":\"1\",\"vote_num\":\"3\","
                + "\"publish_time\":1700000000,\"user_info\":{\"uid\":\"5\",\"username\":\"Vera Lin\"},"
                + "\"option\":[{\"opt_id\":\"1\",\"opt_name\":\"Solid state\",\"vote_opt_num\":2},{\"opt_id\":\"2\",\"opt_name\":\"Sodium\",\"vote_opt_num\":1}]}")));
        Application app = RuntimeEnvironment.getApplication();
        Utils.pushToExtraActivity(app, "9");
        ExtraActivity extra = Robolectric.buildActivity(ExtraActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue("the event's name shows", Waits.until(() -> shows(extra, "Battery week")));
        ((AppBarLayout) extra.findViewById(R.id.appbar)).setExpanded(false, false);

        assertTrue("the vote shows", Waits.until(() -> shows(extra, "Which cell wins")));
        assertTrue("the vote shows its poster's name", shows(extra, "Vera Lin"));
        Screens.show("extra-vote", extra);
    }

    @Test
    public void aVoteAnsweredAfterItsCardIsReboundCountsOnTheVoteCast() {
        api.put("/event/detail", ApiStubServer.ok("{\"event\":{\"event_id\":\"9\",\"name\":\"Battery week\",\"style_type\":\"1\"},\"tabs\":[{\"type\":3,\"name\":\"Discuss\",\"group_id\":\"g2\"}]}"));
        // There are two votes: 71 with options Solid state (2) and Sodium (1), totalling 3, and 72
        // with a single option at 5.
        api.answer("/event/getTabContent", call -> !"1".equals(call.param("page")) ? ApiStubServer.ok(ApiStubServer.page()) : ApiStubServer.ok(ApiStubServer.page(
                "{\"forum_item_type\":\"3\",\"forum_item_id\":\"71\",\"vote_id\":\"71\",\"name\":\"Which cell wins\",\"type\":\"1\",\"vote_num\":\"3\",\"option\":[{\"opt_id\":\"1\",\"opt_name\":\"Solid state\",\"vote_opt_num\":2},{\"opt_id\":\"2\",\"opt_name\":\"Sodium\",\"vote_opt_num\":1}]}",
                "{\"forum_item_type\":\"3\",\"forum_item_id\":\"72\",\"vote_id\":\"72\",\"name\":\"Which maker leads\",\"type\":\"1\",\"vote_num\":\"5\",\"option\":[{\"opt_id\":\"3\",\"opt_name\":\"North\",\"vote_opt_num\":5}]}")));
        // The vote submit answers with an empty object, so the counts checked below come from the
        // screen's own update and not from this response.
        api.put("/vote/votes", ApiStubServer.ok("{}"));
        Application app = RuntimeEnvironment.getApplication();
        Utils.pushToExtraActivity(app, "9");
        ExtraActivity extra = Robolectric.buildActivity(ExtraActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue("the event's name shows", Waits.until(() -> shows(extra, "Battery week")));
        ((AppBarLayout) extra.findViewById(R.id.appbar)).setExpanded(false, false);
        assertTrue("the votes show", Waits.until(() -> shows(extra, "Which cell wins") && shows(extra, "Sodium")));
        RecyclerView list = extra.findViewById(R.id.rv_discuss);
        // The adapter data holds the ExtraDiscuss models in list order, so index 0 is vote 71 and
        // index 1 is vote 72.
        List<BaseMultiItemModel> data = ((ExtraDiscussAdapter) list.getAdapter()).getData();
        ExtraDiscuss cast = (ExtraDiscuss) data.get(0), other = (ExtraDiscuss) data.get(1);
        ExtraVoteViewHolderNew card = (ExtraVoteViewHolderNew) list.findViewHolderForAdapterPosition(0);
        // The first child of vote_group is the option list, and its child 1 is Sodium, opt_id 2.
        RecyclerView options = (RecyclerView) ((ViewGroup) card.itemView.findViewById(R.id.vote_group)).getChildAt(0);

        // Picks Sodium and submits through the vote text. It then rebinds the same holder to vote
        // 72 before the answer is handled, as happens when a card is recycled.
        options.getChildAt(1).performClick();
        card.itemView.findViewById(R.id.tv_vote_text).performClick();
        card.bind(other);
        // Whichever model the answer marks, it must be the one that was voted: 71 goes from 3 to 4
        // and is marked voted, while 72 stays at 5 and unvoted.
        assertTrue("the vote's answer comes", Waits.until(() -> cast.is_vote || other.is_vote));
        assertTrue("the vote cast is marked voted", cast.is_vote);
        assertEquals("4", cast.vote_num);
        assertFalse("the card's new vote is not", other.is_vote);
        assertEquals("5", other.vote_num);
        // The request names the id of the picked option.
        assertEquals("2", api.posted("/vote/votes").get(0).param("vote_option"));
    }
}
