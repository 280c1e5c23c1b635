/*
 * Checks that a QuickPointOnScrollListener reports an idle list by calling onScrollIdle on the
 * main thread. The test feeds an idle scroll state straight to the listener and stores the thread
 * that runs the callback. It waits for that thread to be set, then compares it with the main
 * looper's thread. onScrollMove stays empty because only the idle path is tested.
 */
package com.galnera.pro.widget.scroll.extension;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.Waits;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A list that goes idle is reported idle on the main thread, where its views may be changed. */
@RunWith(RobolectricTestRunner.class)
public class QuickPointOnScrollListenerTest {

    @Test
    public void anIdleListIsReportedOnTheMainThread() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // An AtomicReference lets the waiting check see a thread written from wherever the
        // callback runs.
        AtomicReference<Thread> idleOn = new AtomicReference<>();
        QuickPointOnScrollListener listener = new QuickPointOnScrollListener() {
            @Override
            public void onScrollIdle() {
                idleOn.set(Thread.currentThread());
            }

            @Override
            public void onScrollMove() {
            }
        };

        // No scrolling happens; the idle state is passed in directly with a RecyclerView built on
        // the test activity.
        listener.onScrollStateChanged(new RecyclerView(screen), RecyclerView.SCROLL_STATE_IDLE);
        assertTrue("the list is reported idle", Waits.until(() -> idleOn.get() != null));
        assertSame("on the main thread", Looper.getMainLooper().getThread(), idleOn.get());
    }
}
