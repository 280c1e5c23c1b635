/*
 * Callbacks fired when the tab hosting this page is shown or hidden.
 */
package com.galnera.module.choicev2.corporate;

public interface CorporateTabListener {
    void onTabShown();
    void onTabHidden();
}
