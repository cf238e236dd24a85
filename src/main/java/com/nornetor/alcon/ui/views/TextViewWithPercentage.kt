/*
 * Draws a horizontal poll-result bar with a "N%" label. init loads the corner radius, padding,
 * colors, font size and typeface from resources. draw first paints a full-width rounded
 * background, then a rounded fill whose width is proportional to the percentage, then the white
 * label. setPercentage stores the new value and invalidates the view so it redraws.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.nornetor.alcon.R

class TextViewWithPercentage : View {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * These defaults are replaced by resource values in init.
     */
    private var radius: Float = 20f

    private val painBackground: Paint = Paint()
    private val paintPercentage = Paint()

    private var percentage: Int = 25

    private var fontSize: Float = 20f
    private var customTypeface: Typeface? = null
    private val textPaint = Paint()

    private var textPadding: Int = 20

    /**
     * One Path is reused for both shapes and is reset before each.
     */
    private val path = Path()

    private fun init(context: Context) {
        radius = context.resources.getDimensionPixelSize(R.dimen.corner_radius).toFloat()
        textPadding = context.resources.getDimensionPixelSize(R.dimen.poll_results_text_padding)
        painBackground.color = ContextCompat.getColor(context, R.color.poll_results_bg_color)
        paintPercentage.color = ContextCompat.getColor(context, R.color.poll_results_percentage_color)
        fontSize = context.resources.getDimension(R.dimen.poll_results_font_size)
        customTypeface = ResourcesCompat.getFont(context, R.font.muli_semibold)
        textPaint.textAlign = Paint.Align.CENTER;
        textPaint.color = Color.WHITE
        textPaint.textSize = fontSize
        customTypeface?.let {
            textPaint.typeface = it
        }
    }

    fun setPercentage(percentage: Int) {
        this.percentage = percentage
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        path.reset()

        // The eight values are x/y radius pairs, giving all four corners the same rounding.
        val radii = FloatArray(8) { radius }

        // For example, 25 becomes 0.25.
        val percent = percentage.toDouble() / 100

        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)

        canvas.drawPath(path, painBackground)

        path.reset()

        // With a width of 400 at 25%, the fill spans 0 to 100 px.
        path.addRoundRect(
            RectF(0f, 0f, (width * percent).toFloat(), height.toFloat()), radii, Path.Direction.CW
        )

        canvas.drawPath(path, paintPercentage)

        // Because the text is center-aligned, this is the label's center x. At 0% or below it sits
        // at textPadding; otherwise it sits mid-fill, for example 400 * 0.25 / 2 = 50.
        val centerText = if (percent <= 0) {
            textPadding.toDouble()
        } else {
            width.toDouble() * percent / 2
        }

        // This centers the glyphs vertically, because ascent is negative. For height 60, ascent
        // -18 and descent 5, the baseline is 30 + 6.5, which truncates to 36.
        val textHeight = (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2).toInt()
        canvas.drawText("${percentage}%", centerText.toFloat(), textHeight.toFloat(), textPaint)
    }

}
