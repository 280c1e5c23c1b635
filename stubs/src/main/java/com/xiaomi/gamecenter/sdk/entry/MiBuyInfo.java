// Stand-in for the unserved Xiaomi game-center SDK: what a payment is for.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String cpOrderId, productName;
    private int amount;

    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setAmount(int amount) { this.amount = amount; }
}
