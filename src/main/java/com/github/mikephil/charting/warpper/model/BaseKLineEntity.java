/*
 * Abstract base for one candlestick bar. It holds open, high, low, close, volume, a date string, a
 * list of moving-average values and three band values. All getters are left abstract, and the
 * setters only store into protected fields, so nothing here computes a value.
 */
package com.github.mikephil.charting.warpper.model;

import com.github.mikephil.charting.warpper.model.index.IBollIndex;
import com.github.mikephil.charting.warpper.model.index.ICandle;
import com.github.mikephil.charting.warpper.model.index.IMaIndex;

import java.util.List;

/**
 * 功能：基础K线实体对象
 */
public abstract class BaseKLineEntity implements ICandle, IBollIndex, IMaIndex {
    protected float open; // 开盘价
    protected float high; // 最高价
    protected float low; // 最低价
    protected float close; // 收盘价
    protected float volume; // 成交量
    /**
     * Kept as a String while getTimeStamp returns a long, so any conversion belongs to the
     * subclass.
     */
    protected String date; // 时间戳

    /**
     * setMaList stores the given reference directly, so later changes to that list show here, and
     * null is accepted.
     */
    protected List<Float> maList; // ma 值

    /**
     * These band values are written only by the overriding setters below.
     */
    protected float up;
    protected float dn;
    protected float md;

    /**
     * Abstract despite the fields above, so each subclass decides where its values come from.
     */
    @Override
    public abstract long getTimeStamp();

    @Override
    public abstract float getOpenPrice();

    @Override
    public abstract float getHighPrice();

    @Override
    public abstract float getLowPrice();

    @Override
    public abstract float getClosePrice();

    @Override
    public abstract float getVolume();

    @Override
    public abstract List<Float> getMaList();

    @Override
    public abstract float getUp();

    @Override
    public abstract float getDn();

    @Override
    public abstract float getMd();


    public void setOpen(float open) {
        this.open = open;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void setMaList(List<Float> maList) {
        this.maList = maList;
    }

    @Override
    public void setUp(float up) {
        this.up = up;
    }

    @Override
    public void setDn(float dn) {
        this.dn = dn;
    }

    @Override
    public void setMd(float md) {
        this.md = md;
    }
}
