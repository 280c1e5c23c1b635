/*
 * Callback that receives a line count as an int.
 */
package com.galnera.module.moment.binder.widget.listener;

/**
 * 行数回调
 */
public interface ILineCountListener {
    void call(int line);
}
