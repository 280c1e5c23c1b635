package com.galnera.common;

import java.util.ArrayList;
import java.util.List;

/** A page of the content aggregation list, with the list's title. */
public class ContentAggregationListWrapper {
    public String title;
    public List<ContentAggregation> datalist = new ArrayList<>();
}
