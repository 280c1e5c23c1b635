/*
 * Robolectric tests that put a real RecyclerView in an activity and drive an
 * AbstractTopItemExposureListener subclass. In the first test, checkExposure is called on a
 * laid-out linear list, and the test waits for onExposed while recording the thread it ran on. In
 * the second, an idle scroll state is fed to a listener over an empty three-span staggered grid,
 * and the test passes if nothing throws.
 */
package com.galnera.component.ha.extension;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galnera.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exposure check that follows a settled list reads the list and reports its top item on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AbstractTopItemExposureListenerTest {

    @Test
    public void theTopItemOfASettledListIsReportedOnTheMainThread() {
        // The activity is made visible so the list set as its content goes through layout; the
        // wait for children below relies on that.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The adapter makes plain rows and binds nothing, so only the row count and row size
        // matter to the listener.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                // Each row holds a 100 by 300 pixel child, so rows have a real height once laid
                // out.
                row.addView(new View(parent.getContext()), new LinearLayout.LayoutParams(100, 300));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // A fixed count of three rows.
                return 3;
            }
        });
        screen.setContentView(list);
        // The listener is made only after rows exist, so checkExposure sees laid-out children
        // rather than an empty list.
        assertTrue("the list lays out its rows", Waits.until(() -> list.getChildCount() > 0));

        // A one-element array lets the anonymous listener write to a local that Java requires to
        // be effectively final.
        Thread[] reportedOn = new Thread[1];
        new AbstractTopItemExposureListener(list) {
            @Override
            public void onExposed() {
                reportedOn[0] = Thread.currentThread();
            }
        }.checkExposure();
        // onExposed may run after checkExposure returns, so the test waits for the thread to be
        // recorded instead of checking at once.
        assertTrue("the top item is reported", Waits.until(() -> reportedOn[0] != null));
        // Compared by identity with the main looper's thread, so a report made from any other
        // thread fails here.
        assertSame("on the main thread", Looper.getMainLooper().getThread(), reportedOn[0]);
    }

    @Test
    public void aStaggeredGridOfThreeSpansComesToRestWithoutACrash() {
        // This activity is not made visible and the grid gets no adapter, so it has no items to
        // expose.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        // onScrollStateChanged is called directly with SCROLL_STATE_IDLE, the state a list reports
        // when it comes to rest; there is no assertion, so only an exception fails the test.
        new AbstractTopItemExposureListener(list) {
            @Override
            public void onExposed() {
            }
        }.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }
}
