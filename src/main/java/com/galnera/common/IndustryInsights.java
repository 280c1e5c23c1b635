package com.galnera.common;

/** Insights on an industry. */
public class IndustryInsights {
}
