/*
 * Computes an RSI series in the constructor, with one value per bar and a 0 for the first bar.
 * Each step smooths the upward change and the absolute change with a 1/period weight. The
 * two-argument constructor passes an alpha of 100, but smoothing always uses a weight of 1, so
 * alpha has no effect on the result.
 */
package com.galnera.component.chart.component.util;

import com.galnera.component.chart.component.ProKLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 用来计算超买超卖指标
 */

public class RsiCalculator {

    private List<Float> rsi = new ArrayList<>();

    public RsiCalculator(List<ProKLineEntity> entities, int period) {
        this(entities, period, 100f);
    }

    /**
     * Blends the new value with the previous average. Period 7, previous 2 and current 9 give (9 +
     * 2*6)/7 = 3.
     */
    private static float smooth(float current, float period, float alpha, float historical) {
        return (current * alpha + historical * (period - alpha)) / period;
    }

    /***
     * 返回区间内的上涨累计值和下跌值
     *
     * @return Float[0] 上涨累计值，Float[1] 下跌值
     */
    private Float[] sumGainLoss(Integer left, Integer right, ArrayList<ProKLineEntity> entities) {
        if (left < 0) {
            left = 0;
        }
        Float[] items = new Float[2];
        int i = left;
        float gainSum = 0;
        float lossSum = 0;
        // Changes are taken between neighbouring bars inside the window, so the bar at left only
        // serves as the base for the next one.
        for (; i <= right; i++) {
            if (i > left) {
                float delta = entities.get(i).getClosePrice() - entities.get(i - 1).getClosePrice();
                if (delta > 0) {
                    gainSum += delta;
                } else {
                    lossSum = gainSum + delta;
                }
                lossSum = Math.abs(lossSum);
            }
        }
        items[0] = gainSum;
        items[1] = lossSum;
        return items;
    }

    public List<Float> getRsi() {
        return rsi;
    }

    /***
     * 增加值和变化绝对值分别做平滑移动平均：
     * 平均值 = (当前值 * 1 + 前一平均值 * (period - 1)) / period
     * rsi = 平均增加值 / 平均变化绝对值 * 100
     *
     *  @param entities 数据
     *  @param period 周期
     *  @param alpha  未使用
     */
    public RsiCalculator(List<ProKLineEntity> entities, int period, float alpha) {
        float avgGain = 0;
        float avgLoss = 0;
        float gain = 0;
        float loss = 0;
        float delta;

        for (int i = 0; i < entities.size(); i++) {
            if (i == 0) {
                rsi.add(0f);
            } else {
                // 周期间的上涨和下跌
                ProKLineEntity current = entities.get(i);
                delta = current.getClosePrice() - entities.get(i - 1).getClosePrice();

                gain = Math.max(delta, 0);
                // loss is the absolute change, even when prices rise, so avgGain can never exceed
                // avgLoss and the value stays between 0 and 100. Starting from zeros with period
                // 7, a +1 move gives 100; a -1 move after it gives (6/49)/(13/49)*100 ≈ 46.15.
                loss = Math.abs(delta);
                avgGain = smooth(gain, period, 1f, avgGain);
                avgLoss = smooth(loss, period, 1f, avgLoss);
                float value = avgGain / avgLoss * 100;

                // NaN appears only as 0/0, while no price has changed yet; because avgGain ≤
                // avgLoss, Infinity cannot occur.
                if (Float.isNaN(value)) {
                    value = 0;
                }

                rsi.add(value);
            }
        }
    }


}
