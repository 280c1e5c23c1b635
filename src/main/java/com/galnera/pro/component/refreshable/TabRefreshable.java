/*
 * Single-method contract a screen implements so a tab-bar tap can refresh it.
 */
package com.galnera.pro.component.refreshable;

public interface TabRefreshable {

    /**
     * pro中有很多列表布局，点击Tab时如果判断列表数据需要刷新，果断使用此方法
     */
    void onRefreshByClickTabBar();
}
