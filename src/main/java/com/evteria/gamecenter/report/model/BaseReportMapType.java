/*
 * Subclass of TypeToken that fixes Map<String, String> as the type BaseReportModel.toString parses
 * its JSON into.
 */
package com.evteria.gamecenter.report.model;

import com.xiaomi.gamecenter.sdk.TypeToken;

import java.util.Map;

class BaseReportMapType extends TypeToken<Map<String, String>> {
    final BaseReportModel model;

    BaseReportMapType(BaseReportModel owner) {
        super();
        this.model = owner;
    }
}
