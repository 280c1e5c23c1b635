/*
 * Supplies a repeating five-entry cycle of paired button and background colors for list positions,
 * as resource ids or as resolved color ints.
 */
package com.galnera.pro.module.contentaggregation

import android.content.Context

import androidx.core.content.ContextCompat

import com.galnera.R
import com.galnera.base.App

class ContentAggregationColor {

    private val buttonColors = listOf(R.color.pro_color_4f7cd1, R.color.pro_color_ebae73, R.color.pro_color_a9b0bc, R.color.pro_color_f6a278, R.color.pro_color_bea697)

    private val backgroundColors = listOf(R.color.pro_color_d6deed, R.color.pro_color_fee5bf, R.color.pro_color_e4e8ea, R.color.pro_color_ffd8c4, R.color.pro_color_f0e3da)

    /**
     * Positions wrap by modulo, so position 7 gives 7 % 5 = 2, the third color; the position must
     * be non-negative.
     */
    fun getButtonColorInt(position: Int): Int = ContextCompat.getColor(App.getInstance() as Context, buttonColors[position % buttonColors.size])

    fun getButtonColorRes(position: Int): Int = buttonColors[position % buttonColors.size]

    fun getBackgroundColorInt(position: Int): Int = ContextCompat.getColor(App.getInstance() as Context, backgroundColors[position % backgroundColors.size])

    fun getBackgroundColorRes(position: Int): Int = backgroundColors[position % backgroundColors.size]

    /**
     * Returns the backgrounds' resource entry names in random order; the stored list itself is
     * unchanged.
     */
    fun shuffle(): List<String> = backgroundColors.shuffled().map { App.getInstance().resources.getResourceEntryName(it) }

    /**
     * Takes a background resource id, not a color int, and returns -1 when the id is not in the
     * list.
     */
    fun index(background: Int): Int = backgroundColors.indexOf(background)

    companion object {

        fun newInstance() = ContentAggregationColor()

    }

}
