/*
 * Binds a LiveWindowInfo for room 5 marked status 1 to a live float window binder while the stub
 * answers the room status call with status 2. The test waits for tv_hint to get text, expecting
 * the live_over string with its container visible. The window's view is then added to an
 * activity's content so it is laid out and Screens.seen can check the hint; the status request
 * must name room 5.
 */
package com.galnera.component.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.live.liveroom.miniwindow.LiveWindowInfo;
import com.galnera.module.moment.live.model.LiveInfo;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live room's float window asks the API for the room's state and tells the user when the live has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoFloatWindowViewBinderTest {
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
    public void anEndedLiveShowsTheEndedHint() {
        // Idles work queued while the application started before the window is bound.
        shadowOf(Looper.getMainLooper()).idle();
        api.put("/v1/liveRoom/getStatus", ApiStubServer.ok("{\"status\":2}"));
        LiveWindowInfo info = new LiveWindowInfo();
        info.liveInfo = new LiveInfo();
        // The local info says status 1 while the stub answers 2, so the ended hint can only come
        // from the API's answer.
        info.liveInfo.status_int = 1;
        info.liveInfo.live_room_id = 5;
        // room_info is given an empty object rather than left null.
        info.liveInfo.room_info = new LiveInfo.RoomInfo();

        LiveVideoFloatWindowViewBinder window = LiveVideoFloatWindowViewBinder.createInstance();
        window.bindInfo(info);

        TextView hint = window.getView().findViewById(R.id.tv_hint);
        // The hint is set after the status response arrives, so the wait idles the main looper
        // until it has text.
        assertTrue("the ended hint shows", Waits.until(() -> hint.getText().length() > 0));
        assertEquals(hint.getContext().getString(R.string.live_over), hint.getText().toString());
        assertEquals(View.VISIBLE, window.getView().findViewById(R.id.fl_hint_all).getVisibility());
        // Laid out as the window shows it over a screen, the hint is seen inside the video card.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Both sizes are -2, which is WRAP_CONTENT.
        screen.addContentView(window.getView(), new ViewGroup.LayoutParams(-2, -2));
        // Idles so the added view is measured and laid out before it is checked as seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the hint is seen", Screens.seen(hint));
        assertEquals("5", api.calls("/v1/liveRoom/getStatus").get(0).param("live_room_id"));
    }
}
