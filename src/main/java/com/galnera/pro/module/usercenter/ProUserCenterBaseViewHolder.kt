/*
 * Shared base for the user center section holders. Each holder owns a ProListItemUserCenterBinding
 * whose inner RecyclerView gets a child adapter from the factory once, at construction. Each
 * setData call redraws the header from the wrapper's head and total and syncs the inner adapter
 * with the wrapper's datalist. Subclasses supply the factory and openDetail, which the "see more"
 * click calls with the uid of the enclosing ProUserCenterFragment.
 */
package com.galnera.pro.module.usercenter

import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.galnera.R
import com.galnera.common.ProUserCenterWrapper
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProIncludeHeaderUserCenterGroupBinding
import com.galnera.databinding.ProListItemUserCenterBinding
import com.galnera.utils.CommonUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.getString
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.ViewClickUtils

abstract class ProUserCenterBaseViewHolder<T, ADAPTER : BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>>(
    val binding: ProListItemUserCenterBinding,
    val function: () -> ADAPTER
) : BaseAdvancedViewHolder<ProUserCenterWrapper<T>>(binding.root) {

    /**
     * Runs once per holder, so a recycled holder keeps the same inner adapter and later binds only
     * swap its data.
     */
    init {
        @Suppress("LeakingThis")
        binding.recyclerView.adapter = function.invoke()
    }

    override fun setData(item: ProUserCenterWrapper<T>) {
        super.setData(item)
        val headerBinding = ProIncludeHeaderUserCenterGroupBinding.bind(binding.root)
        // Example: total 3 shows head alone and hides "see more"; total 4 shows head with the
        // count formatted by formatCountWan and shows "see more".
        if (item.total > 3) {
            headerBinding.tvTitle.text = getString(R.string.pro_module_num, item.head, CommonUtils.formatCountWan(item.total))
            headerBinding.tvSeeMore.visibility = View.VISIBLE
            ViewClickUtils.clicks(headerBinding.tvSeeMore).subscribeNext {
                // The fragment and uid are looked up at click time; if either is missing, the
                // click does nothing.
                val fragment = FragmentUtils.getFragment(context, ProUserCenterFragment::class.java)
                if (fragment != null) {
                    fragment.getUid()?.let {
                        openDetail(it)
                    }
                }
            }
        } else {
            headerBinding.tvTitle.text = item.head
            headerBinding.tvSeeMore.visibility = View.GONE
        }
        // The as? cast gives null when the inner adapter is of another type, and then the inner
        // list is left as it was.
        val adapter: BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>? = binding.recyclerView.adapter as? BaseAdvancedAdapter<T, out BaseAdvancedViewHolder<T>>
        if (adapter != null) {
            // A null or empty datalist clears the inner list, so no previous rows stay. Otherwise
            // the inner list is replaced only when new, different data arrives.
            if (item.datalist.isNullOrEmpty()) {
                adapter.setNewData(mutableListOf<T>())
            } else if (!CollectionUtils.isEqualCollection(item.datalist, adapter.data)) {
                // Reached only when the element counts differ from the current data, since
                // isEqualCollection ignores order.
                adapter.setNewData(item.datalist?.toMutableList())
            }
        }

    }

    /**
     * Receives the host fragment's uid; each subclass opens its own secondary page.
     */
    abstract fun openDetail(uid: String)
}
