/*
 * Checks that a DelayedScrollListener reports a list at rest by calling onScrollSettled on the
 * main thread. The test feeds an idle scroll state straight to the listener and records the thread
 * that runs the callback. It waits until that thread is set, then compares it with the main
 * looper's thread. onScrollActive is left empty because only the settle path is exercised here.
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

/** A list that comes to rest is reported settled on the main thread, where its views may be changed. */
@RunWith(RobolectricTestRunner.class)
public class DelayedScrollListenerTest {

    @Test
    public void aListAtRestIsReportedSettledOnTheMainThread() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds the thread that ran the callback; an AtomicReference lets the waiting check read a
        // value written from another thread.
        AtomicReference<Thread> settledOn = new AtomicReference<>();
        DelayedScrollListener listener = new DelayedScrollListener() {
            @Override
            public void onScrollSettled() {
                settledOn.set(Thread.currentThread());
            }

            @Override
            public void onScrollActive() {
            }
        };

        // The state change is handed directly to the listener on a bare RecyclerView, so no real
        // scrolling or layout takes place.
        listener.onScrollStateChanged(new RecyclerView(screen), RecyclerView.SCROLL_STATE_IDLE);
        assertTrue("the list is reported settled", Waits.until(() -> settledOn.get() != null));
        assertSame("on the main thread", Looper.getMainLooper().getThread(), settledOn.get());
    }
}
