/*
 * Declares one method, storageSearchKeyword, which takes no arguments and returns nothing and is
 * left for implementers to define.
 */
package com.galnera.pro.module.main.search;

public interface ISearchKeywordStorage {

    void storageSearchKeyword();

}
