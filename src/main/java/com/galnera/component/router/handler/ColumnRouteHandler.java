package com.galnera.component.router.handler;

import android.content.Context;

/**
 * Opens the purchase page of a paid column.
 */
public class ColumnRouteHandler {

    public static void openPurchasePage(Context context, String skuId, String goodsId, int origin, String columnId) {
        RouterHandler.launchPurchase(context, skuId, goodsId, String.valueOf(origin), columnId);
    }
}
