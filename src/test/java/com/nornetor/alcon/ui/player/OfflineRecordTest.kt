/*
 * Tests what an xAPI course and the video player do when started through AppRun, against a server
 * that is started once for the class and shared by both tests. The speed test opens the video's
 * speed list, taps one row and then waits until the ExoPlayer underneath plays at 1.5. The offline
 * test downloads a course, cuts the connection and only then opens it. It reads the LRS endpoint
 * and token from the WebView's launch address and PUTs one statement and one state document there.
 * It then checks the provider's tables while offline, and the server's store and the provider
 * again once the connection is back.
 */
package com.nornetor.alcon.ui.player

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtelix.content.players.media.video.NxVideoView
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.all
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.online
import com.nornetor.alcon.AppRun.stored
import com.nornetor.alcon.Players
import com.nornetor.alcon.Players.play
import com.nornetor.alcon.Players.shown
import com.nornetor.alcon.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Before
    fun device() = Players.device()

    @Test
    fun aVideoPlaysAtTheSpeedTheUserPicks() {
        // play returns a pair, and the second element is the fragment whose view holds the video
        // view.
        val video = play(AppRun.home(), "Phaco Technique Video").second.requireView().findViewById<NxVideoView>(com.evtelix.content.R.id.videoView)
        val speed = video.findViewById<TextView>(com.evtelix.content.R.id.playback_speed)
        assertEquals("1x", speed.text.toString())
        speed.performClick()
        val speeds = video.findViewById<RecyclerView>(com.evtelix.content.R.id.playback_speed_rv)
        // The row at adapter position 5 must be bound before it is clicked; otherwise the `!!` on
        // the next line throws.
        eventually { speeds.isShown && speeds.findViewHolderForAdapterPosition(5) != null }
        speeds.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // The assertion below ties position 5 to the "1.5x" entry; the list also has to close
        // after the pick.
        eventually { !speeds.isShown && speed.text.toString() == "1.5x" }
        eventually {
            // Each retry advances the paused main looper by 20 ms so that work posted to the main
            // thread can reach the player before its speed is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            video.findViewById<PlayerView>(com.evtelix.content.R.id.exoplayerView).player!!.playbackParameters.speed == 1.5f
        }
    }

    /** The content's PUT of [body] to [resource] under the xAPI endpoint of its launch address: the status. */
    private fun put(launch: Uri, resource: String, body: String): Int {
        // The resource is appended to the endpoint with no separator, so any slash has to come
        // from the endpoint itself.
        val put = URL(launch.getQueryParameter("endpoint") + resource).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"; put.doOutput = true
        put.setRequestProperty("Content-Type", "application/json")
        put.setRequestProperty("Authorization", "Bearer " + launch.getQueryParameter("auth"))
        put.outputStream.write(body.toByteArray())
        // Reading responseCode sends the request; the tests expect 204.
        return put.responseCode
    }

    /** The rows of the provider's [table] that match [where]. */
    private fun rows(table: String, where: String, vararg args: String) = app.contentResolver
        .query(DocumentContentProvider.getContentAUTHORITYUri("/$table"), null, where, arrayOf(*args), null)!!.use { it.count }

    @Test
    fun anXapiCoursesStatementsAndStatesMadeOfflineAreKeptThenSentWhenTheConnectionReturns() {
        val main = AppRun.home()
        // The download happens before the connection is cut, so the course is already on the
        // device when it opens offline.
        val downloads = Players.downloaded(main, "Toric IOL Planning")
        // Going offline before the tap means the launch and both PUTs below happen without a
        // connection.
        online(false)
        downloads.findViewById<View>(R.id.click_view).performClick()
        val web = all(shown(Players.player(main).get()).requireView(), WebView::class.java).first()
        // The load URL carries the endpoint, auth, actor, activity_id and titleid parameters that
        // the PUTs need.
        eventually { shadowOf(web).lastLoadedUrl != null }
        val launch = Uri.parse(shadowOf(web).lastLoadedUrl)
        // A fresh id lets the LIKE search and the server's map lookup find only this statement.
        val id = UUID.randomUUID().toString()
        // The actor parameter is placed into the body as raw JSON, so it has to be a JSON object.
        assertEquals(204, put(launch, "statements?statementId=$id", """{"actor":${launch.getQueryParameter("actor")},
            "verb":{"id":"http://adlnet.gov/expapi/verbs/answered"},"object":{"id":"${launch.getQueryParameter("activity_id")}"}}"""))
        // Each value is URL-encoded because the actor is JSON and the activity id is itself a URL.
        val state = "activities/state?stateId=bookmark&activityId=" + Uri.encode(launch.getQueryParameter("activity_id")) +
            "&agent=" + Uri.encode(launch.getQueryParameter("actor")) + "&titleid=" + Uri.encode(launch.getQueryParameter("titleid"))
        assertEquals(204, put(launch, state, """{"page":3}"""))
        // kept on the device while offline
        eventually { rows("localStatements", "postedDate = ? AND statementJson LIKE ?", "0", "%$id%") == 1 }
        eventually { rows("localState", "stateId = ?", "bookmark") == 1 }
        online(true)
        // The server's "statements" map is keyed by statement id.
        eventually { stored<Map<String, JsonObject>>("statements").containsKey(id) }
        eventually {
            stored<Map<String, JsonObject>>("documents").values.any {
                // The state reaches the server as base64 content under its stateId; decoded, it
                // must equal the body that was PUT.
                it["id"].asString == "bookmark" && String(Base64.getDecoder().decode(it["content"].asString)) == """{"page":3}"""
            }
        }
        // Once the statement is sent, no unsent row may still hold this id.
        eventually { rows("localStatements", "postedDate = ? AND statementJson LIKE ?", "0", "%$id%") == 0 }
    }
}
