/*
 * JSON wrapper whose datalist carries one page of withdraw records for the log.
 */
package com.galnera.module.balance.withdraw;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.balance.record.WithdrawRecord;

import java.util.List;

public class WithDrawLogResponse extends BaseModel {
    public List<WithdrawRecord> datalist;
}
