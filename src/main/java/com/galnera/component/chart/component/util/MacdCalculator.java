/*
 * Computes the MACD series DIF, DEA and histogram from closing prices in the constructor, as three
 * parallel lists with one value per bar. Both EMAs start at the first close and DEA starts at 0.
 * The period fields are read while the constructor runs, with their initial values 12, 26 and 9,
 * so changing them afterwards does not change results already computed.
 */
package com.galnera.component.chart.component.util;

import com.galnera.component.chart.component.ProKLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 用来显示 macd 计算
 */
public class MacdCalculator {
    // macd 参数
    public int fastPeriod = 12;
    public int slowPeriod = 26;
    public int signalPeriod = 9;

    private List<Float> dea = new ArrayList<>();
    private List<Float> dif = new ArrayList<>();
    private List<Float> macd = new ArrayList<>();

    /***
     * 算法：dif = ema12 - ema26
     * dea = ema(dif, 9)
     * macd = (dif - dea) * 2
     * ema12 = 2 / (12 + 1) * 收盘价 + [1 – 2 / (12 + 1)] * 昨日ema12。
     * ema26 = 2 / (26 + 1) * 收盘价 + [1 – 2 / (26 + 1)] * 昨日ema26
     */
    public MacdCalculator(List<ProKLineEntity> entities) {
        List<Float> lDea = new ArrayList<>();
        List<Float> lDif = new ArrayList<>();
        List<Float> lMacd = new ArrayList<>();
        float dif;

        float ema12 = 0;
        float ema26 = 0;
        float dea = 0;
        float macd = 0;

        // Null or empty input leaves all three lists empty.
        if (entities == null || entities.size() < 1) {
            return;
        }

        for (int i = 0; i < entities.size(); i++) {
            ProKLineEntity point = entities.get(i);
            float value = point.getClosePrice();

            if (i == 0) {
                ema12 = value;
                ema26 = value;
            } else {
                // The weights are 2/(n+1): 2/13 ≈ 0.154 for the fast EMA and 2/27 ≈ 0.074 for the
                // slow one. The 2f keeps the weight from becoming integer division.
                ema12 = ema12 * (1 - 2f / (fastPeriod + 1)) + value * 2 / (fastPeriod + 1);
                ema26 = ema26 * (1 - 2f / (slowPeriod + 1)) + value * 2 / (slowPeriod + 1);
            }

            // dif = ema12 - ema26
            dif = ema12 - ema26;

            // dea = dea(t - 1) * [1 - 2 / (9 + 1)] + dif(t) * 2 / (9 + 1)
            dea = dea * (1 - 2f / (signalPeriod + 1)) + dif * 2 / (signalPeriod + 1);

            lDea.add(dea);
            lDif.add(dif);

            // macd = (dif - dea) * 2
            macd = (dif - dea) * 2;

            lMacd.add(macd);
        }

        for (int j = 0; j < lDea.size(); j++) {
            this.dea.add(lDea.get(j));
            this.dif.add(lDif.get(j));
            this.macd.add(lMacd.get(j));
        }
    }

    public List<Float> getDea() {
        return dea;
    }

    public List<Float> getDif() {
        return dif;
    }

    public List<Float> getMacd() {
        return macd;
    }
}
