/*
 * Lets a fragment supply its own tab title, which ProCommonPagerAdapter returns from getPageTitle.
 */
package com.galnera.pro.module.main.optional;

public interface IPageTitle {

    String getPageTitle();

}
