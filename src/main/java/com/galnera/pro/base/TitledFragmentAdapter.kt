/*
 * Supplies page titles for a fragment list pager adapter, using the given titles where they exist
 * and otherwise falling back to the parent adapter's title.
 */
package com.galnera.pro.base

import androidx.fragment.app.FragmentManager
import com.galnera.base.BaseFragment
import com.galnera.pro.module.main.optional.FragmentListPagerAdapter

class TitledFragmentAdapter<T : BaseFragment?> : FragmentListPagerAdapter<T> {
    var titles: List<String> = ArrayList()

    constructor(fm: FragmentManager, fragments: List<T>?) : super(fm, fragments)
    constructor(fm: FragmentManager, behavior: Int, fragments: List<T>?) : super(
        fm,
        behavior,
        fragments
    )

    /**
     * @param titles page titles, used only when not empty
     */
    constructor(fm: FragmentManager, behavior: Int, fragments: List<T>?, titles: MutableList<String>? = null) : super(fm, behavior, fragments) {

        if (null != titles && !titles.isEmpty()) {
            this.titles = titles
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With titles ["A", "B"], positions 0 and 1 return "A" and "B", while position 2 fails 2
        // <= 1 and falls back to super; a null or empty list means every position falls back.
        return if (position <= titles.size - 1) titles[position] else super.getPageTitle(position)
    }
}
