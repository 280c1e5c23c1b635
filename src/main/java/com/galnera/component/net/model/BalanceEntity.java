package com.galnera.component.net.model;

/**
 * The user's wallet: coin balance, and the cash income that can be withdrawn and that is still
 * frozen (both as the server formats them).
 */
public class BalanceEntity extends BaseModel {

    public double balance;
    public String income_balance;
    public String income_frozen_in;
}
