package com.galnera.module.choicev2.tigergroup.purchase.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * What the approval share card shows: the member's name, the column applied to and the link of its QR code.
 */
public class SharePageInfo extends BaseModel {
    public String proFileName;
    public int columnId;
    public String shareUrl;
}
