package callback;

import result.TaskResult;

/**
 * 任务回调
 */
public abstract class TaskCallback extends DefaultListener {
    /**
     * 任务返回来的结果
     *
     * @param result 任务结果
     */
    public abstract void onResult(TaskResult result);
}
