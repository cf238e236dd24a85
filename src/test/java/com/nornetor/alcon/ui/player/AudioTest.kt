package com.nornetor.alcon.ui.player

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.FrameLayout
import com.evtelix.content.players.fragments.ContentAudioFragment
import com.evtelix.content.players.media.audio.AudioService
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.Players
import com.nornetor.alcon.Players.passTime
import com.nornetor.alcon.Players.recorded
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.home.HomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Audio from the program's start: the podcast's notification controls and its kept position, and the statements that
 * the podcast and the audio course send when they are left (their AudioService ends).
 */
@RunWith(RobolectricTestRunner::class)
class AudioTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<AudioService>
    private val skip = app.resources.getInteger(R.integer.player_skip_seconds) * 1000L
    private val playback get() = service.get().onBind(Intent()) as AudioService.AudioPlayback

    @Before
    fun device() {
        Players.device()
        service = Players.audioService()
    }

    /** The service, stopped by itself and with its clients gone, is destroyed by the system. */
    private fun systemEndsService() {
        eventually { shadowOf(service.get()).isStoppedBySelf && shadowOf(app).unboundServiceConnections.isNotEmpty() }
        service.destroy()
    }

    /** Taps a button of the service's notification: its pending intent starts the service with the button's action. */
    private fun tapNotification(button: Int) {
        val views = shadowOf(service.get()).lastForegroundNotification.bigContentView.apply(app, FrameLayout(app))
        views.findViewById<View>(button).performClick()
        val intent = generateSequence { shadowOf(app).nextStartedService }.last { it.hasExtra("NotificationACTION") }
        service.get().onStartCommand(intent, 0, 1)
    }

    @Test
    fun aPodcastSkipsAndClosesFromTheNotificationAndResumesWhereItWasLeft() {
        val main = AppRun.home()
        Players.tap(main, "Practice Talk 2: Premium Lenses", 2)
        eventually { main.current() is PodcastDetailsFragment }
        eventually { passTime(); playback.isPlaying }
        tapNotification(R.id.playBtnNtf)
        eventually { playback.isPaused }
        val kept = playback.currentPosition + skip
        for ((button, to) in listOf(R.id.skip_forward to kept, R.id.skip_forward to kept + skip, R.id.skip_back to kept)) {
            tapNotification(button)
            eventually { playback.currentPosition == to }
        }
        // close: the notification goes and the service stops; the podcast's menu then closes its player
        tapNotification(R.id.closeBtnNtf)
        eventually { shadowOf(service.get()).isForegroundStopped && shadowOf(service.get()).isStoppedBySelf }
        shadowOf(main).clickMenuItem(R.id.closePodcast)
        eventually { main.current() is HomeFragment }
        systemEndsService()
        recorded("T201", "launched", "pause", "exited")
        // opened again, it plays on from where it was left
        service = Players.audioService()
        Players.tap(main, "Practice Talk 2: Premium Lenses", 2)
        eventually { playback.isPlaying && playback.currentPosition >= kept }
    }

    /** Taps the audio course's card (on the Home of carla, whose franchise has it): the player it opens. */
    private fun playCourse(main: MainActivity): ActivityController<PlayerActivity> {
        val (player, audio) = Players.play(main, "Glaucoma Fundamentals (audio)")
        assertTrue(audio is ContentAudioFragment)
        return player
    }

    @Test
    fun anAudioCourseClosedFromItsPlayerRecordsItsPauseAndExitAndResumesWhereItWasLeft() {
        val main = AppRun.home("carla", "carla-pass")
        val player = playCourse(main)
        eventually { passTime(); playback.isPlaying }
        val left = playback.currentPosition + skip
        player.get().findViewById<View>(R.id.skip_forward).performClick()
        eventually { playback.currentPosition >= left }
        player.get().findViewById<View>(R.id.audio_close_btn).performClick()
        eventually { player.get().isFinishing }
        player.pause().stop().destroy()
        systemEndsService()
        recorded("T105", "launched", "pause", "exited")
        service = Players.audioService()
        playCourse(main)
        eventually { playback.isPlaying && playback.currentPosition >= left }
    }

    @Test
    fun anAudioCourseWhosePlaybackFailsRecordsAPauseAndNoCompletion() {
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        service = Players.audioService()
        val main = AppRun.home("carla", "carla-pass")
        val pauses = Players.verbs("T105").count { it == "pause" }
        playCourse(main)
        eventually { passTime(); playback.isPlaying }
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        eventually { passTime(); Players.verbs("T105").count { it == "pause" } > pauses }
        // a completed statement would follow the pause at once
        repeat(5) { passTime(); Thread.sleep(200) }
        assertFalse("completed" in Players.verbs("T105"))
    }
}
