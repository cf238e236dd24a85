/*
 * Renders an HTML string in a text view and routes link taps to an optional callback instead of
 * the default URL handling. It parses the HTML, swaps each URLSpan for a ClickableSpan over the
 * same range, and enables link movement.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

class HtmlSpannableTextView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun setHtmlText(template: String, onLinkClicked: ((url: String) -> Unit)? = null) {
        text = HtmlCompat.fromHtml(template, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder.valueOf(text)
        // This collects every link range that the HTML parse produced.
        val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        // Replace each URL span with a clickable span that forwards the link to the callback
        urls.forEach { urlSpan ->
            strBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    // With no callback, tapping the link does nothing.
                    onLinkClicked?.invoke(urlSpan.url)
                }
            }, strBuilder.getSpanStart(urlSpan), strBuilder.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The original URLSpan is removed so it does not also handle the tap.
            strBuilder.removeSpan(urlSpan)
        }
        text = strBuilder

        // Without this movement method, clickable spans never receive taps.
        movementMethod = LinkMovementMethod.getInstance();
    }
}
