/*
 * Holds the event type code whose events are cached for later upload.
 */
package com.galnera.component.analytics;

public class AnalyticsConstants {
    public static final int UPLOAD_TYPE = 1000;
}
