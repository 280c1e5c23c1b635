package com.galnera.module.balance;

import com.galnera.component.net.model.BaseModel;

public class WithdrawAvailable extends BaseModel {
    // The user's withdrawal right has been terminated
    public boolean termination;
    // Already withdrew in the current period
    public boolean withdrew;
}
