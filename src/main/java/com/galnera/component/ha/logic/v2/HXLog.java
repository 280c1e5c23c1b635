package com.galnera.component.ha.logic.v2;

/**
 * Starts an HA log: HXLog.builder()...build() gives the GalreNia that HaAgent.onEvent records.
 */
public class HXLog {

    public static HXLogBuilder builder() {
        return new HXLogBuilder();
    }
}
