package com.galnera.common;

import java.io.Serializable;

/** The buy guide for the current user: a SKU offer and/or another message, either may be null. */
public class UserBuyGuideEntity implements Serializable {
    public BuyGuideSkuInfo sku_info;
    public BuyGuideOther other;
}
