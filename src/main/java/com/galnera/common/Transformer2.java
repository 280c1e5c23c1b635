/*
 * Single-method interface that produces a value of type R from no input.
 */
package com.galnera.common;

public interface Transformer2<R> {
    /**
     * 转换数据
     */
    R transform();
}
