/*
 * Launch task that creates a BcModel and calls initAdSdk on it. It returns 1 from getWorkThread.
 */
package com.galnera.common.launch;

import com.galnera.component.baichuan.BcModel;
import com.galnera.component.launch.task.AbstractLaunchTask;

public class BaichuanTask extends AbstractLaunchTask {

    @Override
    public void onExecute() {
        initADSDK();
    }

    private void initADSDK() {
        BcModel model = new BcModel();
        model.initAdSdk();
    }

    @Override
    public int getWorkThread() {
        return 1;
    }
}
