/*
 * Exercises the live room against the stub API and an MQTT stub broker. The cases are chat over
 * MQTT while live, a reload after login when the first load fails, HTTP chat history for an ended
 * room, sending a comment, ad exposure reporting and an empty broadcast. Setup fetches the index
 * settings so the app gets its stream token and connects the chat client to the broker before any
 * room opens. openRoom stubs /v1/live/detail with room 31 plus a status field from the caller,
 * launches live id 7 from a comment screen and waits for the detail request.
 */
package com.galnera.module.live.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.comment.server.ProPostCommentService;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentDialogFragment;
import com.galnera.utils.UserCache;
import com.galnera.module.user.IndexSettingChecker;
import com.galnera.pro.component.keepalive.KeepAliveState;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;
import apistub.MqttStubBroker;
import app.route.EventMessage;
import cn.refactor.flora.Flora;
import cn.refactor.multistatelayout.MultiStateLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import com.galnera.Screens;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
    private ApiStubServer api;
    private MqttStubBroker broker;

    @Before
    public void startStandIns() throws Exception {
        api = ApiStubServer.start().pointApp();
        broker = MqttStubBroker.start().pointApp();
        // Each wait finishes one step before the next starts. The settings request triggers the
        // jwt token fetch, keep-alive turns on, and the Flora client connects to the broker, all
        // before a test opens a room.
        Application app = RuntimeEnvironment.getApplication();
        api.put("/v1/index/setting", ApiStubServer.ok("{}"));
        api.put("/v1/jwt/index", ApiStubServer.ok("{\"token\":\"jwt-1\",\"client_ip\":\"127.0.0.1\"}"));
        IndexSettingChecker.create(app).requestIndexSetting();
        assertTrue("the index settings fetch the stream token", Waits.until(() -> !api.posted("/v1/jwt/index").isEmpty()));
        assertTrue("keep-alive is on", Waits.until(() -> KeepAliveState.getInstance().isEnabled()));
        assertTrue("the stream connects to the broker", Waits.until(() -> Flora.getClient().isConnected()));
    }

    @After
    public void stopStandIns() {
        api.stop();
        broker.stop();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private LiveRoomActivity openRoom(String extraJson) {
        // extraJson is spliced in as the last field of the detail object, so callers pass a bare
        // field such as "status_int":1 with no braces.
        api.put("/v1/live/detail", ApiStubServer.ok("{\"moment_live_id\":7,\"live_room_id\":31,\"title\":\"Earnings night\","
                + "\"room_info\":{\"canvas_type\":1,\"recommend_tab\":1}," + extraJson + "}"));
        // The room is launched from a built MyCommentActivity, and the intent it records builds
        // the room, which is then made visible.
        MyCommentActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        LiveRoomActivity.start(host, 7);
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        assertTrue("the room data is loaded", Waits.until(() -> !api.posted("/v1/live/detail").isEmpty()));
        // The detail request must carry the launch id 7 as live_id.
        assertEquals("7", api.posted("/v1/live/detail").get(0).param("live_id"));
        return room;
    }

    @Test
    public void theLiveRoomOpensWithItsRoomDataAndShowsAChatMessageArrivingOverMqtt() {
        LiveRoomActivity room = openRoom("\"status_int\":1");
        // With status_int 1 the room subscribes to live/ followed by its live_room_id, 31.
        assertTrue("the room subscribes to its chat topic", Waits.until(() -> broker.isSubscribed("live/31")));

        // One publish carries a JSON array of two messages, and both must appear.
        broker.publish("live/31", "[{\"type\":1,\"message\":\"Hello room\",\"username\":\"Ada\",\"uid\":\"5\",\"page_sort\":\"100\"},"
                + "{\"type\":1,\"message\":\"Strong quarter\",\"username\":\"Bo\",\"uid\":\"6\",\"page_sort\":\"101\"}]");
        assertTrue("the chat messages show", Waits.until(() -> Screens.shows(room, "Hello room") && Screens.shows(room, "Strong quarter")));
        Screens.show("live-room-chat", room); // the writers' names read on the room's dark background
    }

    @Test
    public void aLoginAfterAFailedFirstLoadShowsTheRoom() {
        // Every detail request fails with 500 until the stub is replaced after the first failure.
        api.put("/v1/live/detail", ApiStubServer.error(500, "Busy"));
        MyCommentActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        LiveRoomActivity.start(host, 7);
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        MultiStateLayout state = room.findViewById(R.id.multi_state_layout);
        assertTrue("the first load fails", Waits.until(() -> state.getState() == 3));

        api.put("/v1/live/detail", ApiStubServer.ok("{\"moment_live_id\":7,\"live_room_id\":31,\"title\":\"Earnings night\","
                + "\"status_int\":2,\"room_info\":{\"canvas_type\":1,\"recommend_tab\":1}}"));
        // Posting the login success action on the default EventBus is what leads to the second
        // detail request. The title is then looked for on the window's decor view.
        EventBus.getDefault().post(new EventMessage("com.galnera.action.loginsuccess"));
        assertTrue("the reload after login builds the room", Waits.until(() -> api.posted("/v1/live/detail").size() >= 2
                && Screens.shows(room.getWindow().getDecorView(), "Earnings night")));
    }

    @Test
    public void anEndedRoomLoadsItsChatOverHttpWithoutSubscribing() {
        // The barrage endpoint is stubbed before the room opens, so the history is ready when the
        // ended room asks for it.
        api.put("/v1/liveRoom/getBarrage", ApiStubServer.ok("[{\"type\":1,\"message\":\"Replay note\",\"uid\":\"5\",\"page_sort\":\"90\"}]"));
        LiveRoomActivity room = openRoom("\"status_int\":2");

        assertTrue("the chat history shows", Waits.until(() -> Screens.shows(room, "Replay note")));
        assertEquals("31", api.posted("/v1/liveRoom/getBarrage").get(0).param("live_room_id"));
        // The ended room reads its chat over HTTP with live_room_id 31 and has not subscribed to
        // the topic.
        assertFalse(broker.isSubscribed("live/31"));
    }

    @Test
    public void theCommentBarOpensTheCommentDialogAndSendsTheCommentToTheRoomsChat() {
        LiveRoomActivity room = openRoom("\"status_int\":1");
        assertTrue("the room subscribes to its chat topic", Waits.until(() -> broker.isSubscribed("live/31")));
        User user = new User();
        user.uid = "5";
        user.token = "tk-5";
        // The user is set directly on UserCache.currentUser, and it is cleared once the service
        // has run, before the final wait.
        UserCache.currentUser = user;
        room.findViewById(R.id.tv_live_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProSubmitCommentDialogFragment dialog = (ProSubmitCommentDialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(ProSubmitCommentDialogFragment.class.getSimpleName());
        assertTrue("the comment dialog opens", dialog != null && dialog.getDialog().isShowing());

        ((EditText) dialog.requireView().findViewById(R.id.et_content)).setText("Great call");
        dialog.requireView().findViewById(R.id.tv_submit).performClick();
        // Submitting only records a started service intent. The test therefore builds
        // ProPostCommentService from that intent and runs one start command to send the comment.
        Intent sending = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ProPostCommentService.class, sending).create().startCommand(0, 1);
        UserCache.currentUser = null;
        // The comment must come back as a broker publish on the room's topic, with the text in its
        // payload.
        assertTrue("the comment reaches the room's chat", Waits.until(() -> broker.published().stream()
                .anyMatch(p -> p.topic.equals("live/31") && p.payload.contains("Great call"))));
    }

    @Test
    public void aNewAdIsShownAndReportedAsAnExposure() throws Exception {
        // The session and report endpoints receive the logging uploads, and the real-time info
        // carries an ad with an image and a target URL.
        api.put("/v1/pro/session", ApiStubServer.ok("{\"session_id\":\"s-1\"}"));
        api.put("/v1/pro/report", ApiStubServer.ok("{}"));
        api.put("/v1/liveRoom/getRealTimeInfo", ApiStubServer.ok("{\"ad\":{\"content\":\"https://img.portal.example/ad.png\","
                + "\"url\":\"https://m.portal.example/ad\"}}"));
        LiveRoomActivity room = openRoom("\"status_int\":1");
        assertTrue("the ad shows", Waits.until(() -> room.findViewById(R.id.live_ad_layout) != null
                && room.findViewById(R.id.live_ad_layout).getVisibility() == View.VISIBLE));
        // Waits one second of wall time before HaUploader.resume, so the exposure log is stored
        // before uploads resume.
        long end = System.currentTimeMillis() + 1000;
        Waits.until(() -> System.currentTimeMillis() > end); // the exposure log is stored
        HaUploader.resume();

        // The upload's data parameter is a JSON array of log entries, and the entry is matched by
        // its event name text.
        assertTrue("the exposure is uploaded", Waits.until(() -> api.posted("/v1/pro/report").stream()
                .anyMatch(c -> c.param("data").contains("图片广告曝光量"))));
        // Every matching entry, in every report, must have action_type 8.
        for (ApiStubServer.Call report : api.posted("/v1/pro/report")) {
            JSONArray logs = new JSONArray(report.param("data"));
            for (int i = 0; i < logs.length(); i++) {
                if (logs.getJSONObject(i).toString().contains("图片广告曝光量")) {
                    assertEquals("an exposure, not a page view", 8, logs.getJSONObject(i).getInt("action_type"));
                }
            }
        }
    }

    @Test
    public void aBroadcastWithoutContentShowsItsBarWithoutStoppingTheRoom() {
        // The broadcast object is empty, and the room must still add the bar and keep running.
        api.put("/v1/liveRoom/getRealTimeInfo", ApiStubServer.ok("{\"broadcast\":{}}"));
        LiveRoomActivity room = openRoom("\"status_int\":1");
        assertTrue("the room reads its real-time info", Waits.until(() -> !api.posted("/v1/liveRoom/getRealTimeInfo").isEmpty()));
        // The bar is added 1.5 s after the broadcast arrives.
        assertTrue("the broadcast bar is added", Waits.until(() -> {
            // Each run of this check advances the main looper by 500 ms, so three runs cover the
            // 1.5 s delay noted above.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ViewGroup bar = room.findViewById(R.id.live_broadcast_layout);
            return bar != null && bar.getChildCount() > 0;
        }));
    }
}
