package com.galnera.module.choicev2.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One investment-research entry as the web page and the quote list hand it over (a Gson list element).
 */
public class InvestResearchSimple implements Serializable {

    @SerializedName(value = "moment_id", alternate = {"id", "momentId"})
    private String momentId;
    @SerializedName("title")
    private String title;
    @SerializedName("tips")
    private String tips;
    @SerializedName(value = "read_status", alternate = {"readStatus", "isRead"})
    private int readStatus;

    public String getMomentId() {
        return momentId;
    }

    public String getId() {
        return momentId;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
