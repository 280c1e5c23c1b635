package com.galnera.common;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.pro.module.main.deep.datarepo.IndustryDeserializer;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/** A page of an industry's contents. */
public class IndustryWrapper {
    public Industry industry_info;
    @JsonAdapter(IndustryDeserializer.class)
    public List<BaseMultiItemModel> datalist;
    /** Paging cursor: sent back as last_sort to fetch the next page. */
    public String last_sort;
}
