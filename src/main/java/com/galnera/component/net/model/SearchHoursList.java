package com.galnera.component.net.model;

import java.util.List;

/**
 * One page of moments found by a search.
 */
public class SearchHoursList extends BaseModel {

    public List<MomentSearchResultItem> datalist;
}
