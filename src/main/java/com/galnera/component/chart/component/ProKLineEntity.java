/*
 * Holds one K-line point as Gson deserializes it. Prices, volume and percentage values are kept as
 * the raw strings received and are parsed to numbers only when a getter runs. Each numeric getter
 * that parses a string falls back to 0 when the string is null or unparsable, so a bad point
 * yields zeros instead of throwing. The up, md and dn values and the three average lists are not
 * computed here: they are stored through the interface setters and read back through the matching
 * getters. An optional nested order book carries buy and sell levels.
 */
package com.galnera.component.chart.component;

import com.github.mikephil.charting.warpper.model.index.IAmount;
import com.github.mikephil.charting.warpper.model.index.IBollIndex;
import com.github.mikephil.charting.warpper.model.index.ICandle;
import com.github.mikephil.charting.warpper.model.index.IMaIndex;
import com.github.mikephil.charting.warpper.model.index.IVolume;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ProKLineEntity extends BaseModel implements ICandle, IBollIndex, IMaIndex, IAmount, IVolume {

    /**
     * Gson reads an annotated field from its value key or from any alternate key, so this accepts
     * either "last" or "last_close"; serializing writes the value key.
     */
    @SerializedName(alternate = {"last_close"}, value = "last")
    protected String lastClose;  // 昨日收盘价

    @SerializedName(alternate = {"s"}, value = "close")
    protected String close; // 当前价格

    @SerializedName(alternate = {"time"}, value = "ctime")
    protected long time;  //成交时间戳（秒）

    @SerializedName(alternate = {"turnover"}, value = "turn")
    private String volume;  //成交量

    @SerializedName(alternate = {"rise_amount"}, value = "rise")
    protected String riseAmount; // 涨跌额

    @SerializedName(alternate = {"rise_rate"}, value = "quote")
    protected String riseRate; //涨跌比（带百分号）

    /**
     * Has no annotation, so Gson maps it from a JSON key named "avg"; setAvg can overwrite it.
     */
    protected float avg; //均线价格

    @SerializedName(alternate = {"amplitude"}, value = "amp")
    protected String amplitude; //振幅（带百分号）

    @SerializedName(alternate = {"trade"}, value = "trade_rate")
    protected String tradeRate; //换手率（带百分号）

    @SerializedName(alternate = {"trans"}, value = "transaction")
    protected String transaction; //成交额

    @SerializedName("clear")
    protected String clearInt; //清除标记[0,1] 1是清除历史

    @SerializedName("light")
    protected String lightInt; //圆点标记[0,1]  1是圆点显示, 0圆点不显示

    @SerializedName("open")
    protected String open; //开盘价

    @SerializedName("low")
    protected String low; //最低价

    @SerializedName("high")
    protected String high; //最高价

    @SerializedName("ts")
    protected String ts; //发起请求时的时间

    @SerializedName("symbol")
    protected String symbol; //股票标识或非股票标识

    @SerializedName("type")
    protected String type; //行情类型

    /**
     * Deserialized by field name from a "bid" key. It stays null when that key is absent, and
     * getBid returns it as is.
     */
    protected OrderBook bid;

    /**
     * up, md and dn are never parsed: they start at 0 and hold whatever the matching setters last
     * stored.
     */
    protected float up;

    protected float dn;

    protected float md;

    /**
     * The three lists are stored by direct assignment and stay null until their setters run.
     */
    protected List<Float> maList;

    protected List<Float> volumeList;

    protected List<Float> amountList;

    public String getRequestTime() {
        return ts;
    }

    @Override
    public float getOpenPrice() {
        // Float.parseFloat throws NullPointerException for a null field and NumberFormatException
        // for text such as "--". Catching Exception turns both into 0, and the other numeric
        // getters follow the same rule.
        try {
            return Float.parseFloat(open);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public float getHighPrice() {

        try {
            return Float.parseFloat(high);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public float getLowPrice() {
        try {
            return Float.parseFloat(low);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public float getClosePrice() {
        try {
            return Float.parseFloat(close);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getTimeStamp() {
        // Converts the seconds field to milliseconds, e.g. 1234 becomes 1234000. A 0 field yields
        // the current clock time, so a point with no time is stamped when it is read, and repeated
        // calls return different values.
        return time == 0 ? System.currentTimeMillis() : time * 1000;
    }

    public float getAvg() {
        return avg;
    }

    public float getLastClose() {
        try {
            return Float.parseFloat(lastClose);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getAmplitude() {
        try {
            // On success, the value formatted by ChartFormatUtils.formatTwoDecimals gets "%"
            // appended. A null or unparsable value returns "0.00" with no percent sign, whereas
            // getTradeRate and getRiseRate return "--".
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(amplitude)) + "%";
        } catch (Exception e) {
            return "0.00";
        }
    }

    public String getTradeRate() {
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(tradeRate)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    @Override
    public float getDn() {
        return dn;
    }

    @Override
    public float getVolume() {
        try {
            return Float.parseFloat(volume);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void setUp(float up) {
        this.up = up;
    }

    @Override
    public float getUp() {
        return up;
    }

    @Override
    public void setDn(float dn) {
        this.dn = dn;
    }

    @Override
    public void setMd(float md) {
        this.md = md;
    }

    @Override
    public float getMd() {
        return md;
    }

    @Override
    public void setMaList(List<Float> maList) {
        this.maList = maList;
    }

    @Override
    public List<Float> getMaList() {
        return maList;
    }

    @Override
    public void setMaVolumeList(List<Float> maList) {
        this.volumeList = maList;
    }

    @Override
    public List<Float> getMaVolumeList() {
        return volumeList;
    }

    @Override
    public void setMaAmountList(List<Float> maList) {
        this.amountList = maList;
    }

    @Override
    public List<Float> getMaAmountList() {
        return amountList;
    }

    public boolean isClear() {
        // Only the exact string "1" counts: null, "0", "" or " 1" all give false.
        return "1".equals(clearInt);
    }

    public boolean isLight() {
        return "1".equals(lightInt);
    }

    public float getDealAmount() {
        try {
            return Float.parseFloat(transaction);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setLastClose(String lastClose) {
        this.lastClose = lastClose;
    }

    /**
     * Stores the float as text, e.g. 12.5f becomes "12.5", so getLastClose parses it back through
     * the same path as a deserialized value.
     */
    public void setLastClose(float lastClose) {
        this.lastClose = String.valueOf(lastClose);
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    /**
     * Expects seconds, like the deserialized field, because getTimeStamp multiplies by 1000.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getType() {
        return type;
    }

    public String getRiseRate() {
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(riseRate)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    public float getRiseAmount() {

        try {
            return Float.parseFloat(riseAmount);
        } catch (Exception e) {
            return 0f;
        }
    }

    public OrderBook getBid() {
        return bid;
    }

    @Override
    public String toString() {
        // Prints the raw strings rather than the parsed getter values, so null fields appear as
        // "null"; entries are separated by CRLF.
        return "{\r\n" +
                "时间=" + ts + "\r\n" +
                "昨收价=" + lastClose + "\r\n" +
                "现价=" + close + "\r\n" +
                "清除标记=" + clearInt + "\r\n" +
                "圆点标记=" + lightInt + "\r\n" +
                "}";
    }

    /**
     * An order book attached to a point: a ratio string plus buy and sell level lists, each left
     * null when its key is absent.
     */
    public static class OrderBook {

        /**
         * Accepts either "bsr" or "bsR" from the JSON.
         */
        @SerializedName(alternate = {"bsR"}, value = "bsr")
        private String bsRatio;

        @SerializedName("buy")
        private List<OrderBookLevel> buyList;

        @SerializedName("sell")
        private List<OrderBookLevel> sellList;

        public static class OrderBookLevel {

            @SerializedName("pr")
            private String price;

            @SerializedName("vo")
            private String volume;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getVolume() {
                return volume;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }

        /**
         * Extends a level with a label. The label has no annotation, so Gson maps it from a key
         * named "label".
         */
        public static class OrderBookDetail extends OrderBookLevel {

            private String label;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        public String getBsRatio() {
            return bsRatio;
        }

        public void setBsRatio(String bsRatio) {
            this.bsRatio = bsRatio;
        }

        public List<OrderBookLevel> getBuyList() {
            return buyList;
        }

        public void setBuyList(List<OrderBookLevel> buyList) {
            this.buyList = buyList;
        }

        public List<OrderBookLevel> getSellList() {
            return sellList;
        }

        public void setSellList(List<OrderBookLevel> sellList) {
            this.sellList = sellList;
        }
    }
}
