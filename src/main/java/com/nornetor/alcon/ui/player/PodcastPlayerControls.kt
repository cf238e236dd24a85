/*
 * Full-size podcast controls that fill the BasePodcastControls callbacks with a seek bar, position
 * and duration labels, a loading indicator and play/pause/skip buttons. User input goes back to
 * AppAudioPlayer. In this class the button and seek-bar listeners are attached only in
 * intProgressView, so they act only after that call.
 */
package com.nornetor.alcon.ui.player

import android.view.ViewGroup
import android.widget.SeekBar
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentDetailsPodcastControlsBinding
import com.nornetor.alcon.ui.show

class PodcastPlayerControls(
    parent: ViewGroup, private val appPlayer: AppAudioPlayer
) : BasePodcastControls<FragmentDetailsPodcastControlsBinding>(
    parent, appPlayer, FragmentDetailsPodcastControlsBinding::inflate, true
) {


    override fun updatePosition(position: Long) {
        binding.podcastPosition.text = getFormattedTime(position)
    }

    override fun play(isPlay: Boolean) {
        binding.playButton.setImageResource(if (isPlay) R.drawable.ic_pause_btn else R.drawable.ic_play_btn)
    }


    override fun intProgressView(duration: Long) {
        // The seek bar uses the same units as the positions passed to updateProgress. A duration
        // of 90000 gives a max of 90000, so a position of 45000 puts the thumb halfway.
        binding.seekBar.max = duration.toInt()
        binding.playButton.isClickable = true
        binding.seekBar.isEnabled = true
        binding.playButton.setOnClickListener { appPlayer.playClicked() }
        binding.previousButton.setOnClickListener { appPlayer.skip(false) }
        binding.nextButton.setOnClickListener { appPlayer.skip(true) }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // updateProgress sets progress from code, which also fires this callback with
                // fromUser false. Without the check, every player update would seek the player
                // again.
                if (fromUser) {
                    appPlayer.seekTo(progress, fromUser = true)
                    // Refreshes the label right away, so the time text follows the thumb while
                    // dragging.
                    updatePosition(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

    }

    override fun updateProgress(position: Long) {
        binding.seekBar.progress = position.toInt()
    }

    override fun updateDuration(duration: Long) {
        binding.podcastDuration.text = "/" + getFormattedTime(duration)

    }

    /**
     * Tears the controls down through destroy rather than changing their visibility.
     */
    override fun hide() {
        destroy()
    }

    override fun loading(loading: Boolean) {
        binding.progress.show(loading)
    }

}
