package com.galnera.module.choicev2.corporate.dynamic.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.company.Tag;

import java.util.List;

/**
 * One tag of a company's investment directory: the tag, one page of its issues and the page count.
 */
public class InvestDirectory extends BaseModel {
    public Tag tag;
    public List<Issue> issue_data;
    public int total_page;

    public Tag getTag() {
        return tag;
    }

    public List<Issue> getIssueData() {
        return issue_data;
    }

    public int getTotal_page() {
        return total_page;
    }
}
