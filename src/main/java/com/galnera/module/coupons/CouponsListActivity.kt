/*
 * Hosts CouponsListFragment, which receives all of the intent's extras as its arguments.
 * launchActivity opens a plain list with an optional source name, and that source also becomes the
 * page name. launchActivityForResult passes the limit object, the limit type and the current
 * coupon for the fragment to use.
 */
package com.galnera.module.coupons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.module.coupons.model.Coupon

/**
 * Hosts CouponsListFragment: "my coupons", or the coupons usable for one goods when started for a
 * result by an ordering screen.
 */
class CouponsListActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_coupons_list

    /**
     * A null or empty source falls back to "pro_coupon_list".
     */
    override fun getPageName(): String? = intent?.getStringExtra(ARG_SOURCE)?.takeIf { it.isNotEmpty() } ?: "pro_coupon_list"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on the first create.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, CouponsListFragment.newInstance(intent.extras))
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_SOURCE = "com.galnera.arg_origin"

        @JvmStatic
        @JvmOverloads
        fun launchActivity(context: Context, flags: Int, source: String? = null) {
            // A null source is stored as is, and getPageName then falls back to the default.
            val intent = Intent(context, CouponsListActivity::class.java).putExtra(ARG_SOURCE, source)
            // Flags of 0 or below are ignored. A positive value replaces the intent's flags
            // instead of adding to them.
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }

        /** The picked coupon comes back under "com.galnera.arg_data". */
        @JvmStatic
        fun launchActivityForResult(activity: Activity?, requestCode: Int, limitObjectId: String?, limitType: Int, selected: Coupon?) {
            // A null activity makes the call do nothing.
            activity ?: return
            val intent = Intent(activity, CouponsListActivity::class.java)
                .putExtra(CouponsListFragment.ARG_LIMIT_OBJECT_ID, limitObjectId)
                .putExtra(CouponsListFragment.ARG_LIMIT_TYPE, limitType)
                .putExtra(CouponsListFragment.ARG_SELECTED_COUPON, selected)
            // The extras reach the fragment through intent.extras in onCreate.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
