package com.galnera.component.net.model;

import java.util.List;

/**
 * Rewards received since the user last looked at the reward income list (drives its red dot).
 */
public class NewlyBalanceList extends BaseModel {

    public List<NewlyBalanceItem> data;

    /**
     * One reward received; only its presence is read.
     */
    public static class NewlyBalanceItem extends BaseModel {
    }
}
