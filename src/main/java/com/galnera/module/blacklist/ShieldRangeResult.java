package com.galnera.module.blacklist;

import com.galnera.component.net.model.BaseModel;

/**
 * Reply to a shield range change; message is shown to the user.
 */
public class ShieldRangeResult extends BaseModel {
    public String message;
}
