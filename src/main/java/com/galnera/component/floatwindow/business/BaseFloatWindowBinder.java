/*
 * Base for a floating window's content. The public calls show, hide, reset, onTap and release each
 * run empty hooks that subclasses override. show runs onResume before onShow, and hide runs them
 * in reverse order.
 */
package com.galnera.component.floatwindow.business;

/**
 * 悬浮窗内容：持有展示的数据，随窗口的显示、隐藏、点击与释放调用对应回调
 */
public abstract class BaseFloatWindowBinder<T> {
    protected T info;
    protected CloseRequestListener closeListener;

    /** 内容请求关闭悬浮窗 */
    public interface CloseRequestListener {
        void close();
    }

    public T getInfo() {
        return info;
    }

    public void setCloseRequestListener(CloseRequestListener listener) {
        closeListener = listener;
    }

    public void show() {
        onResume();
        onShow();
    }

    public void hide() {
        onHide();
        onPause();
    }

    /** 停下当前内容，准备重新显示 */
    public void reset() {
        hide();
    }

    public void onTap() {
        onContentClick();
        onClick();
    }

    public void release() {
        onDestroy();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onClick() {
    }

    public void onContentClick() {
    }

    public void onDestroy() {
    }
}
