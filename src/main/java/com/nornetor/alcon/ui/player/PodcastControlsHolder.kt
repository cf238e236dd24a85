/*
 * Keeps up to two podcast control views, a full player panel and a compact widget, in a two-slot
 * array indexed by PLAYER_CONTROLS and WIDGET_CONTROLS. showControls decides which slots to fill
 * from the show flag and whether the audio player is ready. Hiding a slot destroys its view and
 * clears it. The widget's close callback stops playback and removes both views.
 */
package com.nornetor.alcon.ui.player

import android.view.ViewGroup
import com.nornetor.alcon.ui.home.models.HomeUiItem

private const val PLAYER_CONTROLS = 0

private const val WIDGET_CONTROLS = 1

class PodcastControlsHolder(private val appAudioPlayer: AppAudioPlayer) :
    PodcastWidget.CloseListener {
    /**
     * A null slot means that view is not shown.
     */
    private val controls: Array<BasePodcastControls<*>?> = arrayOfNulls(2)
    private var item: HomeUiItem? = null

    fun intiItem(item: HomeUiItem) {
        this.item = item
    }

    fun getItem() = item

    fun showControls(widgetParent: ViewGroup, controlsParent: ViewGroup, show: Boolean) {
        if (show) {
            showWidgetControls(widgetParent)
            showPlayerControls(controlsParent)
        } else {
            // When hiding with audio ready, the widget stays so playback remains controllable.
            if (appAudioPlayer.isPlayerReady()) {
                showWidgetControls(widgetParent)
                hidePlayerControls()
            } else {
                hideAllControls()
            }

        }
    }

    private fun showPlayerControls(parent: ViewGroup) = showControls(
        position = PLAYER_CONTROLS,
        controlsView = { PodcastPlayerControls(parent, appAudioPlayer) }
    )

    private fun showWidgetControls(parent: ViewGroup) = showControls(
        position = WIDGET_CONTROLS,
        controlsView = { PodcastWidget(parent, appAudioPlayer, this) }
    )

    private fun showControls(position: Int, controlsView: () -> BasePodcastControls<*>) {
        // An existing view is reused, so repeated calls create no duplicates and a new parent only
        // matters on first creation.
        controls[position] = controls[position] ?: controlsView()
    }

    fun hidePlayerControls() = destroyControls(position = PLAYER_CONTROLS)

    private fun hideWidgetControls() = destroyControls(position = WIDGET_CONTROLS)

    fun hideAllControls() {
        destroyControls(position = PLAYER_CONTROLS)
        destroyControls(position = WIDGET_CONTROLS)
    }

    private fun destroyControls(position: Int) {
        controls[position]?.destroy()
        // Clearing the slot lets the next show call build a fresh view.
        controls[position] = null
    }

    fun isReady() = appAudioPlayer.isPlayerReady()

    fun stopAndHide() {
        appAudioPlayer.stopPlaying()
        hideAllControls()
    }

    override fun close() = stopAndHide()
}
