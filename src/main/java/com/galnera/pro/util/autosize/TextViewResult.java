/*
 * Holds one outcome of an autosize fit: the length to use, whether a tail was used, and the chosen
 * text size, all printed by toString.
 */
package com.galnera.pro.util.autosize;

class TextViewResult {
    public int length;
    public boolean usedTail;
    public float textSize;

    public TextViewResult(int lengthToUse, boolean usingTail, float textSizeToUse) {
        length = lengthToUse;
        usedTail = usingTail;
        textSize = textSizeToUse;
    }

    @Override
    public String toString() {
        return "TextViewResult{" +
                "length=" + length +
                ", usedTail=" + usedTail +
                ", textSize=" + textSize +
                '}';
    }
}
