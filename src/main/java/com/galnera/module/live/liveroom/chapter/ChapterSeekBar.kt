/*
 * Draws chapter marks on top of the standard seek bar. setChapterPositions stores the positions
 * and duration and requests a redraw. onDraw first draws the bar, then places a small white dot at
 * each position along the track.
 */
package com.galnera.module.live.liveroom.chapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The live playback's seek bar, with a dot where each chapter starts (positions in the same unit as
 * the duration).
 */
class ChapterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var positions = IntArray(0)
    private var duration = 0
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setChapterPositions(pos: IntArray?, duration: Int) {
        positions = pos ?: IntArray(0)
        this.duration = duration
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No marks without a positive duration, which also keeps the division below from dividing
        // by zero.
        if (duration <= 0) return
        val trackWidth = width - paddingLeft - paddingRight
        val radius = resources.displayMetrics.density * 2
        for (p in positions) {
            // Positions outside 0..duration are skipped. For example, on a 1000 px track with a
            // duration of 600, position 150 lands 250 px past the left padding; each dot has a 2
            // dp radius.
            if (p in 0..duration) canvas.drawCircle(paddingLeft + trackWidth * p.toFloat() / duration, height / 2f, radius, markPaint)
        }
    }
}
