/*
 * Robolectric tests of HtmlContentPlayer. A SCORM package loads into the main WebView, and its CMI
 * values are set through the page's JavaScript interface and handed to saveScormObject on
 * finalize. A link opens in a child view only when the connection check passes and the address is
 * well formed. Otherwise the message goes to the close listener and nothing opens.
 */
package com.evtelix.content.players.htmlplayer

import android.app.Activity
import android.app.Application
import com.evtelix.content.players.htmlplayer.beans.Student
import com.evtelix.content.players.htmlplayer.listeners.ContentCloseListener
import com.evtelix.content.players.htmlplayer.listeners.ScormDataTransferCallBack
import com.evtelix.content.players.htmlplayer.streaming.scorm.ScormJavaScriptInterface
import com.evtelix.content.players.htmlplayer.views.HtmlContentView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HtmlContentPlayerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }
    /**
     * Records every message given to the close listener, in order. A plain close with no message
     * adds null.
     */
    private val closed = mutableListOf<String?>()
    private val close = ContentCloseListener { closed += it }

    @Test
    fun aScormPackagePlaysInTheMainWebViewAndItsStateIsSavedWhenItIsLeft() {
        var saved: String? = null
        val scorm = object : ScormDataTransferCallBack {
            // Keeps the JSON that finalizeScormObject() hands over, for the assertions below.
            override fun saveScormObject(json: String?) {
                saved = json
            }

            override fun getScormObject(): String? = null
        }
        val player = HtmlContentPlayer(activity, scorm, close, HtmlContentPlayer.TYPES.TYPE_SCORM, "Bearer t",
            Student("1001", "anna", "Berg", "Anna", "anna@example.com"), null, 0, true, "offline", true, false)
        // The connection check always reports a connection here.
        player.setConnectionListener { true }
        player.playContent("http://127.0.0.2:8080/.content/1001/title-7/index.html")
        activity.setContentView(player.view)

        val webView = (player.view as HtmlContentView).webView
        assertEquals("http://127.0.0.2:8080/.content/1001/title-7/index.html", shadowOf(webView).lastLoadedUrl)
        val api = webView.javascriptInterface as ScormJavaScriptInterface
        // The SCORM 1.2 API expects LMSInitialize before any LMSSetValue.
        api.LMSInitialize("")
        api.LMSSetValue("cmi.core.lesson_status", "completed")
        player.finalizeScormObject()

        val cmi = JsonParser.parseString(saved).asJsonObject
        assertEquals("completed", cmi["cmi.core.lesson_status"].asString)
        // The exit value is "suspend" in the saved object even though the test never set it.
        assertEquals("suspend", cmi["cmi.core.exit"].asString)
    }

    @Test
    fun aLinkOpensInAChildViewThatBackCloses() {
        var online = false
        // The connection lambda reads online at each call, so flipping the variable changes the
        // outcome of the next playContent.
        val player = HtmlContentPlayer(activity, close, { online }, HtmlContentPlayer.TYPES.TYPE_LINK, null, true, 0, "")
        activity.setContentView(player.view)
        player.playContent("example.org/guide")
        // While offline, the message goes to the close listener and nothing opens.
        assertEquals(listOf<String?>("No internet connection"), closed)

        online = true
        player.playContent("example.org/guide")
        // The child view sits at index 1 of HtmlContentView and holds the ChildView at its index
        // 0.
        val child = (player.view as HtmlContentView).getChildAt(1) as android.view.ViewGroup
        val childWebView = (child.getChildAt(0) as com.evtelix.content.players.htmlplayer.views.ChildView).webView
        assertEquals("http://example.org/guide", shadowOf(childWebView).lastLoadedUrl)
        // With a child open, back is not let through to the activity. Instead the child closes,
        // which calls the close listener with null.
        assertFalse(player.allowBackPressed())
        assertEquals(listOf<String?>("No internet connection", null), closed)
    }

    @Test
    fun aLinkThatIsNoWebAddressIsRefusedAndNotOpened() {
        val player = HtmlContentPlayer(activity, close, { true }, HtmlContentPlayer.TYPES.TYPE_LINK, null, true, 0, "")
        // The space makes this no web address, so the wrong-format message goes to the close
        // listener.
        player.playContent("example org/guide")
        assertEquals(listOf<String?>(activity.getString(com.evtelix.content.R.string.external_url_wrong_format)), closed)
        // The child container at index 1 stays empty.
        assertEquals(0, ((player.view as HtmlContentView).getChildAt(1) as android.view.ViewGroup).childCount)
    }
}
