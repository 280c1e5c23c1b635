/*
 * A report entry type that adds nothing to ReportAlertEntity.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.ReportAlertEntity;

public class ProReport extends ReportAlertEntity {
}
