package com.galnera.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A category of the column list, one tab each. */
public class ColumnCategory implements Serializable {
    @SerializedName("category_id")
    public int categoryId;
    public String name;
}
