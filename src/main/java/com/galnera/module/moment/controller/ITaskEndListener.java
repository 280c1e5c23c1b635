/*
 * Lets a scheduled Runnable report to its owner that it has run.
 */
package com.galnera.module.moment.controller;

public interface ITaskEndListener {
    void taskFinish(Runnable task);
}
