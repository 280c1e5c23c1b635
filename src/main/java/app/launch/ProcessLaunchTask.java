/*
 * A startup task that runs onLaunch only in the processes it targets. runIfMatchingProcess takes
 * the application and main process name (the tag) from AppLauncher, finds the current process name
 * and compares the two with getProcessNames. The main process runs the task when that list is null
 * or contains the main process name; any other process runs it only when its name is listed.
 * Priority is only stored and returned here.
 */
package app.launch;

import androidx.annotation.Nullable;

import com.galnera.component.launch.AppLauncher;
import com.galnera.component.launch.LaunchManager2;

import java.util.Arrays;

import com.galnera.component.launch.utils.ProcessUtils;

public abstract class ProcessLaunchTask {

    private static final int DEFAULT_PRIORITY = 0;

    private int priority = DEFAULT_PRIORITY;

    private boolean containsProcess(String[] configProcess, String currentProcess) {
        return Arrays.asList(configProcess).contains(currentProcess);
    }

    public void runIfMatchingProcess() {
        try {
            LaunchManager2 launchManager = AppLauncher.getInstance();
            String[] configProcess = getProcessNames();

            // Without a launcher or an application the task quietly does nothing.
            if (launchManager == null || launchManager.getApplication() == null) {
                return;
            }

            String curProcess = ProcessUtils.getCurrentProcessName(launchManager.getApplication());
            String mainProcess = launchManager.getTag();

            // 边界情况判断: 1.主进程名为null; 2.当前进程名为null
            if (mainProcess == null) {
                throw new IllegalArgumentException("LaunchScheduler 初始化未配置主进程名");
            }
            if (curProcess == null) {
                throw new IllegalStateException("LaunchScheduler 无法获取当前进程名");
            }

            // 当前为主进程: 未配置进程名(null)或配置包含主进程名时执行
            if (mainProcess.equals(curProcess)) {
                if (configProcess == null || containsProcess(configProcess, mainProcess)) {
                    onLaunch();
                }
            } else {
                // 非主进程: 配置包含当前进程名时执行
                if (containsProcess(configProcess, curProcess)) {
                    onLaunch();
                }
            }
        } catch (Exception e) {
            // Every exception, including the two thrown above, is only printed and never reaches
            // the caller.
            e.printStackTrace();
        }
    }

    /**
     * Returning null means the main process only; subclasses override this to name processes.
     */
    @Nullable
    public String[] getProcessNames() {
        return null;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public abstract void onLaunch();
}
