package com.galnera.module.choice.bean;

/**
 * A column the user has paid for (its expire_date tells until when).
 */
public class PaidColumn extends PayColumn {
}
