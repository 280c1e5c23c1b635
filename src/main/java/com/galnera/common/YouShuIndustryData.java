package com.galnera.common;

/** Data of an industry. */
public class YouShuIndustryData {
}
