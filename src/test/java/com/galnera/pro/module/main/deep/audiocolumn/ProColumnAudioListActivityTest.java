package com.galnera.pro.module.main.deep.audiocolumn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.component.audioplayer.AudioPlayerManager;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The audio column list (nothing in the program starts it yet; its own launcher does here). */
@RunWith(RobolectricTestRunner.class)
public class ProColumnAudioListActivityTest {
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
    public void aClosedAudioColumnIsNoLongerRedrawnByThePlayer() {
        api.put("/v1/vipColumn/articleList", ApiStubServer.ok("{\"column_info\":{\"column_id\":\"77\",\"short_name\":\"Chip Talks\","
                + "\"introduce\":\"Weekly talks\"},\"datalist\":[{\"aid\":\"1\",\"is_audio\":\"1\",\"is_free\":\"1\","
                + "\"audio_info\":{\"audio_id\":\"9\",\"name\":\"Morning brief\",\"format_length\":\"01:00\"}}]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProColumnAudioListActivity.launchActivity(host, "77", "Chip Talks");
        ActivityController<ProColumnAudioListActivity> controller = Robolectric.buildActivity(ProColumnAudioListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        assertTrue("the column's audio is listed", Waits.until(() -> Screens.shows(controller.get(), "Morning brief")));
        RecyclerView rows = controller.get().findViewById(R.id.recycler_view);

        controller.pause().stop().destroy();
        boolean[] redrawn = {false};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        AudioPlayerManager.getInstance().pause();

        assertFalse("the closed list is not redrawn when the player pauses", redrawn[0]);
    }
}
