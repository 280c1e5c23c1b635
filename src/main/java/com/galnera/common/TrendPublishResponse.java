package com.galnera.common;

/** The answer to publishing a trend. */
public class TrendPublishResponse {
}
