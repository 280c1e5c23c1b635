/*
 * Launch task that calls VideoEditor.init when executed and returns 1 from getWorkThread.
 */
package com.galnera.common.launch;

import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.videoeditor.VideoEditor;

public class FFmpegTask extends AbstractLaunchTask {

    @Override
    public void onExecute() {
        initFFmpeg();
    }

    private void initFFmpeg() {
        VideoEditor.init();
    }

    @Override
    public int getWorkThread() {
        return 1;
    }
}
