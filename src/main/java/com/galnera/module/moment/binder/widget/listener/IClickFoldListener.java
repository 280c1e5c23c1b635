/*
 * Callback that reports a fold or unfold change as a boolean.
 */
package com.galnera.module.moment.binder.widget.listener;

/**
 * 展开/收起回调
 */
public interface IClickFoldListener {
    void call(boolean isFold);
}
