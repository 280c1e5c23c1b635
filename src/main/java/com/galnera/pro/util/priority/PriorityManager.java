/*
 * Decides which of several registered popup tasks may show its dialog, using a PriorityQueue
 * ordered by BaseTask's natural ordering. register adds a task and normally calls its execute.
 * When its data is ready the caller passes the result to show, which shows the dialog only if the
 * task is at the head and no queued task is showing, and otherwise marks it waiting. done removes
 * the finished task and shows the new head if it is already completed. Tasks registered while a
 * dialog is showing are staged in a second queue and merged into the main one on the next lookup.
 */
package com.galnera.pro.util.priority;

import com.galnera.utils.LogUtil;

import java.util.Iterator;
import java.util.PriorityQueue;

/**
 * 优先级弹出管理工具类
 *
 */
public class PriorityManager {

    private static final String TAG = "PriorityManager";

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization ensures it is built once.
     */
    private static class SingletonHolder {
        private static final PriorityManager INSTANCE = new PriorityManager();
    }

    public static PriorityManager getInstance() {
        return PriorityManager.SingletonHolder.INSTANCE;
    }

    /**
     * A PriorityQueue iterator does not follow priority order, so the log order is not the order
     * tasks will show; unlike the other methods, this one is not synchronized.
     */
    public void println() {
        Iterator<BaseTask<?>> iterator = mTaskQueue.iterator();
        while (iterator.hasNext()) {
            BaseTask<?> task = iterator.next();
            LogUtil.i(TAG, "task : " + task);
        }
    }

    /**
     * 任务队列
     */
    private final PriorityQueue<BaseTask<?>> mTaskQueue = new PriorityQueue<>();
    /**
     * 等待合并到mTaskQueue的对象分队列
     */
    private final PriorityQueue<BaseTask<?>> mWaitTaskQueue = new PriorityQueue<>();

    /**
     * While any main-queue task is showing, the new task is staged in mWaitTaskQueue and joins the
     * main queue at the next findTask, show or done. If a task with the same priority is already
     * showing or waiting, the call returns without setting the behavior or calling execute.
     */
    public synchronized <T> void register(BaseTask<T> task , Behavior<T> behavior) {
        if (hasDialogIsShowing()) { // 当前正在显示
            BaseTask<T> findTask = findTask(task.getPriority()); // 在主队列中查找
            if (findTask == null) { // 没找到，加入到备用队列中
                mWaitTaskQueue.add(task);
            }else {
                if (findTask.isShowing()) { // 正在显示
                    return;
                }
                if (findTask.isWaiting()) { // 等待中
                    return;
                }
                // Removing before adding keeps a single entry equal to task and places it by its
                // current ordering.
                mWaitTaskQueue.remove(task);
                mWaitTaskQueue.add(task);
            }
        }else {
            BaseTask<T> findTask = findTask(task.getPriority()); // 在主队列中查找
            if (findTask == null) { // 没找到，加入到主队列中
                mTaskQueue.add(task);
            }else {
                if (findTask.isShowing()) { // 正在显示
                    return;
                }
                if (findTask.isWaiting()) { // 等待中
                    return;
                }
                mTaskQueue.remove(task);
                mTaskQueue.add(task);
            }
        }
        // A task flagged wait-execute keeps its behavior but is not executed here;
        // preconditionsCompleted for its priority runs it later.
        task.setBehavior(behavior);
        if (task.isWaitExecute()) {
            return;
        }

        task.execute();
    }

    /**
     * 展示一个任务
     */
    public synchronized <T> void show(BaseTask<T> task) {
        if (task == null) {
            return;
        }
        // 标记为可以显示
        task.setCompleted();
        // 将备用队列中的对象合并到主队列中
        mergeQueue();
        // 取主队列头部对象比较
        BaseTask<?> peek = mTaskQueue.peek();
        if (peek == null) {
            return;
        }
        // Only the head may show. A task that is not the head, or that finds another dialog
        // showing, is marked waiting, and done shows it later once it reaches the head.
        if (peek.equals(task)) { // 可以显示
            if (hasDialogIsShowing()) { // 已有弹窗正在显示，等待
                task.setWaiting(true);
                return;
            }
            // 改变等待状态
            task.setWaiting(false);
            // 显示
            task.showDialog(task.getResult());
        }else { // 不可以显示
            task.setWaiting(true);
        }
    }

    /**
     * The task is looked up by priority, so the result is stored on the registered instance before
     * show runs.
     */
    public synchronized  <T> void show(int priority , T result) {
        BaseTask<T> findTask = findTask(priority);
        if (findTask == null) {
            return;
        }
        findTask.setResult(result);
        show(findTask);
    }

    /**
     * Merging first lets staged tasks be found. The scan returns the first match in iterator
     * order, or null. The unchecked cast relies on the caller's T matching the registered task.
     */
    private synchronized <T> BaseTask<T> findTask(int priority) {
        // 将备用队列中的对象合并到主队列中
        mergeQueue();
        Iterator<BaseTask<?>> iterator = mTaskQueue.iterator();
        for (;iterator.hasNext();) {
            BaseTask<?> task = iterator.next();
            if (task == null) {
                continue;
            }
            if (task.getPriority() != priority) {
                continue;
            }
            return (BaseTask<T>) task;
        }
        return null;
    }

    /**
     * 将备用队列中的对象合并到主队列中
     */
    private void mergeQueue () {
        Iterator<BaseTask<?>> iterator = mWaitTaskQueue.iterator();
        for (;iterator.hasNext();) {
            BaseTask<?> waitTask = iterator.next();
            // Remove then add keeps a staged task from sitting twice in the main queue, and
            // re-adding places it by its ordering.
            mTaskQueue.remove(waitTask);
            mTaskQueue.add(waitTask);
        }
        mWaitTaskQueue.clear();
    }

    /**
     * Only the main queue is checked; staged tasks are not counted.
     */
    private synchronized boolean hasDialogIsShowing() {
        Iterator<BaseTask<?>> iterator = mTaskQueue.iterator();
        for (;iterator.hasNext();) {
            BaseTask<?> task = iterator.next();
            if (task == null) {
                continue;
            }
            if (task.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void done(int priority) {
        BaseTask<?> task = findTask(priority);
        if (task == null) {
            return;
        }
        // 等待中 不能进行取消操作
        if (task.isWaiting()) {
            return;
        }
        task.done();

        task.setCompleted();
        mTaskQueue.remove(task);
        mergeQueue();

        BaseTask<?> peek = mTaskQueue.peek();
        if (peek == null) {
            return;
        }
        // The new head is shown only if show has already marked it completed and nothing is
        // showing; otherwise it shows on its own show call.
        if (!peek.isCompleted()) {
            return;
        }
        if (hasDialogIsShowing()) {
            return;
        }
        // 显示
        peek.setWaiting(false);
        ((BaseTask<Object>) peek).showDialog(peek.getResult());
    }

    /**
     * Releases a task registered with wait-execute by clearing the flag and running execute;
     * unknown priorities are ignored.
     */
    public synchronized void preconditionsCompleted(int priority) {
        BaseTask<?> findTask = findTask(priority);
        if (findTask == null) {
            return;
        }
        findTask.setWaitExecute(false);
        findTask.execute();
    }

}
