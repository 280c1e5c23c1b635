package com.galnera.widget;

/**
 * One circle of LoadingAnimView: it moves along x between a left and a right bound, turning back at each.
 */
public class LoadingCircle {

    private final int centerX;
    private final int leftX;
    private final int rightX;
    private final String name;
    private int x;
    private int direction = 1;

    public LoadingCircle(int centerX, int leftX, int rightX, int x, String name) {
        this.centerX = centerX;
        this.leftX = leftX;
        this.rightX = rightX;
        this.x = x;
        this.name = name;
    }

    public void updateOffsetX(int offset) {
        x += direction * offset;
        if (x >= rightX) {
            x = rightX;
            direction = -1;
        } else if (x <= leftX) {
            x = leftX;
            direction = 1;
        }
    }

    public int getCricleX() {
        return x;
    }

    @Override
    public String toString() {
        return name + "@" + x + " (centre " + centerX + ")";
    }
}
