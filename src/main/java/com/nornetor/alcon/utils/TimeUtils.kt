package com.nornetor.alcon.utils

import android.view.View
import android.widget.TextView
import com.nornetor.alcon.R
import java.text.SimpleDateFormat

fun TextView.setFormattedCourseDuration(minutes: Long) {

    // Hidden for non-positive durations, but the text is still set
    this.visibility = if (minutes <= 0) View.GONE else View.VISIBLE
    val stringBuilder = StringBuilder()

    // For example, 135 gives "2 hour 15 minute", and 120 gives "2 hour " with a trailing space.
    val hours = minutes / 60
    val remainingMinutes = minutes % 60

    if (hours > 0) {
        stringBuilder.append(hours).append(" ").append(context.getString(R.string.hour))
            .append(" ")
    }

    // Minutes always show when hours is zero, so 0 gives "0 minute".
    if (remainingMinutes > 0 || hours == 0L) {
        stringBuilder.append(remainingMinutes).append(" ").append(context.getString(R.string.minute))
    }

    this.text = stringBuilder.toString()
}

private val eventDateFormatter = SimpleDateFormat("dd MMM yyyy")

/**
 * The one formatter of event dates ("dd MMM yyyy").
 */
fun getEventDateFormatter() = eventDateFormatter
