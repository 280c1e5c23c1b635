package com.galnera.common;

import com.galnera.module.choicev2.main.bean.Company;

import java.util.List;

/** An industry plate: name, status (text, colour, icon), summary and its leading companies. */
public class YouShuIndustry {
    public String id;
    public String name;
    public String statusText;
    public String statusColor;
    public String statusIcon;
    public String summary;
    public List<Company> companies;
}
