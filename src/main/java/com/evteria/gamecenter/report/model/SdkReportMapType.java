/*
 * Subclass of TypeToken that fixes Map<String, String> as the type SdkReportModel.toString parses
 * its JSON into.
 */
package com.evteria.gamecenter.report.model;

import com.xiaomi.gamecenter.sdk.TypeToken;

import java.util.Map;

class SdkReportMapType extends TypeToken<Map<String, String>> {
    final SdkReportModel model;

    SdkReportMapType(SdkReportModel owner) {
        super();
        this.model = owner;
    }
}
