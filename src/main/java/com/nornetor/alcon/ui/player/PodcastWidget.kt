/*
 * Compact home-screen player that shows a title, a non-seekable progress bar and mini
 * play/pause/skip buttons, and forwards each tap to AppAudioPlayer. The close button is reported
 * to a CloseListener supplied by the owner. All click listeners, including close, are attached
 * only in intProgressView, so the widget stays inert until that call.
 */
package com.nornetor.alcon.ui.player

import android.view.ViewGroup
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.HomePlayerWidgetBinding

class PodcastWidget(
    parent: ViewGroup, private val appPlayer: AppAudioPlayer, private val closeListener: CloseListener
) : BasePodcastControls<HomePlayerWidgetBinding>(
    parent, appPlayer, HomePlayerWidgetBinding::inflate
) {


    override fun updatePosition(position: Long) {
        binding.podcastPosition.text = getFormattedTime(position)
    }

    override fun play(isPlay: Boolean) {
        binding.playButton.setImageResource(if (isPlay) R.drawable.ic_pause_mini_btn else R.drawable.ic_play_mini_btn)
    }

    override fun intProgressView(duration: Long) {
        binding.closeButton.setOnClickListener { closeListener.close() }
        // This bar has no change listener, so the user cannot seek from the widget. It only
        // mirrors positions from updateProgress.
        binding.progress.max = duration.toInt()
        binding.playButton.isClickable = true
        binding.progress.isEnabled = true
        binding.playButton.setOnClickListener { appPlayer.playClicked() }
        binding.previousButton.setOnClickListener { appPlayer.skip(false) }
        binding.nextButton.setOnClickListener { appPlayer.skip(true) }
    }

    override fun init(title: String) {
        binding.title.text = title
    }

    override fun updateProgress(position: Long) {
        binding.progress.progress = position.toInt()
    }

    override fun updateDuration(duration: Long) {
        binding.podcastDuration.text = "/" + getFormattedTime(duration)

    }

    override fun loading(loading: Boolean) {

    }

    /**
     * Callback supplied by the owner to react when the user taps the widget's close button.
     */
    interface CloseListener {
        fun close()
    }

}
