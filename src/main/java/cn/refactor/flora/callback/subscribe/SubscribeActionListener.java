/*
 * Base for subscribe and unsubscribe results; both callbacks default to doing nothing.
 */
package cn.refactor.flora.callback.subscribe;

/**
 * 基础回调
 */

public abstract class SubscribeActionListener {
    public void onSuccess() {

    }

    public void onFailure(Throwable cause) {

    }
}
