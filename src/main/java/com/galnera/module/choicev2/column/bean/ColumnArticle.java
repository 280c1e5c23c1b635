/*
 * Response body for column article lists, with the "datalist" array mapped into ChoiceColumn
 * items.
 */
package com.galnera.module.choicev2.column.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.main.bean.ChoiceColumn;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ColumnArticle extends BaseModel {
    @SerializedName("datalist")
    public List<ChoiceColumn> datalist;
}
