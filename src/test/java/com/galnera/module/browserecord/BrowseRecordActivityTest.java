package com.galnera.module.browserecord;

import static com.galnera.module.favorite.MyFavoriteActivityTest.openFromMineTab;
import static com.galnera.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowseRecordActivityTest {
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
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("41", 25, "read earlier"));
        recorder.getDao().insertOrReplace(HxReadRecord.newInstance("42", 25, "read last"));
        api.put(HISTORY, ApiStubServer.ok("[{\"moment_id\":\"42\",\"title\":\"Lithium contracts\"},"
                + "{\"moment_id\":\"41\",\"title\":\"Cobalt supply\"}]"));

        Activity history = openFromMineTab(R.id.mv_browse_history);

        assertTrue(history instanceof BrowseRecordActivity);
        assertTrue("the read research shows", Waits.until(() -> shows(history, "Lithium contracts") && shows(history, "Cobalt supply")));
        Screens.show("browse-record", history);
        assertEquals("newest first, comma-joined", "42,41,", api.posted(HISTORY).get(0).param("ids"));
        assertEquals("1", api.posted(HISTORY).get(0).param("type"));
    }

    @Test
    public void withNothingReadTheHistoryAsksNothing() {
        Activity history = openFromMineTab(R.id.mv_browse_history);
        BaseBrowseRecordFragment<?> tab = (BaseBrowseRecordFragment<?>) ((BrowseRecordActivity) history).getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProBrowseInvestmentResearchFragment).findFirst().get();

        assertTrue("the empty state shows", Waits.until(() -> tab.mMultiStateLayout.getState() == 1));
        assertTrue(api.calls(HISTORY).isEmpty());
    }
}
