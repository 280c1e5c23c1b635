/*
 * On Android P and later, gives each process whose name differs from the fixed string its own
 * WebView data directory suffix. Since P, WebView data directories cannot be shared between
 * processes. Any exception is printed and ignored.
 */
package com.galnera.common.launch;

import android.os.Build;
import android.webkit.WebView;

import com.galnera.base.App;
import com.galnera.component.launch.task.AbstractLaunchTask;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Utils;

public class AndroidPWebViewTask extends AbstractLaunchTask {

    @Override
    public void onExecute() {
        initAndroidPWebViewSetting();
    }

    private void initAndroidPWebViewSetting() {
        // 非主进程使用独立的 WebView 数据目录
        try {
            // setDataDirectorySuffix exists only from API 28. It must be called before any WebView
            // is created in the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Utils.getProcessName(App.getInstance());
                if (!"com.ralletia".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                    LogUtil.i("Process", "PROCESS_NAME-->>" + processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
