// Stand-in for the unserved MPAndroidChart wrapper fork (com.github.mikephil.charting.warpper): a bar's Bollinger band values (upper, lower, middle).
package com.github.mikephil.charting.warpper.model.index;

public interface IBollIndex {
    float getUp();

    float getDn();

    float getMd();

    void setUp(float up);

    void setDn(float dn);

    void setMd(float md);
}
