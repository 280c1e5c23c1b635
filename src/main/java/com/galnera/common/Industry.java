package com.galnera.common;

import com.galnera.module.choicev2.main.bean.Company;

import java.util.List;

/** An industry page's header: its introduction and leading companies. */
public class Industry {
    public String industry_name;
    public String top_pic;
    public String brief;
    public List<Company> company_data;
}
