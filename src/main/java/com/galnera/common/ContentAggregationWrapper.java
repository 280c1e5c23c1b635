package com.galnera.common;

import com.galnera.pro.module.contentaggregation.QaWrapper;

import java.util.List;

/** A page of the content aggregation square: its title and the question-answer entries. */
public class ContentAggregationWrapper {
    public String title;
    public List<QaWrapper> qaList;
}
