package com.galnera.module.messagebox.ui;

/**
 * Description：用于懒加载的回调
 */
public interface ILazyLoad {

    /**
     * 懒加载的实现方案
     */
    void onLazyLoad();
}
