/*
 * Holds one prioritized dialog task's state: its priority, the result it produced, a Behavior that
 * shows the dialog, and the showing, waiting, completed and waitExecute flags. showDialog sets
 * showing and hands the data to the behavior; done clears showing and waiting but leaves completed
 * set. Ordering, equality and hashing all use the priority alone, so they agree with one another.
 */
package com.galnera.pro.util.priority;

/**
 * 优先级任务基类
 * A smaller priority value comes first in PriorityManager's queue; two tasks are equal when their
 * priorities are, so a new task replaces a queued one of the same priority.
 */
public abstract class BaseTask<T> implements Task<T>, Comparable<BaseTask<?>> {

    private final int priority;
    private Behavior<T> behavior;
    private T result;
    /** 弹窗正在显示 */
    private boolean showing;
    /** 已轮到但有其他弹窗在显示，等待中 */
    private boolean waiting;
    /** 自身任务已执行完成，可以显示 */
    private boolean completed;
    /** 是否等待前置条件完成后再执行 */
    private boolean waitExecute;

    public BaseTask(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setBehavior(Behavior<T> behavior) {
        this.behavior = behavior;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * One-way: no method here clears completed, not even done.
     */
    public void setCompleted() {
        completed = true;
    }

    public boolean isWaitExecute() {
        return waitExecute;
    }

    public void setWaitExecute(boolean waitExecute) {
        this.waitExecute = waitExecute;
    }

    @Override
    public void showDialog(T data) {
        showing = true;
        // With no behavior set, the task still counts as showing until done is called.
        if (behavior != null) {
            behavior.show(data);
        }
    }

    /**
     * 弹窗关闭，任务结束
     */
    public void done() {
        showing = false;
        waiting = false;
    }

    @Override
    public int compareTo(BaseTask<?> o) {
        // Integer.compare avoids the overflow a plain subtraction could hit with priorities of
        // opposite sign near the int limits.
        return Integer.compare(priority, o.priority);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseTask && ((BaseTask<?>) o).priority == priority;
    }

    @Override
    public int hashCode() {
        return priority;
    }

    @Override
    public String toString() {
        return "BaseTask{priority=" + priority + ", showing=" + showing + ", waiting=" + waiting + ", completed=" + completed + '}';
    }
}
