package com.galnera.common;

/** A page of a company's content aggregations. */
public class CompanyContentAggregationWrapper {
}
