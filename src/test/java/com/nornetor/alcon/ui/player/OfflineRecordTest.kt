package com.nornetor.alcon.ui.player

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtelix.content.players.media.video.NxVideoView
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.next
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.downloads.DownloadsFragment
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.HomeItemTypes
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Base64
import java.util.UUID

/**
 * The video's speed control, and what an xAPI course records while the device is offline (kept in the provider,
 * sent when the connection returns), from the program's start.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineRecordTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The manifest's content provider (the local xAPI store), installed as the system installs it. */
    @Before
    fun device() {
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
    }

    private fun course(id: String, type: String) = CourseItem(
        id, id, "", 0, 0, 10, "", "", "", "", "", 10, false, type, "", 0, false, assignmentID = id,
        type = HomeItemTypes.Course, isLiked = false, isDisLiked = false
    )

    private fun shown(player: PlayerActivity): Fragment {
        var fragment: Fragment? = null
        eventually { fragment = player.supportFragmentManager.findFragmentById(R.id.fragment_container); fragment?.view != null }
        return fragment!!
    }

    private fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** What the stand-in server holds under the store's field [name]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stored(name: String): T {
        val store = AppRun.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        return store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as T
    }

    @Test
    fun aVideoPlaysAtTheSpeedTheUserPicks() {
        val main = AppRun.home()
        main.launchContent(course("T104", "VIDEO"))
        val video = shown(next(main, PlayerActivity::class.java)).requireView().findViewById<NxVideoView>(com.evtelix.content.R.id.videoView)
        val speed = video.findViewById<TextView>(com.evtelix.content.R.id.playback_speed)
        assertEquals("1x", speed.text.toString())
        speed.performClick()
        val speeds = video.findViewById<RecyclerView>(com.evtelix.content.R.id.playback_speed_rv)
        eventually { speeds.isShown && speeds.findViewHolderForAdapterPosition(5) != null }
        speeds.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        eventually { !speeds.isShown && speed.text.toString() == "1.5x" }
        eventually {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            video.findViewById<PlayerView>(com.evtelix.content.R.id.exoplayerView).player!!.playbackParameters.speed == 1.5f
        }
    }

    /** The connection goes or comes back, as Android tells the app. */
    private fun online(on: Boolean) {
        val manager = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name),
            ConnectivityManager.TYPE_WIFI, 0, true, state))
        manager.networkCallbacks.forEach { if (on) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        AppRun.idle()
    }

    /** The content's PUT of [body] to [resource] under the xAPI endpoint of its launch address: the status. */
    private fun put(launch: Uri, resource: String, body: String): Int {
        val put = URL(launch.getQueryParameter("endpoint") + resource).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"; put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.setRequestProperty("Authorization", "Bearer " + launch.getQueryParameter("auth"))
        put.outputStream.write(body.toByteArray())
        return put.responseCode
    }

    /** The rows of the provider's [table] that match [where]. */
    private fun rows(table: String, where: String, vararg args: String) = app.contentResolver
        .query(DocumentContentProvider.getContentAUTHORITYUri("/$table"), null, where, arrayOf(*args), null)!!.use { it.count }

    @Test
    fun anXapiCoursesStatementsAndStatesMadeOfflineAreKeptThenSentWhenTheConnectionReturns() {
        val main = AppRun.home()
        main.downloadCourse(course("T101", "TINCAN"))
        AppRun.idle()
        (main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as androidx.navigation.fragment.NavHostFragment)
            .navController.navigate(R.id.offlineFragment)
        eventually { main.current() is DownloadsFragment }
        val list = all(main.current().requireView(), RecyclerView::class.java).first()
        eventually { list.findViewHolderForAdapterPosition(0) != null }
        online(false)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.click_view).performClick()
        val web = all(shown(next(main, PlayerActivity::class.java)).requireView(), WebView::class.java).first()
        eventually { shadowOf(web).lastLoadedUrl != null }
        val launch = Uri.parse(shadowOf(web).lastLoadedUrl)
        val id = UUID.randomUUID().toString()
        assertEquals(204, put(launch, "statements?statementId=$id", """{"actor":${launch.getQueryParameter("actor")},
            "verb":{"id":"http://adlnet.gov/expapi/verbs/answered"},"object":{"id":"${launch.getQueryParameter("activity_id")}"}}"""))
        val state = "activities/state?stateId=bookmark&activityId=" + Uri.encode(launch.getQueryParameter("activity_id")) +
            "&agent=" + Uri.encode(launch.getQueryParameter("actor")) + "&titleid=" + Uri.encode(launch.getQueryParameter("titleid"))
        assertEquals(204, put(launch, state, """{"page":3}"""))
        // kept on the device while offline
        eventually { rows("localStatements", "postedDate = ? AND statementJson LIKE ?", "0", "%$id%") == 1 }
        eventually { rows("localState", "stateId = ?", "bookmark") == 1 }
        online(true)
        eventually { stored<Map<String, JsonObject>>("statements").containsKey(id) }
        eventually {
            stored<Map<String, JsonObject>>("documents").values.any {
                it["id"].asString == "bookmark" && String(Base64.getDecoder().decode(it["content"].asString)) == """{"page":3}"""
            }
        }
        eventually { rows("localStatements", "postedDate = ? AND statementJson LIKE ?", "0", "%$id%") == 0 }
    }
}
