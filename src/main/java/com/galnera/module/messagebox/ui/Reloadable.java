package com.galnera.module.messagebox.ui;

/**
 * Single reload hook; the fragments here restart from page one.
 */
public interface Reloadable {

    /**
     * 重新加载
     */
    void reload();
}
