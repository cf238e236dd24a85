package com.nornetor.alcon.ui.player

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.evtelix.content.players.fragments.PDFContentFragment
import com.evtelix.content.tincan.DocumentContentProvider
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.HomeItemTypes
import com.seldavex.plugpdf.core.OutlineItem
import com.seldavex.plugpdf.core.viewer.ReaderView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** The PDF course (P5) in the player, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class PdfReaderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /** The manifest's content provider (bookmarks, kept positions) is installed as the system installs it. */
    @Before
    fun device() {
        Robolectric.setupContentProvider(DocumentContentProvider::class.java, "com.nornetor.alcon.contentprovider")
    }

    private val pdfCourse = CourseItem(
        "T103", "T103", "", 0, 0, 10, "", "", "", "", "", 10, false, "PDF", "", 0, false, assignmentID = "T103",
        type = HomeItemTypes.Course, isLiked = false, isDisLiked = false
    )

    /** Launches the PDF course from its card as the system runs the player; the player and its open reader. */
    private fun open(main: MainActivity): Triple<ActivityController<PlayerActivity>, PDFContentFragment, ReaderView> {
        main.launchContent(pdfCourse)
        var intent: Intent? = null
        eventually { intent = shadowOf(main).nextStartedActivity; intent != null }
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        var reader: ReaderView? = null
        eventually {
            val pdf = player.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as PDFContentFragment
            reader = readers(pdf.requireView()).single()
            reader!!.document != null
        }
        passTime() // the learner reads: the player records the launch after a delay
        return Triple(player, player.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as PDFContentFragment, reader!!)
    }

    private fun readers(view: View): List<ReaderView> = when (view) {
        is ReaderView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { readers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The learner swipes the page to the left. */
    private fun swipe(view: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 250f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 50f)
            .forEachIndexed { i, (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x, 100f, 0)) }
    }

    /** Back closes the player: it finishes, and the system pauses, stops and destroys it. */
    private fun leave(player: ActivityController<PlayerActivity>) {
        player.get().onBackPressed()
        assertTrue(player.get().isFinishing)
        player.pause().stop().destroy()
    }

    private fun passTime() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The pages that the exited statements about the course, as the server holds them, report (the player sends them after a delay). */
    @Suppress("UNCHECKED_CAST")
    private fun exitedPages(): List<Int> {
        passTime()
        val store = AppRun.server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        return (store.javaClass.getDeclaredField("statements").apply { isAccessible = true }.get(store) as Map<String, JsonObject>).values
            .map { it["statement"].asJsonObject }.filter { "titleid/T103\"" in it.toString() && it["verb"].asJsonObject["id"].asString.endsWith("/exited") }
            .map { it["result"].asJsonObject["extensions"].asJsonObject["http://xapi.learning.example/result/pdf/page"].asInt }
    }

    @Test
    fun aPdfCourseKeepsItsPageBookmarksAndAnnotationsWhenOpenedAgain() {
        val main = AppRun.home()
        val (player, pdf, reader) = open(main)
        eventually { reader.outlineItem.map { it.title } == listOf("Before the operation", "After the operation") }
        swipe(reader)
        eventually { reader.pageIdx == 1 }
        // the engine's outline panel adds the learner's bookmark; its annotations are kept in the XFDF the reader imports
        reader.updateOutline(reader.outlineItem + OutlineItem(0, "Sterile field", 1))
        val args = pdf.requireArguments()
        val xfdf = File(main.cacheDir, args.getString("resource_id") + "_" + args.getString("user_id_bundle_key") + "_temp.xfdf")
        xfdf.writeText("<xfdf xmlns=\"http://ns.adobe.com/xfdf/\"><annots><highlight page=\"1\"/></annots></xfdf>")
        leave(player)
        eventually { exitedPages() == listOf(2) }

        val (again, _, reopened) = open(main)
        eventually { reopened.pageIdx == 1 && reopened.outlineItem.map { it.title } == listOf("Before the operation", "After the operation", "Sterile field") }
        // the annotations it imported go back to the XFDF when the learner leaves
        xfdf.delete()
        leave(again)
        eventually { xfdf.exists() && xfdf.readText().contains("<highlight page=\"1\"/>") }
    }
}
