/*
 * Builds and handles payment-confirmation URIs. route appends skuId and goodsId query parameters
 * to the payment URL and hands the result to Router.start. handleUriInternal reads the same two
 * parameter names back and, from the onLogin callback of LoginUtils.checkLogin, opens
 * ConfirmPayActivity with them and the navigation flags.
 */
package com.galnera.component.router.handler

import android.content.Context
import android.net.Uri

import cn.refactor.columbus.Navigation
import cn.refactor.columbus.handler.DefaultRegexUriHandler

import com.galnera.component.navigator.Router
import com.galnera.module.choicev2.pay.ConfirmPayActivity
import com.galnera.module.user.UserListenerAdapter
import com.galnera.utils.LoginUtils

class ConfirmPayRegexUriHandler : DefaultRegexUriHandler() {

    companion object {
        const val SKU_ID = "skuId"
        const val GOODS_ID = "goodsId"
        const val URL = "https://pro.app.example/payment"

        /**
         * goodsId defaults to an empty string, so a call with only skuId still appends a goodsId
         * parameter with no value.
         */
        fun route(context: Context, skuId: String?, goodsId: String? ="") {
            val url: Uri = Uri.parse(URL)
                .buildUpon()
                .appendQueryParameter(SKU_ID, skuId)
                .appendQueryParameter(GOODS_ID, goodsId)
                .build()
            Router.start(context, url.toString())
        }
    }

    override fun handleUriInternal(context: Context, navigation: Navigation) {
        LoginUtils.checkLogin(
            context,
            object : UserListenerAdapter() {
                override fun onLogin() {
                    val skuId = navigation.uri.getQueryParameter(SKU_ID)
                    val goodsId = navigation.uri.getQueryParameter(GOODS_ID)

                    // Both values come straight from the query and are not checked. Note that
                    // goodsId precedes skuId here, the reverse of the order used in route.
                    ConfirmPayActivity.startWithGoodsAndSku(
                        context,
                        goodsId,
                        skuId,
                        navigation.flags
                    )
                }
            }
        )

    }
}
