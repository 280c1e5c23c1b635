/*
 * Opens the event detail screen and hosts its fragment. The static launchers build an intent with
 * the event id and an origin, optionally starting a new task. onCreate hands that whole intent to
 * the fragment as an argument, so the fragment reads the extras itself. The activity keeps the
 * fragment reference and forwards action-mode ends and screenshot-result requests to it, returning
 * null while no fragment exists.
 */
package com.galnera.module.choicev2.event.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;

import com.galnera.R;
import com.galnera.base.BaseScreenShotDetectorActivity;
import com.galnera.component.screenshot.ScreenshotResult;

public class EventDetailActivity extends BaseScreenShotDetectorActivity {

    private EventDetailFragment mEventDetailFragment;

    /**
     * Uses origin 6055 and always starts the screen in a new task.
     */
    public static void launchActivityNewTask(Context context, String eventId) {
        launchActivity(context, eventId, 6055, true);
    }

    public static void launchActivity(Context context, String eventId) {
        launchActivity(context, eventId, -1, false);
    }

    public static void launchActivity(Context context, String eventId, int clickFrom) {
        launchActivity(context, eventId, clickFrom, false);
    }

    /**
     * The detail screen reads the id from "com.galnera.arg_id" and the origin from
     * "com.galnera.arg_origin". Origin is -1 when the caller gives none.
     */
    public static void launchActivity(Context context, String eventId, int clickFrom, boolean newTask) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", eventId);
        // Android needs this flag to start an activity from a context that is not an activity,
        // such as an application context.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("com.galnera.arg_origin", clickFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent travels as a parcelable under "com.galnera.arg_intent" instead of
        // being copied extra by extra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.galnera.arg_intent", getIntent());
        mEventDetailFragment = EventDetailFragment.newInstance(bundle);

        // The container android.R.id.content makes the fragment fill the window, and the tag lets
        // it be found later through FRAGMENT_TAG.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mEventDetailFragment, EventDetailFragment.FRAGMENT_TAG)
                .commit();
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if (mEventDetailFragment != null) {
            mEventDetailFragment.onActionModeFinished(mode);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // A transparent status bar with fitsSystemWindows false lets the detail content draw
        // beneath the status bar.
        if (mImmersionBar != null) {
            mImmersionBar
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .init();
        }
    }

    @Override
    public ScreenshotResult getScreenshotResult() {
        if (mEventDetailFragment != null) {
            return mEventDetailFragment.getScreenshotResult();
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_event_detail;
    }
}
