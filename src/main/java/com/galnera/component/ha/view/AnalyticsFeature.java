package com.galnera.component.ha.view;

/**
 * A page (usually a tab fragment) that names itself for the HA logs of its host.
 */
public interface AnalyticsFeature {

    String getCurrentPageName();
}
