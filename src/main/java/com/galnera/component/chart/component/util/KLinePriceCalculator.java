/*
 * Computes per-bar averages in place on a list of ProKLineEntity and turns the price range into
 * chart axis bounds. Each calc method writes into the entities and returns the same list, or an
 * empty list on null or empty input. calcDailyAvg and calcCumulativeAvg also take lastClose from
 * the first entity and keep the high and low close in fields. The getters, change rates and limit
 * methods read those fields, so one of those two methods must run first; calcMa leaves the fields
 * untouched.
 */
package com.galnera.component.chart.component.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.chart.component.ProKLineEntity;
import app.stock.Market;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KLinePriceCalculator {

    /**
     * Highest and lowest close seen by the last calcDailyAvg or calcCumulativeAvg run; both stay 0
     * until one of them runs.
     */
    private float high = 0.0f;
    private float low = 0.0f;
    /**
     * Reference price for every rate and limit below; it is public, so callers can also set it
     * directly.
     */
    public float lastClose;

    /**
     * 计算k线日均线, 注意: 日均线是以日为单位
     */
    public List<ProKLineEntity> calcDailyAvg(List<ProKLineEntity> dataList, Market market) {
        if (ObjectUtils.isEmpty(dataList)) {
            return Collections.emptyList();
        }
        lastClose = dataList.get(0).getLastClose();
        String tempDate = "";
        ProKLineEntity prevEntity = null;
        int fiveDayCount= ChartFormatUtils.getFiveDayCount(market);

        for (int i = 0; i < dataList.size(); i++) {
            final ProKLineEntity entity = dataList.get(i);
            if (entity == null) {
                continue;
            }
            // Seeding from the first close keeps the starting value of 0 from pulling the minimum
            // down.
            if (i == 0) {
                high = entity.getClosePrice();
                low = entity.getClosePrice();
            }
            String currTime = ChartFormatUtils.formatTime(entity.getTimeStamp(), ChartFormatUtils.TimeFormatType.DAY_ONLY);
            high = Math.max(entity.getClosePrice(), high);
            low = Math.min(entity.getClosePrice(), low);
            // A change in the formatted day starts a new day, and that day's average restarts at
            // its own close.
            if (!tempDate.equals(currTime)) {
                entity.setAvg(entity.getClosePrice());
                tempDate = currTime;
            } else {
                // Running mean with n = i % fiveDayCount prior bars: new = (prevAvg*n +
                // close)/(n+1). With fiveDayCount 240 and i 242, n is 2, giving (prevAvg*2 +
                // close)/3. This matches the bar's place in its day only when each day starts at
                // an index divisible by fiveDayCount.
                entity.setAvg((prevEntity.getAvg() * (i % fiveDayCount) + entity.getClosePrice()) / ((i % fiveDayCount) + 1));
            }
            prevEntity = entity;
        }
        return dataList;
    }

    /**
     * 计算k线均线，日线，也适用周线和月线
     */
    public List<ProKLineEntity> calcMa(List<ProKLineEntity> dataList) {
        if (ObjectUtils.isEmpty(dataList)) {
            return Collections.emptyList();
        }
        for (int i = 0; i < dataList.size(); i++) {

            ProKLineEntity entity = dataList.get(i);
            if (entity == null) {
                continue;
            }

            //k线图 ma 5 10 20 30 计算
            float ma5 = KLineIndicatorUtils.averageClose(i, dataList, 5);
            float ma10 = KLineIndicatorUtils.averageClose(i, dataList, 10);
            float ma20 = KLineIndicatorUtils.averageClose(i, dataList, 20);
            float ma30 = KLineIndicatorUtils.averageClose(i, dataList, 30);

            ArrayList<Float> maData = new ArrayList<>();
            maData.add(ma5);
            maData.add(ma10);
            maData.add(ma20);
            maData.add(ma30);
            entity.setMaList(maData);

            //计算BOLL线
            float[] bollData = KLineIndicatorUtils.bollingerBands(dataList, i);
            entity.setUp(bollData[0]);
            entity.setMd(bollData[1]);
            entity.setDn(bollData[2]);

            //m成交额均线
            float ma5DealMoney = KLineIndicatorUtils.averageDealAmount(i, dataList, 5);
            float ma10DealMoney = KLineIndicatorUtils.averageDealAmount(i, dataList, 10);
            float ma20DealMoney = KLineIndicatorUtils.averageDealAmount(i, dataList, 20);

            // 把ma成交额均线装入数组中
            ArrayList<Float> maDealMoney = new ArrayList<>();
            maDealMoney.add(ma5DealMoney);
            maDealMoney.add(ma10DealMoney);
            maDealMoney.add(ma20DealMoney);
            entity.setMaAmountList(maDealMoney);


            //m股成交量均线
            float ma5DealVol = KLineIndicatorUtils.averageVolume(i, dataList, 5);
            float ma10DealVol = KLineIndicatorUtils.averageVolume(i, dataList, 10);
            float ma20DealVol = KLineIndicatorUtils.averageVolume(i, dataList, 20);
            // 把ma成交量均线装入数组中
            ArrayList<Float> maDealVol = new ArrayList<>();
            maDealVol.add(ma5DealVol);
            maDealVol.add(ma10DealVol);
            maDealVol.add(ma20DealVol);
            entity.setMaVolumeList(maDealVol);
        }
        return dataList;
    }

    /**
     * 计算分时界面的均线，单日累计均
     */
    public List<ProKLineEntity> calcCumulativeAvg(List<ProKLineEntity> dataList) {
        // Also gives up when the first element is null, because lastClose is read from it.
        if (ObjectUtils.isEmpty(dataList) || ObjectUtils.isEmpty(dataList.get(0))) {
            return Collections.emptyList();
        }
        lastClose = dataList.get(0).getLastClose();
        float last = 0;
        for (int i = 0; i < dataList.size(); i++) {
            final ProKLineEntity entity = dataList.get(i);
            if (entity == null) {
                continue;
            }
            if (i == 0) {
                high = entity.getClosePrice();
                low = entity.getClosePrice();
                last = entity.getClosePrice();
                entity.setAvg(entity.getClosePrice());
            } else {
                high = Math.max(entity.getClosePrice(), high);
                low = Math.min(entity.getClosePrice(), low);
                // Cumulative mean. With closes 10, 12, 14: i=1 gives (10*1+12)/2 = 11, and i=2
                // gives (11*2+14)/3 = 12.
                last = (last * i + entity.getClosePrice()) / (i + 1);
                entity.setAvg(last);
            }
        }
        return dataList;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    /**
     * This is a fraction, not a percent: high 11 and lastClose 10 give 0.1. With lastClose 0,
     * float division gives Infinity or NaN instead of throwing.
     */
    public float getHighChangeRate() {
        return (high - lastClose) / lastClose;
    }

    /**
     * 保护上下限差值除以0
     */
    public float getHighRateGuarded() {
        // When lastClose is 0, high itself is returned in place of a rate.
        if(lastClose == 0F) {
            return high;
        }else {
            return (high - lastClose) / lastClose;
        }
    }

    public float getLowChangeRate() {
        return (low - lastClose) / lastClose;
    }

    /**
     * 保护上下限差值除以0
     */
    public float getLowRateGuarded() {
        if(lastClose == 0F) {
            return high;
        }else {
            return (low - lastClose) / lastClose;
        }
    }

    /**
     * 获取纵坐标最大值
     */
    public float getUpperBound() {
        float highRateGuarded = getHighRateGuarded();
        // Uses whichever rate has the larger magnitude (low wins a tie) and spreads lastClose
        // symmetrically by it. With lastClose 10, high 10.5 (+0.05) and low 9.2 (-0.08), the
        // result is 10*1.08 = 10.8.
        return lastClose * (1 + Math.abs(Math.abs(getLowRateGuarded()) >= Math.abs(getHighRateGuarded()) ? getLowRateGuarded() : highRateGuarded));
    }

    public float getUpperLimitFallback() {
        // Flat case: high equals low and equals lastClose or 0, with lastClose nonzero. It returns
        // lastClose plus 10%; otherwise the result is the larger of lastClose and high.
        boolean isDownSuspend =  getHigh() == getLow() && (getHigh() == lastClose || getHigh() == 0 ) && lastClose != 0;
        if (isDownSuspend) {
            return lastClose + 0.1f * lastClose;
        }
        if (lastClose > getHigh()) {
            return lastClose;
        }
        return getHigh();
    }

    /**
     * 获取纵坐标最小值
     */
    public float getLowerBound() {
        float maxRate = getHighRateGuarded();
        // Picks the same rate as getUpperBound, so the two bounds mirror each other around
        // lastClose. The example there gives 10*(1-0.08) = 9.2.
        return lastClose * (1 - Math.abs(Math.abs(getHighRateGuarded()) < Math.abs(getLowRateGuarded()) ? getLowRateGuarded() : maxRate));
    }

    public float getUpperLimit() {
        if (getHigh() == getLow() && (getHigh() == lastClose || getHigh() == 0 ) && lastClose != 0) {
            return lastClose + 0.1f * lastClose;
        }
        // The side that strays further from lastClose sets the range, and the other side is
        // mirrored. lastClose 10, high 10.3 and low 9.6 give 10 + 0.4 = 10.4.
        return Math.abs(getHigh() - lastClose) > Math.abs(getLow() - lastClose) ? getHigh() : lastClose + Math.abs(getLow() - lastClose);
    }

    public float getLowerLimit() {
        if (getHigh() == getLow() && (getHigh() == lastClose || getHigh() == 0 ) && lastClose != 0 ) {
            return lastClose - 0.1f * lastClose;
        }
        // Mirror of getUpperLimit. lastClose 10, high 10.5 and low 9.8 give 10 - 0.5 = 9.5.
        return Math.abs(getHigh() - lastClose) < Math.abs(getLow() - lastClose) ? getLow() : lastClose - Math.abs(getHigh() - lastClose);
    }

    public float getLowerLimitFallback() {
        boolean isDownSuspend = (getHigh() == getLow() && (getHigh() == lastClose || getHigh() == 0) && lastClose != 0);
        if (isDownSuspend) {
            return lastClose - 0.1f * lastClose;
        }
        // Outside the flat case, the result is the smaller of lastClose and low.
        if (lastClose <= getLow()) {
            return lastClose;
        }
        return getLow();
    }

}
