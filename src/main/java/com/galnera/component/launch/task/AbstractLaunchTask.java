/*
 * Base class for a launch task: subclasses put their work in onExecute() and may override
 * getWorkProcess() or call setWorkThread(). execute() reads the shared Configuration and finds the
 * current process name. It calls onExecute() only when the task's process list allows that
 * process. Tasks run on the main thread unless told otherwise.
 */
package com.galnera.component.launch.task;

import com.galnera.component.launch.Configuration;
import com.galnera.component.launch.DispatchThread;
import com.galnera.component.launch.LaunchScheduler;
import com.galnera.component.launch.utils.ProcessUtils;

import java.util.Arrays;
import java.util.List;

public abstract class AbstractLaunchTask {

    @DispatchThread
    private static final int DEFAULT_WORK_THREAD = DispatchThread.MAIN_THREAD;
    @DispatchThread
    private int mWorkThread = DEFAULT_WORK_THREAD;

    public void setWorkThread(@DispatchThread int workThread) {
        mWorkThread = workThread;
    }

    @DispatchThread
    public int getWorkThread() {
        return mWorkThread;
    }

    public void execute() {
        try {
            Configuration configuration = LaunchScheduler.getConfiguration();
            String[] process = getWorkProcess();
            if (configuration == null || configuration.getApplication() == null) {
                return;
            }

            String currentProcessName = ProcessUtils.getCurrentProcessName(configuration.getApplication());
            String hostProcessName = configuration.getHostProcessName();
            if (hostProcessName == null) {
                throw new IllegalArgumentException("LaunchScheduler 初始化未配置主进程名");
            }
            if (currentProcessName == null) {
                throw new IllegalStateException("LaunchScheduler 无法获取当前进程名");
            }

            // is host process
            if (hostProcessName.equals(currentProcessName)) {
                // Example: host "app", current "app:push", getWorkProcess() returning
                // {"app:push"}: the host process skips the task and "app:push" runs it; returning
                // {"app", "app:push"} runs it in both processes.
                if (process == null || containsProcess(process, hostProcessName)) {
                    onExecute();
                }
            } else {
                if (containsProcess(process, currentProcessName)) {
                    onExecute();
                }
            }
        } catch (Exception e) {
            // A missing host or current name is thrown above but caught here, so a misconfigured
            // task only prints a stack trace and does not run; exceptions from onExecute() are
            // swallowed the same way.
            e.printStackTrace();
        }
    }

    private boolean containsProcess(String[] process, String processName) {
        List<String> data = Arrays.asList(process);
        return data.contains(processName);
    }

    public abstract void onExecute();

    /**
     * 如果该方法返回null，表示该任务只在主进程{@link Configuration#getHostProcessName()}中执行
     * <p>
     * 在主进程中，返回值包含{@link Configuration#getHostProcessName()}时执行该任务
     * 在其他进程中，返回值包含当前进程名时执行该任务
     * <p>
     * 注意：如果设置了[], 那么表示该任务将不会在任何一个进程中执行
     */
    public String[] getWorkProcess() {
        return null;
    }
}
