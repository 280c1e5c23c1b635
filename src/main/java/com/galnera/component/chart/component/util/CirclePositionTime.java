/*
 * Holds one chart point as public x and y coordinates of a circle centre, serializable, with both
 * values printed by toString.
 */
package com.galnera.component.chart.component.util;

import java.io.Serializable;

/**
 * K线图YX坐标轴点标记类
 */
public class CirclePositionTime implements Serializable {


    // 圆心X坐标点
    public float cx;

    // 圆心Y坐标点
    public float cy;

    @Override
    public String toString() {
        return "CirclePositionTime{" +
                "cx=" + cx +
                ", cy=" + cy +
                '}';
    }
}
