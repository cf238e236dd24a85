/*
 * Draws a seek bar whose track carries nine evenly spaced tick marks underneath the standard
 * progress and thumb.
 */
package com.evtelix.content.players.epub.nx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.evtelix.content.R

class SegmentedSeekBar: AppCompatSeekBar {
    private lateinit var progressPaint : Paint

    /**
     * Each constructor asserts a non-null context with !! and then builds the tick paint in init.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        progressPaint = Paint()
        progressPaint.style = Paint.Style.FILL_AND_STROKE
        progressPaint.color = ContextCompat.getColor(context, R.color.epub_font_divider_color)
        progressPaint.strokeWidth = resources.getDimension(R.dimen.dp_2)
    }

    // Draws nine vertical tick marks that split the track into ten equal segments.
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val y = height / 2
        // Integer division: a 1000 px view with 20 px padding each side gives 960 / 10 = 96, so
        // ticks land at x = 116 … 884.
        val colWidth = (width - this.paddingRight - this.paddingLeft) / 10
        for (i in 1..9) {
            val x: Float = (colWidth * i + this.paddingLeft).toFloat()
            val startY: Float = y.toFloat()
            // Height 60 gives y = 30, so each tick runs from 20 to 40.
            canvas.drawLine(x, startY - y / 3f, x, startY + y / 3f, progressPaint)
        }

        // Called after the ticks so the progress and thumb paint over them.
        super.onDraw(canvas)
    }
}
