package com.galnera.utils.payconstants;

/**
 * Payment keys and the last known coin balance.
 */
public class PayConstants {

    /** Intent key of the goods id. */
    public static final String ID = "com.galnera.arg_id";

    /** Coin balance from the last balance request. */
    public static double balance;
}
