package com.galnera.common;

/** A redemption code for a partner's rights: what it is for, the code, its expiry and where to redeem it. */
public class OtherRights {
    public String title;
    public String code;
    public String expr_time;
    public String exchange_url;
}
