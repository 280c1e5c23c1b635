package com.galnera.component.net.model;

/**
 * One choice of the reward dialog: a preset coin amount (item type 0) or the custom amount typed
 * by the user (item type 1), and whether it is selected.
 */
public class CoinMolder extends BaseMultiItemModel {

    public int itemType;
    public Integer coin;
    public boolean select;
    public transient CharSequence inputCoinNum;

    @Override
    public int getItemType() {
        return itemType;
    }
}
