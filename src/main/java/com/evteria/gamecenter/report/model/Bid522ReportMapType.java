/*
 * Subclass of TypeToken that fixes Map<String, String> as the type Bid522ReportModel.toString
 * parses its JSON into.
 */
package com.evteria.gamecenter.report.model;

import com.xiaomi.gamecenter.sdk.TypeToken;

import java.util.Map;

class Bid522ReportMapType extends TypeToken<Map<String, String>> {
    final Bid522ReportModel model;

    Bid522ReportMapType(Bid522ReportModel owner) {
        super();
        this.model = owner;
    }
}
