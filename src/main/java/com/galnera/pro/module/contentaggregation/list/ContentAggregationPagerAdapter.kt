/*
 * Pager with two fixed pages built eagerly in init: the square fragment first and the topic list
 * fragment second. Their titles come from string resources in the same order. getItem returns the
 * stored instances rather than creating new ones, and getPageTitle reads the title at the same
 * index.
 */
package com.galnera.pro.module.contentaggregation.list

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galnera.R
import com.galnera.base.App
import com.galnera.base.BaseFragment
import com.galnera.pro.module.contentaggregation.list.suqare.ProContentAggregationSquareFragment

/**
 * fm!! throws a NullPointerException at construction if no FragmentManager is given.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and caps the others at
 * STARTED.
 */
class ContentAggregationPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val mFragmentList: MutableList<BaseFragment> = mutableListOf()
    private val mTitleList: MutableList<String> = mutableListOf()

    /**
     * The fragment list and the title list must be filled in the same order, because position
     * indexes both of them.
     */
    init {
        mFragmentList.add(ProContentAggregationSquareFragment.create())
        mFragmentList.add(ProContentAggregationListFragment.newInstance())
        val squareTitle = App.getInstance().getString(R.string.square)
        mTitleList.add(squareTitle)
        val topicTitle = App.getInstance().getString(R.string.topic)
        mTitleList.add(topicTitle)
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitleList[position]
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }


    /**
     * Any exception from super.finishUpdate, which commits the pending fragment transaction, is
     * printed and not rethrown.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
