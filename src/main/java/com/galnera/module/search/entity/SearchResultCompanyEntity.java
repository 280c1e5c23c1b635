/*
 * Holds the company section of the search results, view type 9084. Unlike the other sections, its
 * search text is a String rather than a CharSequence.
 */
package com.galnera.module.search.entity;

import com.galnera.module.choicev2.main.bean.Company;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索后返回公司数据
 *
 */
public class SearchResultCompanyEntity extends BaseSearchResultEntity {


    public String search;
    public List<Company> datalist;
    public int total;

    /**
     * Placeholder with ten blank Company objects; total stays 0 and search stays null.
     */
    public static SearchResultCompanyEntity createVirtualData() {
        SearchResultCompanyEntity searchResultCompanyEntity = new SearchResultCompanyEntity();
        searchResultCompanyEntity.datalist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Company company = new Company();
            searchResultCompanyEntity.datalist.add(company);

        }
        return searchResultCompanyEntity;
    }

    @Override
    public int getItemType() {
        return 9084;
    }
}
