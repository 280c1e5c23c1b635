package com.galnera.common;

import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.youshu.YouShuStockGuideTableDeserializer;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;
import java.util.Map;

/**
 * A stock guide table, built by YouShuStockGuideTableDeserializer: the column headers, per row the
 * company and its other cells (key to text), and a note under the table.
 */
@JsonAdapter(YouShuStockGuideTableDeserializer.class)
public class YouShuStockGuideTable {
    public List<YouShuStockGuideTableHeader> tableHeader;
    public List<Company> companyList;
    public List<Map<String, String>> tableContent;
    public String bottom_description;
}
