@file:JvmName("EpubUtilsKt")

package com.evtelix.content.players.epub

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager
import kotlin.math.roundToInt

/**
 * Function extension for Int values to convert from DPs on the fly to pixels
 */
fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).roundToInt()

/**
 * Animate the visibility of this View.
 *
 * By default the view visibility is set to [View.VISIBLE] or [View.GONE] depending on the [show] parameter.
 *
 * @param show Sets visible for true or gone for false.
 * @param animate Animate the change in visibility. No animation if false. FadeIn and FadeOut
 * animations are applied if true (parent must be a [ViewGroup]).
 * @param duration The duration of the animation for fadeIn and fadeOut transitions.
 * @param invisible Uses [View.INVISIBLE] instead of [View.GONE] when hiding.
 */
fun View.show(
    show: Boolean = true,
    animate: Boolean = false,
    duration: Long = 200L,
    invisible: Boolean = false
) {
    // check if should be animate
    if (animate && parent is ViewGroup) {
        (parent as ViewGroup).apply {
            // prepare the changes we want to animate
            val transition = Fade().apply {
                this.duration = duration
                // Targets only this view, so sibling changes in the same parent are not faded.
                addTarget(this@show)
            }
            // begin delayed transition, it watches all view changes on viewGroup tree
            TransitionManager.beginDelayedTransition(this, transition)
        }
    }
    // apply the change to view
    visibility = when {
        // show takes precedence, and invisible only matters when hiding.
        show -> View.VISIBLE
        invisible -> View.INVISIBLE
        else -> View.GONE
    }
}

/**
 * [dpToPx] with the value as the first argument.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

/**
 * [show] with the view as the first argument.
 */
@JvmName("showView")
fun show(view: View, show: Boolean = true, animate: Boolean = false, duration: Long = 200L, invisible: Boolean = false) =
    view.show(show, animate, duration, invisible)
