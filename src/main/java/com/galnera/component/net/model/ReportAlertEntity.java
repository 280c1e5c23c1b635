/*
 * Report reason option, built either locally from six string resources or from JSON. getReportName
 * prefers the JSON content over the local itemName.
 */
package com.galnera.component.net.model;

import android.app.Activity;
import android.text.TextUtils;

import com.galnera.R;

import java.util.ArrayList;
import java.util.List;

public class ReportAlertEntity extends BaseModel {
    public int id;
    public String itemName;
    public String content;
    public boolean isSelected;

    public ReportAlertEntity() {
    }

    public ReportAlertEntity(String itemName, boolean isSelected) {
        this.itemName = itemName;
        this.isSelected = isSelected;
    }

    /**
     * Builds a new list on each call: six entries in a fixed order, all with isSelected false and
     * id 0. activity must be non-null, since getString is called on it.
     */
    public static List<ReportAlertEntity> getArrayReportData(Activity activity) {
        List<ReportAlertEntity> list = new ArrayList<>();

        list.add(new ReportAlertEntity(activity.getString(R.string.pron), false));
        list.add(new ReportAlertEntity(activity.getString(R.string.political), false));
        list.add(new ReportAlertEntity(activity.getString(R.string.rumor), false));
        list.add(new ReportAlertEntity(activity.getString(R.string.infringement), false));
        list.add(new ReportAlertEntity(activity.getString(R.string.personal_attacks), false));
        list.add(new ReportAlertEntity(activity.getString(R.string.phishing_advertising), false));
        return list;
    }

    public String getReportName() {
        // TextUtils.isEmpty treats null and "" alike, so empty content falls back to itemName.
        // itemName may itself be null for entries parsed from JSON without that key.
        if (TextUtils.isEmpty(content)) {
            return itemName;
        } else {
            return content;
        }
    }
}
