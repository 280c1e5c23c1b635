/*
 * Declares three methods, plus, minus and refresh, each taking no arguments and returning nothing.
 */
package com.galnera.pro.module.main.search;

public interface IPage {

    void plus();

    void minus();

    void refresh();
}
