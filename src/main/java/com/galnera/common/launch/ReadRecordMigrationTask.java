package com.galnera.common.launch;

import app.launch.ProcessLaunchTask;

import com.galnera.base.App;
import com.galnera.db.base.DBManager;

/**
 * Opens the greenDAO database of read records; its open helper migrates an older schema.
 */
public class ReadRecordMigrationTask extends ProcessLaunchTask {

    @Override
    public void onLaunch() {
        DBManager.getInstance().init(App.getInstance());
    }
}
