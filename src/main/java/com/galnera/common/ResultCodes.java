/*
 * Int result codes. RESULT_NONE is zero and marks empty content, and the others lie between 10001
 * and 11200.
 */
package com.galnera.common;

public class ResultCodes {

    /**
     * 结果码内容为空
     */
    public static final int RESULT_NONE = 0;

    public static final int RESULT_10001 = 10001;

    public static final int RESULT_11000 = 11000;

    public static final int RESULT_11002 = 11002;

    public static final int RESULT_11100 = 11100;

    public static final int RESULT_11200 = 11200;
}
