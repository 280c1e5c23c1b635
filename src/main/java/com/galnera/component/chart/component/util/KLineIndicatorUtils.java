/*
 * Computes chart indicators from a list of K-line entries, each reading backwards from a given
 * index: trailing averages of close, deal amount, volume or a parsed string column, 20-entry
 * Bollinger bands, and MACD. The average helpers shorten their window near the start of the list,
 * while the Bollinger helpers need a full window and return Float.MIN_VALUE markers before index
 * 19. macd recomputes its moving averages from entry 0 on every call, so its work grows with
 * index.
 */
package com.galnera.component.chart.component.util;

import com.galnera.component.chart.component.ProKLineEntity;

import java.util.List;

public class KLineIndicatorUtils {
    /**
     * Averages the close at currentDataPos and up to n-1 earlier entries, dividing by how many
     * were added; e.g. index 1 with n 5 sums entries 1 and 0 and divides by 2. An n of 1 or less
     * returns the close itself.
     */
    public static float averageClose(int currentDataPos, List<ProKLineEntity> data, int n) {
        float result = data.get(currentDataPos).getClosePrice();
        int calcN = 1;
        for (; calcN < n; calcN++) {
            currentDataPos = currentDataPos - 1;
            if (currentDataPos >= 0) {
                result = result + data.get(currentDataPos).getClosePrice();
            } else {
                break;
            }
        }
        return result / calcN;
    }

    /**
     * Same shortened-window average as averageClose, over getDealAmount.
     */
    public static float averageDealAmount(int currentDataPos, List<ProKLineEntity> data, int n) {
        float result = data.get(currentDataPos).getDealAmount();
        int calcN = 1;
        for (; calcN < n; calcN++) {
            currentDataPos = currentDataPos - 1;
            if (currentDataPos >= 0) {
                result = result + data.get(currentDataPos).getDealAmount();
            } else {
                break;
            }
        }
        return result / calcN;
    }

    /**
     * 求出字符串数值的平均值
     */
    public static float averageStringValue(int currentDataPos, List<List<String>> data, int n) {
        // Reads the element at position 1 of each row as a float; a shorter row or unparsable text
        // throws.
        float result = Float.parseFloat(data.get(currentDataPos).get(1));
        int calcN = 1;
        for (; calcN < n; calcN++) {
            currentDataPos = currentDataPos - 1;
            if (currentDataPos >= 0) {
                result = result + Float.parseFloat(data.get(currentDataPos).get(1));
            } else {
                break;
            }
        }
        return result / calcN;
    }

    /**
     * Same shortened-window average as averageClose, over getVolume.
     */
    public static float averageVolume(int currentDataPos, List<ProKLineEntity> data, int n) {
        float result = data.get(currentDataPos).getVolume();
        int calcN = 1;
        for (; calcN < n; calcN++) {
            currentDataPos = currentDataPos - 1;
            if (currentDataPos >= 0) {
                result = result + data.get(currentDataPos).getVolume();
            } else {
                break;
            }
        }
        return result / calcN;
    }

    /**
     * 计算标准差
     *
     * @param index 当前k线的序号
     * @param time  多少个跨度
     * @return 该跨度的标准差
     * 算法需要根据计算时间跨度来取k线
     */
    private static float standardDeviation(List<ProKLineEntity> data, int index, int time) {
        // Divides by time, not time minus one, over entries index-time+1 through index; callers
        // must keep index at least time-1.
        float sum = 0;
        for (int i = index; i >= index - time + 1; i--) {
            sum = sum + data.get(i).getClosePrice();//求累和
        }
        float ma = sum / time;//求该天数内的平均值
        sum = 0;
        for (int i = index; i >= index - time + 1; i--) {
            sum = sum + (data.get(i).getClosePrice() - ma) * (data.get(i).getClosePrice() - ma);
        }
        return (float) Math.sqrt(sum / time);
    }

    /**
     * 计算布林线的上轨、中轨和下轨，周期为20
     */
    public static float[] bollingerBands(List<ProKLineEntity> data, int index) {

        // Below index 19 fewer than 20 entries exist, so all three bands are Float.MIN_VALUE.
        if (index >= 19) {//当索引大于等于19时
            // The bands sit two deviations from this middle, e.g. a middle of 10 with deviation
            // 0.5 gives 11 and 9.
            float mb = simpleMovingAverage(data, index, 20);//求出布林中轨
            //求出布林下轨
            float dn = mb - 2 * standardDeviation(data, index, 20);
            //求出布林上轨
            float up = mb + 2 * standardDeviation(data, index, 20);
            // Returned order is upper, middle, lower.
            return new float[]{
                    up,
                    mb,
                    dn,
            };
        } else {
            return new float[]{
                    Float.MIN_VALUE,
                    Float.MIN_VALUE,
                    Float.MIN_VALUE,
            };
        }
    }

    /**
     * 求简单移动平均值
     */
    private static float simpleMovingAverage(List<ProKLineEntity> data, int index, int time) {
        float sum = 0;
        for (int i = index; i >= index - time + 1; i--) {
            sum = sum + data.get(i).getClosePrice();//求累和
        }
        //求该天数内的平均值
        return sum / time;
    }

    /**
     * 计算MACD，结果依次为diff、dea和两者之差
     */
    public static float[] macd(List<ProKLineEntity> data, int index,
                               int shortTime, int longTime, int signalTime) {

        // Seeds both averages with the first close, then smooths each close with factor
        // 2/(period+1), e.g. 2/13 for shortTime 12; dea smooths diff the same way from 0. Any
        // exception, such as an index past the list, returns three Float.MIN_VALUE markers.
        try {
            float dea = 0, ema12 = 0, ema26 = 0, diff = 0;
            for (int i = 0; i <= index; i++) {
            if (i == 0) {
                ema12 = data.get(i).getClosePrice();
                ema26 = data.get(i).getClosePrice();
            } else {
                ema12 = data.get(i).getClosePrice() * 2f / (shortTime + 1) + (1 - 2f / (shortTime + 1)) * ema12;
                ema26 = data.get(i).getClosePrice() * 2f / (longTime + 1) + (1 - 2f / (longTime + 1)) * ema26;
            }
            //求当天的diff
            diff = ema12 - ema26;
            //根据公式计算dea
            dea = 2f * diff / (signalTime + 1) + (1 - 2f / (signalTime + 1)) * dea;
            }
            float doubleWave = diff - dea;
            //结果包含三个数据
            float msg[] = new float[]{
                    diff,
                    dea,
                    doubleWave,
            };
            return msg;
        } catch (Exception t) {
            return new float[]{
                    Float.MIN_VALUE,
                    Float.MIN_VALUE,
                    Float.MIN_VALUE,
            };
        }
    }
}
