/*
 * Screen contract for showing the loading, error and refreshed states of a search view.
 */
package com.galnera.pro.module.main.search;

public interface ProSearchView {

    void showLoading();

    void showError();

    void refresh();

}
