/*
 * Plain model with a list of hot search strings and a placeholder string.
 */
package com.galnera.module.search;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class SearchHotModel extends BaseModel{

    public List<String> datalist;
    public String placeholder;
}
