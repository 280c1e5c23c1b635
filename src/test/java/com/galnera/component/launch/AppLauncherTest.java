/*
 * Drives AppLauncher with four ProcessLaunchTask stubs and one lifecycle listener, each appending
 * its name to a shared synchronized log. The sync tasks must run in the order added, and a task
 * whose process list names only the push process must not run. A task with no process list does
 * run. The async task only has to run before postLaunch, so it is removed from the log before the
 * rest is compared. The test first drains AsyncTask's pool and the main looper so the app's own
 * launch batches cannot report to this listener.
 */
package com.galnera.component.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.galnera.Waits;
import com.galnera.base.App;

import app.launch.AppLifecycleListener;
import app.launch.ProcessLaunchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {
    /**
     * The async task and the launch phases may write from different threads, so the list is
     * synchronized.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void tasksRunInOrderInTheMainProcessAndTheListenerHearsEachPhase() {
        // let App's own launch batches finish first: their completion reaches every listener added by then
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The wait's result is not asserted; if the pool never goes quiet the test goes on anyway.
        Waits.until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // idle runs everything already queued on the main looper, so work posted by those batches
        // is handled before the new listener is added.
        shadowOf(Looper.getMainLooper()).idle();
        // clearListeners drops listeners left on the shared launcher, and init names the main
        // process, which the second task lists and the pushOnly task does not.
        AppLauncher.init(App.getInstance(), "com.ralletia").clearListeners()
                .addTask(task("async", TaskType.TYPE_ASYNC, null))
                .addTask(task("first", TaskType.TYPE_SYNC, null))
                .addTask(task("pushOnly", TaskType.TYPE_SYNC, new String[] {"com.ralletia:push"}))
                .addTask(task("second", TaskType.TYPE_SYNC, new String[] {"com.ralletia", "com.ralletia:push"}))
                .addListener(new AppLifecycleListener() {
                    @Override
                    public void onPreLaunch() {
                        log.add("preLaunch");
                    }

                    @Override
                    public void onPostLaunch() {
                        log.add("postLaunch");
                    }
                })
                .createDispatcher().start();

        // postLaunch is the last phase, so once it is logged every task that was going to run has
        // run.
        Waits.until(() -> log.contains("postLaunch"));
        // remove returns true only if the async task logged; its position is not checked, since it
        // runs beside the ordered tasks.
        assertTrue("the async task ran before the end", log.remove("async"));
        // Sync tasks come in the order added, without pushOnly, and both phases follow them.
        assertEquals("[first, second, preLaunch, postLaunch]", log.toString());
        // The listener is removed so it does not stay on the shared launcher for later tests.
        AppLauncher.getInstance().clearListeners();
    }

    /**
     * Builds a task that logs its name when launched, with the given type and process names.
     */
    private ProcessLaunchTask task(String name, int type, String[] processes) {
        ProcessLaunchTask task = new ProcessLaunchTask() {
            @Override
            public String[] getProcessNames() {
                // Null for the async task and the first task, which are given no process list.
                return processes;
            }

            @Override
            public void onLaunch() {
                log.add(name);
            }
        };
        // The type constant is passed in through setPriority.
        task.setPriority(type);
        return task;
    }
}
