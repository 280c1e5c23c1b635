/*
 * Computes the K, D and J series of the KDJ indicator in the constructor. It writes one value per
 * input bar into three parallel lists, which are read through the getters. For each bar it takes
 * the highest high and lowest low of a window, turns the close into RSV, smooths K and then D with
 * the alpha weights, and sets J = 3K - 2D. Null or empty input leaves all three lists empty.
 */
package com.galnera.component.chart.component.util;

import com.galnera.component.chart.component.ProKLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 一个专门用来计算 kdj 的方法，传递正确的参数即可
 * <p>
 * 首先计算出周期之内的最高值，最低值
 * RSV=（周期最后交易日收盘值-周期内最低值）/（周期内最高值-周期内最低值）*100
 * 日K值=(alpha1-1)/alpha1*前一日K值   +   1/alpha1*当日RSV
 * 日D值=(alpha2-1)/alpha2*前一日D值   +   1/alpha2*当日K值
 * 日J值=3*当日K值-2*当日D值
 * <p/>
 */

public class KdjCalculator {

    private ArrayList<Float> kValues = new ArrayList<>();
    private ArrayList<Float> dValues = new ArrayList<>();
    private ArrayList<Float> jValues = new ArrayList<>();

    public ArrayList<Float> getKValues() {
        return kValues;
    }

    public ArrayList<Float> getJValues() {
        return jValues;
    }

    public ArrayList<Float> getDValues() {
        return dValues;
    }


    public KdjCalculator(List<ProKLineEntity> entities, int period, int alpha1, int alpha2) {
        ArrayList<Float> ksItem = new ArrayList<>();
        ArrayList<Float> dsItem = new ArrayList<>();
        ArrayList<Float> jsItem = new ArrayList<>();

        if (entities == null || entities.size() < 1) {
            return;
        }

        int i = 0;
        ProKLineEntity item = entities.get(i);
        float rsv;
        // The first bar's window is the bar itself, so its extremes seed the values.
        float currMaxValue = item.getHighPrice();
        float currMinValue = item.getLowPrice();

        // K and D start from 50 before the first bar.
        float kValue = 50;
        float dValue = 50;

        while (i < entities.size()) {
            item = entities.get(i);
            if (i > 0) {
                // A period of 0 widens the window to every bar so far; any other period looks back
                // over period bars, ending at i.
                if (period == 0) {
                    // 截至当日的最值
                    currMaxValue = currMaxValue > item.getHighPrice() ? currMaxValue : item.getHighPrice();
                    currMinValue = currMinValue < item.getLowPrice() ? currMinValue : item.getLowPrice();
                } else {
                    // 截至N日的最值
                    Float[] mmValues = findHighLow(i - period + 1, i, (ArrayList<ProKLineEntity>) entities);
                    currMaxValue = mmValues[0];
                    currMinValue = mmValues[1];
                }
            }

            // A flat window sets RSV to 0 so the code does not divide by zero.
            if (currMaxValue != currMinValue) {
                rsv = ((item.getClosePrice() - currMinValue) / (currMaxValue - currMinValue) * 100);
            } else {
                rsv = 0;
            }

            // k和d平滑
            kValue = (((alpha1 - 1) * kValue) / alpha1) + (rsv / alpha1);
            dValue = (((alpha2 - 1) * dValue) / alpha2) + (kValue / alpha2);

            // j 无须平滑
            float jValue = (3 * kValue) - (2 * dValue);
            ksItem.add(kValue);
            dsItem.add(dValue);
            jsItem.add(jValue);
            i++;
        }

        int index = 0;
        while (index < ksItem.size()) {
            kValues.add(ksItem.get(index));
            dValues.add(dsItem.get(index));
            jValues.add(jsItem.get(index));
            index++;
        }
    }

    /***
     * 返回传递进来的参数区间内最大值和最小值，从0开始
     *
     * @param left     开始位置
     * @param right    结束位置
     * @param entities 数据
     * @return Float[0] 最大值，Float[1]最小值
     */
    private Float[] findHighLow(Integer left, Integer right, ArrayList<ProKLineEntity> entities) {
        // Clamping lets early bars use a shorter window; with period 9 and i 3, left -5 becomes 0,
        // covering bars 0 to 3 inclusive.
        if (left < 0) {
            left = 0;
        }
        int i = left;
        ProKLineEntity item = entities.get(i);
        float currMaxValue = item.getHighPrice();
        float currMinValue = item.getLowPrice();

        while (i <= right) {
            item = entities.get(i);
            currMaxValue = currMaxValue > item.getHighPrice() ? currMaxValue : item.getHighPrice();
            currMinValue = currMinValue < item.getLowPrice() ? currMinValue : item.getLowPrice();
            i++;
        }

        Float[] items = new Float[2];
        items[0] = currMaxValue;
        items[1] = currMinValue;
        return items;
    }

}
