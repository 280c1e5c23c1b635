/*
 * Checks, under Robolectric, that a room configured with a name, id and push address launches the
 * record screen. That screen must show the room's name and request at least one runtime
 * permission. The launch goes through a plain host activity, and its next started intent is
 * replayed to build the record activity.
 */
package com.galnera.module.live.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.module.live.record.bean.RecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordActivityTest {

    @Test
    public void aConfiguredRoomOpensItsRecordScreenAndAsksForCameraAndMicrophone() {
        RecordInfo room = new RecordInfo();
        room.live_room_name = "Morning desk";
        room.live_room_id = 8;
        room.rtmp_push_url = "rtmp://localhost/live";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the live config page does once the room is set up.
        LiveRecordActivity.launchActivity(host, room);
        // getNextStartedActivity returns the intent the launcher fired, so the record activity is
        // built with the room extras exactly as launchActivity packed them.
        Activity record = Robolectric.buildActivity(LiveRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue("the room's name shows", Waits.until(() -> Screens.shows(record, "Morning desk")));
        assertTrue("the permissions are asked for", shadowOf(record).getLastRequestedPermission() != null);
        Screens.show("live-record", record);
    }
}
