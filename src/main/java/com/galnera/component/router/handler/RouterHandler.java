package com.galnera.component.router.handler;

import android.content.Context;

/**
 * Opens the purchase page of a goods or sku through the payment route, so that its login check
 * applies.
 */
public class RouterHandler {

    public static void openSku(Context context, String skuId) {
        launchPurchase(context, skuId, "", null, null);
    }

    /**
     * origin and objectId name where the purchase starts (a page code and the object shown there);
     * the payment route takes the sku and goods only.
     */
    public static void launchPurchase(Context context, String skuId, String goodsId, String origin, String objectId) {
        ConfirmPayRegexUriHandler.Companion.route(context, skuId, goodsId);
    }
}
