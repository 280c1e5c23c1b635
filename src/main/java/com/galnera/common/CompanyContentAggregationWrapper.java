package com.galnera.common;

import com.galnera.pro.module.contentaggregation.QaWrapper;

import java.util.List;

/** A page of a company's content aggregations: the question-answer entries about the company. */
public class CompanyContentAggregationWrapper {
    public List<QaWrapper> qaList;
}
