/*
 * Stubs /follow/fansList to return an empty datalist and builds the fans screen from its own
 * createIntent, made visible. It then waits for the no_people text before calling Screens.show and
 * checking the iv_empty picture.
 */
package com.galnera.ui.activity;

import static com.galnera.Screens.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user with no fans sees the list's empty state: its no-fans picture and words. */
@RunWith(RobolectricTestRunner.class)
public class MyFansActivityTest {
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
    public void noFansShowTheEmptyPictureAndWords() {
        // The call succeeds with no entries, so the list is empty rather than failed.
        api.put("/follow/fansList", ApiStubServer.ok("{\"datalist\":[]}"));
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class, MyFansActivity.createIntent(mine))
                .setup().visible().get();

        // The expected words are read from resources with getString, so the check follows the
        // app's own string.
        assertTrue("the empty words show", Waits.until(() -> shows(fans, fans.getString(R.string.no_people))));
        Screens.show("my-fans-empty", fans);
        // The picture is checked after the wait, once the empty words prove the load has finished.
        assertTrue("the empty picture shows", Screens.seen(fans.findViewById(R.id.iv_empty)));
    }
}
