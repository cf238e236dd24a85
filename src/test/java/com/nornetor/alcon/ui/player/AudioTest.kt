package com.nornetor.alcon.ui.player

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.evtelix.content.players.fragments.ContentAudioFragment
import com.evtelix.content.players.media.audio.AudioService
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.home.HomeFragment
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.HomeItemTypes
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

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

    private val VERB = Regex("\"verb\":\\{\"id\":\"[^\"]*/([^\"/]+)\"")
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<AudioService>
    private val skip = app.resources.getInteger(R.integer.player_skip_seconds) * 1000L
    private val playback get() = service.get().onBind(Intent()) as AudioService.AudioPlayback

    /** The device as PlayerTest's: 60 s streams, the xAPI store installed, and an AudioService that binds. */
    @Before
    fun device() {
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        newService()
    }

    /** The system creates the service anew for the next client that binds. */
    private fun newService() {
        service = Robolectric.buildService(AudioService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), playback)
    }

    /** The service, stopped by itself and with its clients gone, is destroyed by the system. */
    private fun systemEndsService() {
        eventually { shadowOf(service.get()).isStoppedBySelf && shadowOf(app).unboundServiceConnections.isNotEmpty() }
        service.destroy()
    }

    private fun passTime(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Suppress("UNCHECKED_CAST")
    private fun verbs(titleId: String): List<String> {
        val store = AppRun.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        return (store.javaClass.getDeclaredField("statements").apply { isAccessible = true }.get(store) as Map<String, JsonObject>)
            .values.map { it.toString() }.filter { "titleid/$titleId\"" in it }.mapNotNull { VERB.find(it)?.groupValues?.get(1) }
    }

    private fun recorded(titleId: String, vararg verbs: String) = eventually { passTime(); verbs(titleId).containsAll(verbs.toList()) }

    private fun course(id: String, type: HomeItemTypes) = CourseItem(
        id, id, "", 0, 0, 10, "", "", "", "", "", 10, false, "AUDIO", "", 0, false, assignmentID = id,
        type = type, isLiked = false, isDisLiked = false
    )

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
        main.launchPoscast(course("T200", HomeItemTypes.Podcasts), true)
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
        recorded("T200", "launched", "pause", "exited")
        // opened again, it plays on from where it was left
        newService()
        main.launchPoscast(course("T200", HomeItemTypes.Podcasts), true)
        eventually { playback.isPlaying && playback.currentPosition >= kept }
    }

    /** Launches the audio course as its card does; the player it opens runs as the system runs it. */
    private fun playCourse(main: MainActivity): ActivityController<PlayerActivity> {
        main.launchContent(course("T105", HomeItemTypes.Course))
        var intent: Intent? = null
        eventually { intent = shadowOf(main).nextStartedActivity; intent != null }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        eventually { player.get().supportFragmentManager.findFragmentById(R.id.fragment_container)?.view != null }
        assertTrue(player.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is ContentAudioFragment)
        return player
    }

    @Test
    fun anAudioCourseClosedFromItsPlayerRecordsItsPauseAndExitAndResumesWhereItWasLeft() {
        val main = AppRun.home()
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
        newService()
        playCourse(main)
        eventually { playback.isPlaying && playback.currentPosition >= left }
    }
}
