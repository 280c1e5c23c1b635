/*
 * Generic Gson model for paged list responses; datalist and pagesize accept several JSON key
 * spellings, and numeric fields missing from the JSON stay 0.
 */
package com.galnera.pro.base;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class ProResponseWrapper<T> extends BaseModel {
    public String code;

    public boolean is_show_button;

    public String focus_title;

    public String title;

    @SerializedName("subtitle")
    public String subTitle;

    public int cur_page;

    public int total_page;

    public int sort;

    /**
     * Gson fills this from whichever of the four keys appears; if none appears it stays null.
     */
    @SerializedName(value = "datalist", alternate = {"data_list", "list", "columnList"})
    public List<T> datalist;

    @SerializedName(value = "pagesize", alternate = {"page_size"})
    public int pagesize;

    public int total;

    public String last_id;
}
