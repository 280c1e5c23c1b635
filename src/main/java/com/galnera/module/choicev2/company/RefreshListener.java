package com.galnera.module.choicev2.company;

/**
 * A company detail tab that can reload its content from the first page.
 */
public interface RefreshListener {

    void onRefresh();
}
