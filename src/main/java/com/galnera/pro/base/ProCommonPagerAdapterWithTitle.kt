/*
 * Pager adapter adding optional per-position titles, falling back to the parent adapter's title
 * where none is given.
 */
package com.galnera.pro.base

import androidx.fragment.app.FragmentManager
import com.galnera.base.BaseFragment
import com.galnera.pro.module.main.optional.ProCommonPagerAdapter

class ProCommonPagerAdapterWithTitle<T : BaseFragment> : ProCommonPagerAdapter<T> {

    var titles: List<String> = ArrayList()

    constructor(fm: FragmentManager, behavior: Int, fragments: List<T>) : super(fm, behavior, fragments)

    constructor(
        fm: FragmentManager, behavior: Int, fragments: List<T>, titles: List<String>? = null,
    ) : super(fm, behavior, fragments) {
        // A null or empty titles argument keeps the empty default list.
        if (!titles.isNullOrEmpty()) {
            this.titles = titles
        }
    }

    constructor(fm: FragmentManager, fragments: List<T>) : super(fm, fragments)

    /**
     * With two titles, position 2 falls past the list and uses super.
     */
    override fun getPageTitle(position: Int) = if (position <= titles.size - 1) {
        titles[position]
    } else {
        super.getPageTitle(position)
    }
}
