/*
 * Pairs a recommended company's info with its issue list, read from JSON keys that match the field
 * names.
 */
package com.galnera.module.choicev2.corporate.dynamic.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.main.bean.Company;

import java.util.List;

public class RecommendCompany extends BaseModel {
    /**
     * 公司信息
     */
    public Company company_info;

    public List<Issue> issue_list;
}
