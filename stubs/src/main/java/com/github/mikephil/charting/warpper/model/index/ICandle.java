// Stand-in for the unserved MPAndroidChart wrapper fork (com.github.mikephil.charting.warpper): one K-line bar's time and prices.
package com.github.mikephil.charting.warpper.model.index;

public interface ICandle {
    long getTimeStamp();

    float getOpenPrice();

    float getHighPrice();

    float getLowPrice();

    float getClosePrice();

    float getVolume();
}
