package com.galnera.component.net.model;

/**
 * Result of turning rewards on or off for a moment: the server's message.
 */
public class SetRewardSwitchInfo extends BaseModel {

    public String message;
}
