/*
 * Launch task that builds a LocationUtils for the application and stores it in the App instance's
 * locationUtils field.
 */
package com.galnera.common.launch;

import com.galnera.base.App;
import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.utils.LocationUtils;

public class BaiduMapTask extends AbstractLaunchTask {

    @Override
    public void onExecute() {
        // Code that reads App's locationUtils sees null until this task has run.
        App.getInstance().locationUtils = new LocationUtils(App.getInstance());
    }

    @Override
    public int getWorkThread() {
        return 1;
    }
}
