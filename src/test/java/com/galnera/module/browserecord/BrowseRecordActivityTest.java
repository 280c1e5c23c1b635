/*
 * Exercises BrowseRecordActivity's tabs, which send the ids of locally stored reads to
 * "/v1/member/readHistory" and list what the server returns. Reads are written through
 * HxReadRecorder's DAO with an object type: 25 for research and 1 for an article. Column articles
 * are recorded by opening them from ProColumnArticleListActivity. The posted ids are comma-joined
 * with a trailing comma, newest read first, and the type field tells the tabs apart. The tests
 * also check that ids the server leaves out delete no local rows, and that with no reads no
 * request is made.
 */
package com.galnera.module.browserecord;

import static com.galnera.module.favorite.MyFavoriteActivityTest.openFromMineTab;
import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.common.ExtendedType;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListAdapter;
import com.galnera.ui.activity.ArticleDetailActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseRecordActivityTest {
    /**
     * Path shared by every tab's history request; tests both stub it and read back what was posted
     * to it.
     */
    private static final String HISTORY = "/v1/member/readHistory";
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
    public void theHistoryLooksUpTheLocallyReadResearchAtTheServer() {
        HxReadRecorder recorder = HxReadRecorder.newInstance(RuntimeEnvironment.getApplication());
        // Record "41" is inserted before "42", so "42" is the newer read and comes first in the
        // posted ids.
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("41", 25, "read earlier"));
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("42", 25, "read last"));
        api.put(HISTORY, ApiStubServer.ok("[{\"moment_id\":\"42\",\"title\":\"Lithium contracts\"},"
                + "{\"moment_id\":\"41\",\"title\":\"Cobalt supply\"}]"));

        // openFromMineTab comes from MyFavoriteActivityTest; here it is given the browse-history
        // row id and its result is checked to be BrowseRecordActivity.
        Activity history = openFromMineTab(R.id.mv_browse_history);

        assertTrue(history instanceof BrowseRecordActivity);
        assertTrue("the read research shows", Waits.until(() -> shows(history, "Lithium contracts") && shows(history, "Cobalt supply")));
        Screens.show("browse-record", history);
        // The ids end with a comma: each id is followed by one, giving "42,41," for two reads.
        assertEquals("newest first, comma-joined", "42,41,", api.posted(HISTORY).get(0).param("ids"));
        // Type "1" is what the research tab sends, while the column tab sends "2" in the last
        // test.
        assertEquals("1", api.posted(HISTORY).get(0).param("type"));
    }

    @Test
    public void aResearchMissingAtTheServerDeletesNoStoredRead() {
        HxReadRecorder recorder = HxReadRecorder.newInstance(RuntimeEnvironment.getApplication());
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("41", 1, "an article"));
        // Id "41" is stored twice, once as an article (type 1) and once as research (type 25), so
        // a delete keyed on id alone would remove both.
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("41", 25, "read earlier"));
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("42", 25, "read last"));
        // The server returns only "42", so research "41" is missing from the answer.
        api.put(HISTORY, ApiStubServer.ok("[{\"moment_id\":\"42\",\"title\":\"Lithium contracts\"}]"));

        Activity history = openFromMineTab(R.id.mv_browse_history);

        assertTrue(Waits.until(() -> shows(history, "Lithium contracts")));
        // Each object type is counted on its own after the screen has loaded; both counts keep the
        // rows inserted above.
        assertEquals("the article read stays", 1, recorder.queryAllByObject(1).size());
        assertEquals("both research reads stay", 2, recorder.queryAllByObject(25).size());
    }

    @Test
    public void withNothingReadTheHistoryAsksNothing() {
        Activity history = openFromMineTab(R.id.mv_browse_history);
        // Finds the research tab among the child fragments of the fragment placed in
        // android.R.id.content.
        BaseBrowseRecordFragment<?> tab = (BaseBrowseRecordFragment<?>) ((BrowseRecordActivity) history).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProBrowseInvestmentResearchFragment).findFirst().get();

        // Nothing has been read, so the tab must reach its empty state; the next line checks that
        // no history request was made at all.
        assertTrue("the empty state shows", Waits.until(() -> tab.mMultiStateLayout.getState() == 1));
        assertTrue(api.calls(HISTORY).isEmpty());
    }

    @Test
    public void anArticleReadFromAColumnIsListedOnTheColumnTab() {
        // One article on the first page and none after, so reaching the list's end loads no more.
        api.answer("/v1/vipColumn/articleList", call -> ApiStubServer.ok("{\"total\":1,\"pagesize\":10,\"cur_page\":1,\"column_info\":{\"short_name\":\"Chip Weekly\",\"introduce\":\"Notes on chips\","
                + "\"status\":0,\"user_buy_status\":{\"status_int\":1}},\"datalist\":[" + ("1".equals(call.param("page")) ? "{\"aid\":\"5\",\"title\":\"Wafer demand\"}" : "") + "]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProColumnArticleListActivity.start(host, "77", null);
        Activity column = Robolectric.buildActivity(ProColumnArticleListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = column.findViewById(R.id.recycler_view);
        // Captured once so the wait below can read the adapter's data count directly.
        ProColumnArticleListAdapter adapter = (ProColumnArticleListAdapter) rows.getAdapter();
        assertTrue("the column's article shows", Waits.until(() -> adapter.getData().size() == 1 && shows(column, "Wafer demand")));
        // The first article row comes right after the adapter's header rows, so its position
        // equals getHeaderLayoutCount().
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount());
        row.itemView.performClick();
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(column).getNextStartedActivity().getComponent().getClassName());
        HxReadRecorder recorder = HxReadRecorder.newInstance(RuntimeEnvironment.getApplication());
        // The click also has to write a read record of type ARTICLE_BELONG_TO_COLUMN, which is the
        // record the column tab later sends.
        assertTrue("the read is recorded as an article of a column",
                Waits.until(() -> recorder.queryByPage(1, ExtendedType.ARTICLE_BELONG_TO_COLUMN, 0, 10).size() == 1));

        api.put(HISTORY, ApiStubServer.ok("[{\"aid\":\"5\",\"title\":\"Wafer demand\"}]"));
        Activity history = openFromMineTab(R.id.mv_browse_history);
        ((ViewPager) history.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue("the column tab lists it", Waits.until(() -> shows(history, "Wafer demand")));
        Screens.show("browse-record-column", history);
        assertEquals("5,", api.posted(HISTORY).get(0).param("ids"));
        // Type "2" marks the column request, as opposed to the research tab's "1".
        assertEquals("2", api.posted(HISTORY).get(0).param("type"));
    }
}
