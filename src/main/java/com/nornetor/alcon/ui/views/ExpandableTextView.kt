package com.nornetor.alcon.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.nornetor.alcon.R

/**
 * A text that shows its first maxCollapsedLines lines (3 unless set) and, when it has more, an
 * indicator below it ("Show more" / "Show less", or the expandIndicator / collapseIndicator
 * attributes) that expands and collapses it; a tap on the text does the same unless
 * expandToggleOnTextClick is false. The text fades in from animAlphaStart over animDuration ms
 * on each toggle.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val textView = TextView(context)
    private val indicatorView = TextView(context)
    private val maxCollapsedLines: Int
    private val animDuration: Long
    private val animAlphaStart: Float
    private val expandIndicator: CharSequence
    private val collapseIndicator: CharSequence
    private var collapsed = true

    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
            collapsed = true
            updateState()
        }

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 3)
        animDuration = a.getInt(R.styleable.ExpandableTextView_animDuration, 300).toLong()
        animAlphaStart = a.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f)
        expandIndicator = a.getText(R.styleable.ExpandableTextView_expandIndicator)
            ?: context.getString(R.string.show_more)
        collapseIndicator = a.getText(R.styleable.ExpandableTextView_collapseIndicator)
            ?: context.getString(R.string.show_less)
        a.getColorStateList(R.styleable.ExpandableTextView_textViewColor)?.let(textView::setTextColor)
        a.getColorStateList(R.styleable.ExpandableTextView_indicatorTextColor)?.let(indicatorView::setTextColor)
        if (a.hasValue(R.styleable.ExpandableTextView_textViewSize)) textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ExpandableTextView_textViewSize, 0f)
        )
        if (a.hasValue(R.styleable.ExpandableTextView_indicatorTextSize)) indicatorView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ExpandableTextView_indicatorTextSize, 0f)
        )
        if (a.getBoolean(R.styleable.ExpandableTextView_expandToggleOnTextClick, true)) {
            textView.setOnClickListener { toggle() }
        }
        a.recycle()
        indicatorView.setOnClickListener { toggle() }
        addView(textView)
        addView(indicatorView)
        updateState()
    }

    private fun toggle() {
        if (textView.lineCount <= maxCollapsedLines) return
        collapsed = !collapsed
        updateState()
        textView.alpha = animAlphaStart
        textView.animate().alpha(1f).setDuration(animDuration).start()
    }

    private fun updateState() {
        textView.maxLines = if (collapsed) maxCollapsedLines else Int.MAX_VALUE
        indicatorView.text = if (collapsed) expandIndicator else collapseIndicator
        // The line count is known once the text is laid out.
        textView.post {
            indicatorView.visibility = if (textView.lineCount > maxCollapsedLines) VISIBLE else GONE
        }
    }
}
