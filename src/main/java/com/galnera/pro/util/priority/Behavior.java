package com.galnera.pro.util.priority;

/**
 * 视图的行为接口
 *
 */
public interface Behavior<T> {
    /**
     * 显示视图
     * @param data 视图的数据
     */
    void show(T data);
}
