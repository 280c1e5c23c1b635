package com.galnera.pro.util.priority;

/**
 * 任务接口
 *
 */
public interface Task<T> {
    /**
     * 执行任务
     */
    void execute();

    /**
     * 显示任务对话框
     * @param data 任务关联数据
     */
    void showDialog(T data);
}
