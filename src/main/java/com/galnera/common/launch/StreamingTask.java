/*
 * Launch task that initializes StreamingEnv with the application instance. Any exception is
 * printed and swallowed, so startup continues.
 */
package com.galnera.common.launch;

import com.galnera.base.App;
import com.galnera.component.launch.task.AbstractLaunchTask;
import com.qiniu.pili.droid.streaming.StreamingEnv;

public class StreamingTask extends AbstractLaunchTask {

    @Override
    public void onExecute() {
        try {
            StreamingEnv.init(App.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
