/*
 * Declares the four edge paddings a row reports, as int values.
 */
package com.galnera.pro.module.columnarticle;

public interface PaddingProvider {
    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
