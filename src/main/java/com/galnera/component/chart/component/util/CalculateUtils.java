/*
 * Computes chart indicators over a list of K-line entries, each method reading the closing price,
 * volume or amount at one index and at the entries before it. Bollinger bands need a full 20-entry
 * window and return marker values until one exists, while the moving averages shrink their window
 * near the list start. MACD is handed to KLineIndicatorUtils once a negative index is rejected. No
 * state is kept between calls.
 */
package com.galnera.component.chart.component.util;

import com.galnera.component.chart.component.ProKLineEntity;

import java.util.List;

public class CalculateUtils {

    /**
     * 算法思路：
     * 中轨线=20日的移动平均线
     * 上轨线=中轨线+两倍的标准差
     * 下轨线=中轨线－两倍的标准差
     */
    public static float[] boll(List<ProKLineEntity> datas, int pos) {
        // Index 19 is the first with 20 entries (0 through 19) behind it; the helpers below assume
        // a full window and would read index -1 otherwise.
        if (pos >= 19) {
            // Each band is the 20-entry mean of closes shifted by two standard deviations; the
            // mean is recomputed for every band, one pass over the window each time.
            float up = calculateBoll(datas, pos, 20) + 2 * STD(datas, pos, 20);
            float md = calculateBoll(datas, pos, 20);
            float dn = calculateBoll(datas, pos, 20) - 2 * STD(datas, pos, 20);
            return new float[]{up, md, dn};
        }
        // Float.MIN_VALUE is the smallest positive float, not a negative number, and marks all
        // three bands as unavailable.
        return new float[]{Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE};
    }

    private static float calculateBoll(List<ProKLineEntity> datas, int pos, int count) {
        float a = 0;
        // Walks from pos back to pos - count + 1 inclusive, exactly count closes.
        for (int i = pos; i >= pos - count + 1; i--) {
            a += datas.get(i).getClosePrice();
        }
        return a / count;
    }

    private static float STD(List<ProKLineEntity> datas, int pos, int count) {
        float std = 0;
        float b = 0;
        for (int i = pos; i >= pos - count + 1; i--) {
            b += datas.get(i).getClosePrice();
        }
        float ma = b / count;
        for (int i = pos; i >= pos - count + 1; i--) {
            std += (datas.get(i).getClosePrice() - ma) * (datas.get(i).getClosePrice() - ma);
        }
        // Divides by count, not count - 1: for closes 1 and 3 the mean is 2, squared deviations
        // sum to 2, and sqrt(2 / 2) = 1.
        return (float) Math.sqrt(std / count);
    }

    /**
     * 计算均线
     *
     * @param position 当前位置
     * @param lineData 数据源
     * @param dayCount 均线周期
     */
    public static float MA(int position, List<ProKLineEntity> lineData, int dayCount) {
        float total = lineData.get(position).getClosePrice();
        int count = 1;
        for (int i = 1; i < dayCount; i++) {
            position--;
            // Near the list start the window shrinks instead of failing: position 2 with dayCount
            // 5 averages indices 2, 1 and 0 and divides by 3; a dayCount of 1 or less returns the
            // single close.
            if (position < 0) break;
            total += lineData.get(position).getClosePrice();
            count += 1;
        }
        return total / count;
    }

    /**
     * 计算当前周期内的平均交易量
     *
     * @param position 当前位置
     * @param lineData 数据源
     * @param dayCount 平均量周期
     */
    public static float MAVolume(int position, List<ProKLineEntity> lineData, int dayCount) {
        float total = lineData.get(position).getVolume();
        int count = 1;
        for (int i = 1; i < dayCount; i++) {
            position--;
            if (position < 0) break;
            total += lineData.get(position).getVolume();
            count += 1;
        }
        return total / count;
    }

    public static float MAAmount(int position, List<ProKLineEntity> lineData, int dayCount) {
        float total = lineData.get(position).getDealAmount();
        int count = 1;
        for (int i = 1; i < dayCount; i++) {
            position--;
            if (position < 0) break;
            total += lineData.get(position).getDealAmount();
            count += 1;
        }
        return total / count;
    }

    public static float MAByString(int position, List<List<String>> lineData, int dayCount) {
        // Column 1 of each row holds the value; a non-numeric cell makes Float.parseFloat throw.
        float total = Float.parseFloat(lineData.get(position).get(1));
        int count = 1;
        for (int i = 1; i < dayCount; i++) {
            position--;
            if (position < 0) break;
            total += Float.parseFloat(lineData.get(position).get(1));
            count += 1;
        }
        return total / count;
    }

    /**
     * 计算MACD指标
     *
     * @param position   当前Item的Position
     * @param datas      源数据
     * @param shortCount 短EMA均线周期
     * @param longCount  长EMA均线周期
     * @param dmCount    异同平均数EMA周期
     * @return 返回结果集合，分别代表【DIFF】、【DEA】、【MACD】
     */
    public static float[] covertMACD(List<ProKLineEntity> datas, int position, int shortCount, int longCount, int dmCount) {
        // Any exception, including an out-of-range position, yields three Float.MIN_VALUE markers.
        // KLineIndicatorUtils.macd returns zeros for a negative position, so that one is caught here.
        if (position < 0) {
            return new float[]{Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE};
        }
        return KLineIndicatorUtils.macd(datas, position, shortCount, longCount, dmCount);
    }

}
