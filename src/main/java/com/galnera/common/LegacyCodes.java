/*
 * Deprecated subclass of BaseCodes that adds a page-size cap of 1000.
 */
package com.galnera.common;

@Deprecated
public class LegacyCodes extends BaseCodes {

    /**
     * 每页最大的数量
     */
    public static final int MAX_PAGE_SIZE = 1000;
}
