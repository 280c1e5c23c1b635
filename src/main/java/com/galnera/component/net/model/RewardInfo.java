/*
 * Carries a single int count, which defaults to 0 when absent.
 */
package com.galnera.component.net.model;

public class RewardInfo extends BaseModel {
    public int count;
}
