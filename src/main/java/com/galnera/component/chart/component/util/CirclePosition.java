/*
 * Holds a mutable, serializable pair of center coordinates; toString prints them under the labels
 * cx and cy.
 */
package com.galnera.component.chart.component.util;

import java.io.Serializable;

public class CirclePosition implements Serializable {
    public float centerX;

    public float centerY;

    @Override
    public String toString() {
        return "CirclePositionTime{" +
                "cx=" + centerX +
                ", cy=" + centerY +
                '}';
    }
}
