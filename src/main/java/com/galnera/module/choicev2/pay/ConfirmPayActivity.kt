/*
 * Opens a payment confirmation screen whose content is a single ConfirmPayFragment. The static
 * start methods put the goods id, and optionally SKU, object type and id, into the launch intent.
 * onCreate passes that intent to the fragment factory and adds the fragment to the content view.
 * onActivityResult hands one request code's results on to that fragment, and dark-mode changes
 * reapply the status bar setup.
 */
package com.galnera.module.choicev2.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.R
import com.galnera.base.BaseVBActivity
import com.galnera.databinding.ActivityContainerBinding

class ConfirmPayActivity : BaseVBActivity<ActivityContainerBinding>() {

    override fun getPageName(): String? = "payment_page"

    companion object {

        /**
         * Sends only the goods id and launches with the intent's default flags.
         */
        @JvmStatic
        fun startWithGoods(context: Context, goodsId: String?) {
            context.startActivity(
                Intent(context, ConfirmPayActivity::class.java)
                    .putExtra("com.galnera.arg_goods_id", goodsId)
            )
        }

        @JvmStatic
        fun startWithGoodsAndSku(
            context: Context,
            goodsId: String?,
            skuId: String?,
            flags: Int = 0
        ) {
            val intent = Intent(context, ConfirmPayActivity::class.java)
                .putExtra("com.galnera.arg_goods_id", goodsId)
                .putExtra("com.ralletia.arg_sku_id", skuId)
            // Only a positive value replaces the intent's flags, so the default of 0 leaves them
            // untouched.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithObjectAndSku(
            context: Context,
            goodsId: String?,
            skuId: String?,
            objectType: String?,
            objectId: String?,
            flags: Int = 0
        ) {
            // Carries the same goods and SKU extras as startWithGoodsAndSku, plus the object type
            // and id.
            val intent = Intent(context, ConfirmPayActivity::class.java)
                .putExtra("com.galnera.arg_object_type", objectType)
                .putExtra("com.galnera.arg_object_id", objectId)
                .putExtra("com.galnera.arg_goods_id", goodsId)
                .putExtra("com.ralletia.arg_sku_id", skuId)
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    /**
     * Re-running initStatusBar reapplies the navigation bar colour and icon style after a theme
     * switch.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        initStatusBar()
    }

   override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward this request's result to the hosted fragment
        if (requestCode == 6668 && null != data) {
            // The lookup uses the container id that onCreate added the fragment to. Results with
            // null data are not passed on.
            val fragment = supportFragmentManager?.findFragmentById(android.R.id.content)
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        statusBarHelper?.navigationBarColor(R.color.pro_standard_white_ffffff_dark)?.navigationBarDarkIcon(true)?.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment factory receives the launching intent, carrying whichever extras the start
        // method set.
        val fragment = ConfirmPayFragment.create(intent)
        supportFragmentManager?.beginTransaction()
            ?.add(android.R.id.content, fragment)
            ?.commit()
    }
}
