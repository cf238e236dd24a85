/*
 * Maps a content item's numeric progress or status text to the color and label resources and
 * progress value shown for it, and builds a franchise id string from a list. Status text is
 * matched case-insensitively against a fixed set of spellings.
 */
package com.nornetor.alcon.data.content

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.nornetor.alcon.R
import java.util.Locale

/**
 * Only 1 to 99 counts as in progress and exactly 100 as completed. 0, negatives and anything above
 * 100 fall through to not started, so 150 gives the not-started collection color.
 */
fun getCollectionColorIdByStatus(progress: Int): Int {
    return when {
        progress in 1..99 -> R.color.status_in_progress_color
        progress == 100 -> R.color.status_completed_color
        else -> R.color.status_not_started_color_collection
    }
}

fun getStatusLabelIdByStatus(progress: Int): Int {
    return when {
        progress in 1..99 -> R.string.status_in_progress
        progress == 100 -> R.string.status_completed
        else -> R.string.status_not_started
    }
}

@StringRes
fun getStatusLabelIdByStatus(status: String): Int {
    // Lowercasing with the English locale makes matching independent of case and device language.
    // For example, "In Progress" and "INPROGRESS" both give the in-progress label, and unknown
    // text gives not started.
    return when (status.lowercase(Locale.ENGLISH)) {
        "completed" -> R.string.status_completed
        "in progress" -> R.string.status_in_progress
        "inprogress" -> R.string.status_in_progress
        "failed" -> R.string.status_completed
        "passed" -> R.string.status_completed
        "fail" -> R.string.status_completed
        else -> R.string.status_not_started
    }
}

@ColorRes
fun getStatusColorIdByStatus(status: String): Int {
    return when (status.lowercase(Locale.ENGLISH)) {
        "completed" -> R.color.status_completed_color
        "in progress" -> R.color.status_in_progress_color
        "inprogress" -> R.color.status_in_progress_color
        "failed" -> R.color.status_completed_color
        "passed" -> R.color.status_completed_color
        "fail" -> R.color.status_completed_color
        else -> R.color.status_not_started_color
    }
}

/**
 * Returns only 100, 50 or 0, and any text not listed yields 0.
 */
fun getProgressByStatus(status: String): Int {
    return when (status.lowercase(Locale.ENGLISH)) {
        "completed" -> 100
        "in progress" -> 50
        "inprogress" -> 50
        "failed" -> 100
        "passed" -> 100
        else -> 0
    }
}

/**
 * The default is used only when the list is empty. Otherwise it is ignored and the entries are
 * joined with a comma and space, so ["a","b"] gives "a, b".
 */
fun getFranchiseId(defaultFranchiseId: String, franchises: List<String>) = run {
    if (franchises.isEmpty()) defaultFranchiseId
    else franchises.joinToString(", ")
}
