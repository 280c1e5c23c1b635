package com.galnera.common;

import java.io.Serializable;

/** The non-SKU part of a buy guide: a titled message with a link. */
public class BuyGuideOther implements Serializable {
    public String title;
    public String describe;
    public String url;
}
