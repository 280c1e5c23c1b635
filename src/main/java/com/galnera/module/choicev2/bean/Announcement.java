/*
 * Gson-mapped announcement row for a multi-type list that also keeps its own read flag, which it
 * reports to the Readable contract together with its id under a fixed object type. getYear derives
 * the year key that the company announcement list uses to split rows into yearly groups.
 */
package com.galnera.module.choicev2.bean;

import android.text.TextUtils;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.main.bean.Company;

import com.galnera.pro.component.readable.Readable;

import com.google.gson.annotations.SerializedName;


/**
 * List row for company announcements that also carries its own read state for the Readable
 * contract.
 */
public class Announcement extends BaseMultiItemModel implements Readable {
    public String id;
    @SerializedName("company_id")
    public String companyId;
    public int object_type;
    public String title;
    public String date;
    public String pdf;
    public String content;
    /**
     * Gson fills this from either the "detail_url" key or the "href" key; if a payload carries
     * both, the one read last wins.
     */
    @SerializedName(value = "detail_url", alternate = "href")
    public String detailUrl;
    public String companyName;
    public float quoteChange;
    public String sharePrice;
    public String marketType;
    public MomentData moment_data;
    /**
     * Set by the list loader on the final row loaded so far; earlier rows are reset to false
     * whenever a new page is appended.
     */
    public boolean isLastItem;
    public Company com_info;
    public long pro_timestamp;

    private boolean isRead;

    @Override
    public int getItemType() {
        return 28;
    }


    @Override
    public int getReadObjectType() {
        return 37;
    }

    @Override
    public String getReadObjectId() {
        return id;
    }

    @Override
    public boolean isRead() {
        return isRead;
    }

    @Override
    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Returns the text before the first "-", so a year-month-day value yields its year part; a
     * value with no dash comes back whole, and null or empty gives null.
     */
    public String getYear() {
        return TextUtils.isEmpty(date) ? null : date.split("-")[0];
    }
}
