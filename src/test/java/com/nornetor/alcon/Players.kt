package com.nornetor.alcon

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.evtelix.content.players.media.audio.AudioService
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.player.PlayerActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer

/** The player tests' part: the device's content provider and audio, titles launched from their cards, what they record. */
object Players {
    private val VERB = Regex("\"verb\":\\{\"id\":\"[^\"]*/([^\"/]+)\"")

    /** The manifest's content provider (the local xAPI and reader store), installed as the system installs it. */
    fun device() {
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
    }

    /**
     * The device's media player knows every stream as 60 s long, and AudioService binds as the system binds it
     * (the system creates it anew for each next client).
     */
    fun audioService(): ServiceController<AudioService> {
        val app = RuntimeEnvironment.getApplication()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val service = Robolectric.buildService(AudioService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java), service.get().onBind(Intent()))
        return service
    }

    /** Taps the card of [title] on Home's tab [tab] (0 courses, 2 podcasts, 3 resources) as a learner does. */
    fun tap(main: MainActivity, title: String, tab: Int = 0) = AppRun.card(main, title, tab).findViewById<View>(R.id.click_view).performClick()

    /** Taps the card of [title] on Home's tab [tab]: the player it opens and the content it shows. */
    fun play(main: MainActivity, title: String, tab: Int = 0): Pair<ActivityController<PlayerActivity>, Fragment> {
        tap(main, title, tab)
        val player = player(main)
        return player to shown(player.get())
    }

    /** Downloads [title] from its Home card's button; the Downloads screen once it lists it. */
    fun downloaded(main: MainActivity, title: String): View {
        AppRun.card(main, title).findViewById<View>(R.id.download_btn).performClick()
        val screen = AppRun.openDownloads(main)
        eventually { title in AppRun.texts(screen) }
        return screen
    }

    /** The player that [main] starts next, run as the system runs it. */
    fun player(main: MainActivity): ActivityController<PlayerActivity> {
        var intent: Intent? = null
        eventually { intent = shadowOf(main).nextStartedActivity; intent != null }
        assertEquals(PlayerActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /** The content's fragment that the player shows, once it has its view. */
    fun shown(player: PlayerActivity): Fragment {
        var fragment: Fragment? = null
        eventually { fragment = player.supportFragmentManager.findFragmentById(R.id.fragment_container); fragment?.view != null }
        return fragment!!
    }

    /** Back closes the player: it finishes, and the system pauses, stops and destroys it. */
    fun leave(player: ActivityController<PlayerActivity>) {
        player.get().onBackPressed()
        assertTrue(player.get().isFinishing)
        player.pause().stop().destroy()
    }

    /** Lets the main looper's clock run (the players send their statements after a delay). */
    fun passTime(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The verbs (last part of the id) of the statements about the title that the server holds. */
    fun verbs(titleId: String): List<String> = AppRun.stored<Map<String, JsonObject>>("statements").values.toList()
        .map { it.toString() }.filter { "titleid/$titleId\"" in it }.mapNotNull { VERB.find(it)?.groupValues?.get(1) }

    fun recorded(titleId: String, vararg verbs: String) = eventually { passTime(); verbs(titleId).containsAll(verbs.toList()) }
}
