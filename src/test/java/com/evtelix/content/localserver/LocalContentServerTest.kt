/*
 * Robolectric tests that run EvteLixLocalServer on the device side next to a StubServer that
 * answers login and LRS requests. setUp logs in to the stub for a token, then builds a
 * TinCanManager pointed at the stub's /lrs/ path and an encrypting data provider for titleId. It
 * then starts the local server with an LRS that never forwards requests. The tests go through the
 * server over real HTTP. They cover decrypted file serving and byte ranges, chunked reader reuse,
 * offline xAPI statements and their later sync, and state documents. tearDown stops both servers
 * after each test.
 */
package com.evtelix.content.localserver

import android.app.Application
import android.net.Uri
import com.evtelix.content.lrs.LRS
import com.evtelix.content.lrs.tincanmanager.ITinCanManager
import com.evtelix.content.lrs.tincanmanager.TinCanManager
import com.evtelix.content.players.htmlplayer.beans.Student
import com.evtelix.content.tincan.DocumentContentProvider
import com.evtelix.content.tincan.RSTinCanOfflineConnector
import com.evtelix.content.utils.Utils
import com.evtelix.encryption.NxDataBaseProvider
import com.evtelix.encryption.NxEncryptionHelper
import com.google.gson.JsonParser
import com.nornetor.alcon.data.content.download.DownloadSProcessor
import com.nornetor.alcon.data.content.download.DownloadSProcessorImpl
import fi.iki.elonen.NanoHTTPD
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalContentServerTest {
    /**
     * Keeps the connection along with the status and body, so tests can read response headers such
     * as Content-Range and ETag.
     */
    private class Answer(val code: Int, val body: ByteArray, val connection: HttpURLConnection) {
        val text get() = String(body)
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val titleId = "title-7"
    /**
     * Each byte is i*7 mod 251, so the pattern repeats every 251 bytes. Any read shifted by fewer
     * than 251 bytes compares unequal. For example, byte 10 is 70 and byte 100 is 198.
     */
    private val data = ByteArray(250_000) { (it * 7 % 251).toByte() }
    private lateinit var stub: StubServer
    private lateinit var token: String
    private lateinit var tinCan: TinCanManager
    private lateinit var provider: NxDataBaseProvider
    private lateinit var server: EvteLixLocalServer

    /**
     * Fixed user 1001. Its auth header and token come from the token fetched in setUp, which must
     * run before anything asks for them.
     */
    private val host = object : ITinCanManager {
        override fun getBrandName() = "Alcon"
        override fun getStudent() = Student("1001", "anna", "Berg", "Anna", "anna.berg@example.com")
        override fun getUserId_2() = "1001"
        override fun getPlatform() = "android"
        override fun getUserAgent() = ""
        override fun getFullUserAgent() = ""
        override fun prepareContentToView() {}
        override fun getAuthHeader() = "Bearer $token"
        override fun getAuthToken() = token
        override fun getRemoteLrsEndpoint() = stub.baseUrl() + "/lrs/"
    }

    /**
     * Answers every forwarded xAPI request with null.
     */
    private val noRemote = object : IXapiService {
        override fun sendTinCanData(session: NanoHTTPD.IHTTPSession, body: HashMap<String, String>) = null
    }

    @Before
    fun setUp() {
        // Registers DocumentContentProvider under this authority so that code resolving it inside
        // Robolectric finds it.
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
        stub = StubServer.start(0)
        // Logs in to the stub and keeps access_token. Later, host's getAuthHeader() and the
        // stored-statement query in the sync test both use it.
        token = JsonParser.parseString(http("POST", stub.baseUrl() + "/user/basic-authentication",
            """{"userName":"anna","password":"anna-pass"}""").text).asJsonObject["access_token"].asString
        tinCan = TinCanManager(app, host, stub.baseUrl() + "/lrs/", "https://learning.example")
        // The encrypting provider is tied to the title, the device id and the package, so
        // download() and the server both read and write through the same keys.
        provider = NxEncryptionHelper.getDataProvider(true, titleId, Utils.findDeviceId(app), Utils.getPackageName(app))
        // offline: the LRS answers from the offline collections and never asks the remote one
        server = EvteLixLocalServer(null, false, File(app.filesDir, ".content/anna"), IProviderFactory { provider },
            LRS(noRemote, tinCan) { false }, ".content/anna", app.cacheDir.absolutePath)
        // Reached through EvteLixLocalServer.getTinCanEndPointUrl() and server.dataLocation in the
        // tests.
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        stub.stop()
    }

    /** Stores the title's file as a download does, through the data provider (here the encrypting one). */
    private fun download(path: String): File {
        // Same tree as the server's content directory in setUp, .content/anna/<titleId>/<path>.
        val file = File(app.filesDir, ".content/anna/$titleId/$path").apply { parentFile!!.mkdirs() }
        val listener = object : DownloadSProcessor.UpdateDownloadProgressListener {
            override fun updateStatus(id: String, progress: Int, downloadedBytes: Long) {}
        }
        DownloadSProcessorImpl(listener).apply {
            // Writes all 250,000 bytes through the provider, as a download would. The file is read
            // only after closeOutputStream().
            processInputStream(provider, ByteArrayInputStream(data), data.size.toLong(), file.path, titleId)
            closeOutputStream()
        }
        return file
    }

    /** The URL ContentPlayManager.getContentUrl gives a downloaded title (it is not in the build yet): the path
     * of the title's stream link from the title id on, under the local server's dataLocation. */
    private fun contentUrl(launchUrl: String): String {
        val path = Uri.parse(launchUrl).path!!
        return server.dataLocation + "/" + path.substring(path.indexOf(titleId))
    }

    private fun http(method: String, url: String, body: String? = null, vararg headers: Pair<String, String>): Answer {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        headers.forEach { connection.setRequestProperty(it.first, it.second) }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        // HttpURLConnection throws from getInputStream() for codes of 400 and above, so those are
        // read from errorStream. A null stream becomes an empty body.
        val stream = if (code >= 400) connection.errorStream else connection.inputStream
        return Answer(code, stream?.use { it.readBytes() } ?: ByteArray(0), connection)
    }

    @Test
    fun aFileOfADownloadedTitleStoredEncryptedIsServedDecryptedAtItsContentUrl() {
        val file = download("media/lesson.mp4")
        // Shows that the stored file does not begin with the plain bytes, so the 200 response
        // below really was decrypted.
        assertTrue(!file.readBytes().copyOf(100).contentEquals(data.copyOf(100)))

        val answer = http("GET", contentUrl("https://cdn.example/stream/anna/$titleId/media/lesson.mp4"))

        assertEquals(200, answer.code)
        assertEquals("video/mp4", answer.connection.contentType)
        assertArrayEquals(data, answer.body)
    }

    @Test
    fun rangesAreServedAcrossChunksAndBadRangesOrMissingFilesAreRefused() {
        download("media/lesson.mp4")
        val url = contentUrl("https://cdn.example/stream/anna/$titleId/media/lesson.mp4")

        // HTTP ranges include both ends, so 102390-102420 is 31 bytes. That is why copyOfRange
        // below runs to 102421. The range spans byte 102400.
        val across = http("GET", url, null, "Range" to "bytes=102390-102420")
        assertEquals(206, across.code)
        assertEquals("bytes 102390-102420/250000", across.connection.getHeaderField("Content-Range"))
        assertArrayEquals(data.copyOfRange(102_390, 102_421), across.body)
        // An open-ended range gives bytes 249990 to 249999, the last 10.
        assertArrayEquals(data.copyOfRange(249_990, 250_000), http("GET", url, null, "Range" to "bytes=249990-").body)
        // A suffix range of -5 means the final 5 bytes, 249995 to 249999.
        assertArrayEquals(data.copyOfRange(249_995, 250_000), http("GET", url, null, "Range" to "bytes=-5").body)
        // The last byte is 249999, so a range starting at 250000 cannot be satisfied and gets 416.
        assertEquals(416, http("GET", url, null, "Range" to "bytes=250000-").code)
        // Only lesson.mp4 was stored, so other.mp4 has no file to serve.
        assertEquals(404, http("GET", contentUrl("https://cdn.example/stream/anna/$titleId/media/other.mp4")).code)

        // a file stored as it came is read through the plain provider, ranges included
        provider = NxEncryptionHelper.getDataProvider(false)
        // Written raw, without the provider. The URL below has no "anna" segment, but contentUrl
        // still maps it to dataLocation/title-7/index.html.
        File(app.filesDir, ".content/anna/$titleId/index.html").writeBytes(data)
        // The inclusive range 1000-1009 is 10 bytes, which matches copyOfRange(1000, 1010).
        assertArrayEquals(data.copyOfRange(1_000, 1_010),
            http("GET", contentUrl("https://cdn.example/stream/$titleId/index.html"), null, "Range" to "bytes=1000-1009").body)
    }

    @Test
    fun aReaderReadToItsEndServesALaterRangeRight() {
        // One reader on the encrypted file is reused for every read below.
        val reader = provider.getChunkedFileReader(download("media/lesson.mp4"))
        assertArrayEquals(data, reader.inputStream.readBytes())
        // After a full read to the end, a later range must still come back right.
        // getInputStream(150000, 150100) returns 100 bytes, so its end is exclusive, unlike
        // HTTP's.
        assertArrayEquals(data.copyOfRange(150_000, 150_100), reader.getInputStream(150_000, 150_100).readBytes())
        // An earlier range after a later one checks that the reader can go back as well as
        // forward.
        assertArrayEquals(data.copyOfRange(10, 20), reader.getInputStream(10, 20).readBytes())
    }

    @Test
    fun aStatementPostedOfflineIsKeptAndSentToTheLrsAtTheNextSync() {
        // A fresh id keeps this statement from clashing with any the stub has already stored.
        val id = UUID.randomUUID().toString()
        // homePage and name match the LRS base passed to TinCanManager in setUp and host's user id
        // 1001.
        val statement = """{"id":"$id","actor":{"account":{"homePage":"https://learning.example","name":"1001"}},
            "verb":{"id":"http://adlnet.gov/expapi/verbs/completed"},"object":{"id":"http://xapi.example/activity/$titleId"}}"""

        val posted = http("POST", EvteLixLocalServer.getTinCanEndPointUrl() + "statements", statement)

        assertEquals(200, posted.code)
        // The body is a JSON array of the stored statement ids.
        assertEquals("[\"$id\"]", posted.text)
        val connector = tinCan.rsTinCanOfflineConnector
        assertEquals(listOf(id), connector.cachedStatements.map { it.statementId })

        // Either callback counts down, so the await ends on error as well as on success, and error
        // tells the two apart.
        val sent = CountDownLatch(1)
        var error: String? = null
        connector.sendAllStatementsToServerWithCompletionBlock(object : RSTinCanOfflineConnector.sendAllInterface {
            override fun completionBlock() = sent.countDown()
            override fun errorBlock(message: String) {
                error = message
                sent.countDown()
            }
        })
        assertTrue(sent.await(20, TimeUnit.SECONDS))
        assertNull(error)
        // After a successful sync the offline cache holds nothing.
        assertTrue(connector.cachedStatements.isEmpty())
        // Asks the stub with the same bearer token to confirm the statement reached the remote
        // LRS.
        val stored = http("GET", stub.baseUrl() + "/lrs/statements?statementId=$id", null, "Authorization" to "Bearer $token")
        assertEquals(200, stored.code)
        assertEquals("http://adlnet.gov/expapi/verbs/completed",
            JsonParser.parseString(stored.text).asJsonObject["verb"].asJsonObject["id"].asString)
    }

    @Test
    fun theLocalLrsRefusesAChangedStatementAndKeepsStateDocumentsOfActivityIris() {
        val endpoint = EvteLixLocalServer.getTinCanEndPointUrl()!!
        val id = UUID.randomUUID().toString()
        // Every call reuses the same id, so only the verb differs.
        fun statement(verb: String) = """{"id":"$id","actor":{"mbox":"mailto:anna@example.com"},
            "verb":{"id":"http://adlnet.gov/expapi/verbs/$verb"},"object":{"id":"http://xapi.example/a"}}"""
        // Posting the identical statement twice succeeds both times. A changed statement under the
        // same id gets 409, and only one copy is cached.
        assertEquals(200, http("POST", endpoint + "statements", statement("completed")).code)
        assertEquals(200, http("POST", endpoint + "statements", statement("completed")).code)
        assertEquals(409, http("POST", endpoint + "statements", statement("failed")).code)
        assertEquals(1, tinCan.rsTinCanOfflineConnector.cachedStatements.size)

        // Values are URL-encoded because the activity IRI and the agent JSON contain reserved
        // characters.
        val query = listOf("stateId" to "position", "activityId" to "http://xapi.example/activity/$titleId",
            "agent" to """{"mbox":"mailto:anna@example.com"}""")
            .joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val state = endpoint + "activities/state?" + query
        // Without a titleid parameter the PUT is refused with 400. The same PUT with titleid
        // stores the document and gets 204.
        assertEquals(400, http("PUT", state, """{"page":3}""").code)
        val put = http("PUT", "$state&titleid=$titleId", """{"page":3}""")
        assertEquals(204, put.code)

        val got = http("GET", state)
        assertEquals(200, got.code)
        assertEquals("""{"page":3}""", got.text)
        // The GET's ETag equals the one the PUT returned, so the document was not changed in
        // between.
        assertEquals(put.connection.getHeaderField("ETag"), got.connection.getHeaderField("ETag"))

        // an empty stateId asks for the ids of the activity's documents
        val ids = http("GET", state.replace("stateId=position", "stateId="))
        assertEquals(200, ids.code)
        // position is the only state id stored for this activity and agent.
        assertEquals("""["position"]""", ids.text)
    }
}
