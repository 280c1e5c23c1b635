/*
 * Gson response model for chart data: a list of K-line entries plus an extra block that carries a
 * border date.
 */
package com.galnera.pro.module.chart;

import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProChart extends BaseModel {

    /**
     * This field has no SerializedName, so Gson matches it to the JSON key named exactly datalist.
     */
    List<ProKLineEntity> datalist;

    @SerializedName("extra")
    private ChartExtra extra;

    public static class ChartExtra {

        /**
         * A long read from the border_date key; it stays 0 when the key is absent.
         */
        @SerializedName("border_date")
        private long borderDate;

        public long getBorderDate() {
            return borderDate;
        }

        public void setBorderDate(long borderDate) {
            this.borderDate = borderDate;
        }
    }

    public List<ProKLineEntity> getDataList() {
        return datalist;
    }

    public ChartExtra getExtra() {
        return extra;
    }
}
