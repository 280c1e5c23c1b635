/*
 * Drives the moment detail screen under Robolectric against a stubbed API. Each test launches the
 * screen through its own launchActivity from a plain host activity, then builds the real activity
 * from the intent Robolectric recorded. The tests cover four things: the loaded text and action
 * bar, a refresh whose second load fails, the comment adapter's insert notice, and the comment
 * count after a posted-comment event. The stub is started before and stopped after every test, so
 * routes set in one test do not carry into the next.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.moment.info.MomentDetailCommentInfo;
import com.galnera.ui.adapter.MomentDetailAdapterV2;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

import apistub.ApiStubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailActivityTest {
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
    public void aMomentShowsItsTextAndItsActionBar() {
        api.put("/v1/moment/detail", ApiStubServer.ok("{\"moment_id\":12,\"content\":\"Factory orders doubled\",\"agree_num\":3,"
                + "\"user_info\":{\"uid\":\"7\",\"username\":\"Lin Wei\"}}"));
        // launchActivity only starts an intent from the host, so the moment id travels in the
        // intent as it would in the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launchActivity(host, "12");
        MomentDetailActivity moment = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The detail load finishes later than setup, so the text is polled for rather than checked
        // at once.
        assertTrue("the moment text shows", Waits.until(() -> Screens.shows(moment, "Factory orders doubled")));
        Screens.show("moment-detail", moment);
        assertTrue("its author shows", Screens.shows(moment, "Lin Wei"));
        assertTrue("the action bar shows", Screens.seen(moment.findViewById(R.id.bottom_bar))
                && Screens.seen(moment.findViewById(R.id.img_share)));
        // The first recorded post to the detail route must carry moment_id 12, the id given to
        // launchActivity.
        assertEquals("12", api.posted("/v1/moment/detail").get(0).param("moment_id"));
    }

    @Test
    public void aFailedPullToRefreshStopsTheSpinner() {
        api.put("/v1/moment/detail", ApiStubServer.ok("{\"moment_id\":12,\"content\":\"Factory orders doubled\","
                + "\"user_info\":{\"uid\":\"7\",\"username\":\"Lin Wei\"}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launchActivity(host, "12");
        MomentDetailActivity moment = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("the moment text shows", Waits.until(() -> Screens.shows(moment, "Factory orders doubled")));
        // Counts the loads made so far, so the later check needs a request made by the refresh
        // rather than the initial one.
        int loads = api.posted("/v1/moment/detail").size();
        // The route is replaced only after the first load, so the refresh alone gets the 500.
        api.put("/v1/moment/detail", ApiStubServer.error(500, "busy"));

        HXRefreshLayout pull = moment.findViewById(R.id.refresh_layout);
        pull.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header pulls down and is released

        // Both checks are needed: without the new request, a spinner that never started would pass
        // the second check.
        assertTrue("the pull asks for the moment again", Waits.until(() -> api.posted("/v1/moment/detail").size() > loads));
        assertTrue("the spinner stops once the refresh fails", Waits.until(() -> !pull.isRefreshing()));
    }

    @Test
    public void aPageOfCommentsIsAddedAsInsertedRowsBelowTheHeader() {
        // No detail route is stubbed here, since the test only needs the adapter the screen sets
        // on its recycler view.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launchActivity(host, "12");
        MomentDetailActivity moment = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        MomentDetailAdapterV2 comments = (MomentDetailAdapterV2) ((RecyclerView) moment.findViewById(R.id.recyclerview)).getAdapter();
        List<String> inserted = new ArrayList<>();
        // Records each insert notice as start+count, so the assertion checks both where the rows
        // went and how many.
        comments.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        List<BaseMultiItemModel> page = new ArrayList<>();
        for (String id : new String[]{"31", "32"}) {
            MomentDetailCommentInfo comment = new MomentDetailCommentInfo();
            comment.comment_id = id;
            comment.parent_comment_id = "0";
            page.add(comment);
        }

        // The whole page goes in with one call, and the assertion expects a single range notice
        // rather than one per comment.
        comments.addComment(page);

        // Row 0 is the moment's header, so the two comments are rows 1 and 2.
        assertEquals(List.of("1+2"), inserted);
    }

    @Test
    public void theFirstCommentUnderAMomentIsCounted() {
        // comment_num starts at 0, so one posted comment must give exactly 1.
        api.put("/v1/moment/detail", ApiStubServer.ok("{\"moment_id\":12,\"content\":\"Factory orders doubled\",\"comment_num\":0,"
                + "\"user_info\":{\"uid\":\"7\",\"username\":\"Lin Wei\"}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MomentDetailActivity.launchActivity(host, "12");
        MomentDetailActivity moment = Robolectric.buildActivity(MomentDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue("the moment text shows", Waits.until(() -> Screens.shows(moment, "Factory orders doubled")));

        // A posted top-level comment is announced to the screen's comment sync this way.
        Event posted = new Event("com.galnera.actions_moment_comment_success");
        posted.getBundle().putString("com.galnera.arg_content", "First!");
        posted.getBundle().putString("com.galnera.objectId", "12");
        posted.getBundle().putString("com.galnera.arg_comment_id", "41");
        posted.getBundle().putString("com.galnera.arg_from", "6017");
        // The event goes to the default EventBus, and the main looper is idled afterwards so that
        // main-thread delivery runs before the count is read.
        EventBus.getDefault().post(posted);
        shadowOf(Looper.getMainLooper()).idle();

        // 0 from the stubbed detail plus the one event gives 1, read straight from the activity's
        // mMoment.
        assertEquals(1, moment.mMoment.comment_num);
    }
}
