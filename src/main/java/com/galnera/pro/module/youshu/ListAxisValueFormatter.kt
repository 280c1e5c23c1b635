/*
 * Turns chart axis values into labels from a list, picked by the index of the nearest axis entry.
 */
package com.galnera.pro.module.youshu

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import kotlin.math.abs

class ListAxisValueFormatter(private val values: List<String>) : IAxisValueFormatter {
    // Index of the axis entry closest to the given value, -1 if there are no entries
    private fun nearestIndex(axisEntries: FloatArray, value: Float): Int {
        // Example: entries [0, 1, 2] and value 1.2 give distances 1.2, 0.2 and 0.8, so index 1 is
        // chosen.
        return axisEntries.mapIndexed { index, it ->
            Pair(index, abs(it - value))
        }.minByOrNull { it.second }?.first ?: -1
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val axisEntries = axis?.mEntries ?: floatArrayOf()
        val index = nearestIndex(axisEntries, value)
        // With no entries, or an index past the end of the label list, the raw number is shown
        // instead.
        return if (index in 0..values.size - 1)
            values[index] else "$value"
    }
}
