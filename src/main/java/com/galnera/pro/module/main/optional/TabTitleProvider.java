/*
 * Supplies the page title FragmentListPagerAdapter shows for a fragment.
 */
package com.galnera.pro.module.main.optional;

public interface TabTitleProvider {
    String getTabTitle();
}
