/*
 * Shows the coupon list with loading, error and empty states. onViewCreated wires the list and two
 * result observers, then loadCoupons picks one of two requests by the limit object id argument.
 * Either result goes through showCoupons, which marks the preselected coupon and appends a
 * placeholder row when invalid coupons exist. The invalid coupons wait in invalidCoupons until the
 * expand event in onAppEvent splices them in. onCouponSelected hands a coupon back to the host
 * activity only when a limit id was given.
 */
package com.galnera.module.coupons

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.EventMessage
import cn.refactor.multistatelayout.MultiStateLayout
import com.galnera.R
import com.galnera.android.arch.data.DataResult
import com.galnera.base.BaseFragment
import com.galnera.module.coupons.model.Coupon
import com.galnera.module.coupons.response.CouponsListResponse

/**
 * The coupon list: the user's coupons, or with a limit object id the coupons usable for that goods,
 * where a tap on a valid coupon hands it back to the ordering screen. Invalid coupons stay behind a
 * "look" row until it is tapped.
 */
class CouponsListFragment : BaseFragment() {

    private val dataRepository = DataRepository()
    private val uiState = UiState()
    private val couponAdapter = CouponAdapter()
    private var multiStateLayout: MultiStateLayout? = null
    /**
     * Replaced on each showCoupons call and read only when the expand event arrives, so the
     * expanded list shows the invalid coupons of the latest response.
     */
    private var invalidCoupons: List<Coupon> = emptyList()

    /**
     * Read from the arguments on each access; null or empty means the user's full list and no
     * selection result.
     */
    private val limitObjectId: String? get() = arguments?.getString(ARG_LIMIT_OBJECT_ID)

    override fun getLayoutResId(): Int = R.layout.layout_list_with_multistate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        multiStateLayout = view.findViewById(R.id.multi_state_layout)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = couponAdapter
        }
        // Both observers render the same way; loadCoupons decides which of the two results gets a
        // value.
        uiState.userCouponDataResult.observe(viewLifecycleOwner) { showCoupons(it) }
        uiState.orderCouponDataResult.observe(viewLifecycleOwner) { showCoupons(it) }
        loadCoupons()
    }

    private fun loadCoupons() {
        multiStateLayout?.setState(MultiStateLayout.State.LOADING)
        val id = limitObjectId
        if (id.isNullOrEmpty()) {
            dataRepository.getUserCouponList { uiState.userCouponDataResult.value = it }
        } else {
            // A missing limit type falls back to 0.
            dataRepository.getLimitCouponList(id, arguments?.getInt(ARG_LIMIT_TYPE) ?: 0) {
                uiState.orderCouponDataResult.value = it
            }
        }
    }

    private fun showCoupons(result: DataResult<CouponsListResponse>) {
        // A result without data shows the error state and leaves the adapter's current rows
        // unchanged.
        val response = result.data ?: run {
            multiStateLayout?.setState(MultiStateLayout.State.ERROR)
            return
        }
        // Matched by coupon_id, so a missing selected coupon or a null id selects nothing. For
        // example, selected id "a" with valid ids "a" and "b" marks only the first.
        val selectedId = (arguments?.getSerializable(ARG_SELECTED_COUPON) as? Coupon)?.coupon_id
        val valid = response.valid?.datalist.orEmpty()
        // Every valid coupon's flag is rewritten, which clears any selection left from an earlier
        // load.
        valid.forEach { it.selected = selectedId != null && selectedId == it.coupon_id }
        invalidCoupons = response.invalid?.datalist.orEmpty()
        val items = valid.toMutableList()
        // The placeholder is added only when invalid coupons exist. With 0 valid and 2 invalid
        // coupons, the list is that single row with isEmptyForValidCoupons true.
        if (invalidCoupons.isNotEmpty()) {
            items += Coupon().apply {
                style_type = Coupon.COUPON_WITHOUT
                isEmptyForValidCoupons = valid.isEmpty()
            }
        }
        couponAdapter.setNewData(items)
        // The state is 1 for an empty list and 0 otherwise; no valid and no invalid coupons gives
        // 1.
        multiStateLayout?.setState(if (items.isEmpty()) 1 else 0)
    }

    override fun onAppEvent(eventMessage: EventMessage) {
        super.onAppEvent(eventMessage)
        if ("com.galnera.action_expand_invalid_coupons" != eventMessage.action) {
            return
        }
        // The "look" row gives way to the divider and the invalid coupons.
        val items = couponAdapter.data.filter { it.style_type == Coupon.COUPON_DEFAULT }.toMutableList()
        items += Coupon().apply { style_type = Coupon.COUPON_INVALID }
        items += invalidCoupons
        couponAdapter.setNewData(items)
    }

    /** Called by a valid coupon's row: the ordering screen gets it back as its result. */
    fun onCouponSelected(coupon: Coupon) {
        // Without a limit id the list is only for browsing, so a tap returns nothing.
        if (limitObjectId.isNullOrEmpty()) {
            return
        }
        // If the fragment is detached, nothing happens.
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("com.galnera.arg_data", coupon))
        activity.finish()
    }

    companion object {
        const val ARG_LIMIT_OBJECT_ID = "com.galnera.arg_id"
        const val ARG_LIMIT_TYPE = "com.galnera.arg_type"
        /**
         * Shares its key string with the result extra written by onCouponSelected.
         */
        const val ARG_SELECTED_COUPON = "com.galnera.arg_data"

        @JvmStatic
        fun newInstance(arguments: Bundle?): CouponsListFragment =
            CouponsListFragment().apply { this.arguments = arguments }
    }
}
