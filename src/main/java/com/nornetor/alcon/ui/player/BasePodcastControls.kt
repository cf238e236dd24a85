/*
 * Forms the base for podcast control views: it inflates a view binding into the parent and
 * subscribes to an AppAudioPlayer's state, mapping each PlayerState to hooks that subclasses
 * implement. Prepared drives progress setup, position, duration and progress in that order, while
 * Update refreshes only position and progress. Destroy and Hide reach destroy and the optional
 * hide. destroy detaches the observer and, when the binding was attached to the parent, clears the
 * parent.
 */
package com.nornetor.alcon.ui.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BasePodcastControls<B : ViewBinding>(
    val parent: ViewGroup,
    private val appPlayer: AppAudioPlayer,
    inflate: (inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) -> B,
    private val addToParent: Boolean = true,
) {

    private var _binding: B? = null
    val binding: B
        get() = checkNotNull(this._binding)

    private val observer = Observer<PlayerState> { playerState ->
        when (playerState) {
            is PlayerState.Pause -> {
                play(false)
            }
            is PlayerState.Play -> {
                play(true)
            }
            is PlayerState.Init -> {
                init(playerState.title)
            }
            is PlayerState.Prepared -> {
                intProgressView(playerState.duration)
                updatePosition(playerState.position)
                updateDuration(playerState.duration)
                updateProgress(playerState.position)
            }
            is PlayerState.Update -> {
                updatePosition(playerState.position)
                updateProgress(playerState.position)
            }
            is PlayerState.Loading -> {
                loading(playerState.loading)
            }
            is PlayerState.Destroy -> {
                destroy()
            }
            is PlayerState.Hide -> {
                hide()
            }
            else -> {}
        }
    }

    open fun init(title: String) {
    }

    abstract fun updateProgress(position: Long)

    abstract fun updateDuration(duration: Long)

    abstract fun updatePosition(position: Long)

    abstract fun loading(loading: Boolean)

    abstract fun intProgressView(duration: Long)

    abstract fun play(isPlay: Boolean)

    open fun hide() {
    }

    init {
        // Initializers run in declaration order, so observer exists by now. Calling destroy first
        // empties the parent when addToParent is true, before the new layout is inflated into it.
        // Any state delivered during observeToState reaches the overrides before a subclass's own
        // initializers have run.
        destroy()
        val inflater = LayoutInflater.from(parent.context)
        _binding = inflate(inflater, parent, addToParent)
        appPlayer.observeToState(observer)
    }

    protected fun getFormattedTime(time: Long): String {
        // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "2:05"; minutes are not
        // capped, so 3725000 ms gives "62:05".
        return String.format(
            Locale.getDefault(),
            "%d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(time),
            TimeUnit.MILLISECONDS.toSeconds(time) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        )
    }

    fun destroy() {
        appPlayer.removeStateObserver(observer)
        if (addToParent) {
            parent.removeAllViews()
        }
    }
}
