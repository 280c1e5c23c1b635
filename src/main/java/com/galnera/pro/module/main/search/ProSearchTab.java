/*
 * Contract for search tab pages that can scroll their content back to the top.
 */
package com.galnera.pro.module.main.search;

public interface ProSearchTab {

    void scrollToTop();
}
