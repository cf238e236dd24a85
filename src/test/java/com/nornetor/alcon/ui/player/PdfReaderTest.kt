package com.nornetor.alcon.ui.player

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evtelix.content.players.fragments.PDFContentFragment
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.all
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.Players
import com.nornetor.alcon.Players.leave
import com.nornetor.alcon.Players.passTime
import com.nornetor.alcon.ui.MainActivity
import com.seldavex.plugpdf.core.OutlineItem
import com.seldavex.plugpdf.core.viewer.ReaderView
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The PDF course in the player, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class PdfReaderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    @Before
    fun device() = Players.device()

    /** Taps the PDF course's card on Home; the player it opens and its open reader. */
    private fun open(main: MainActivity): Triple<ActivityController<PlayerActivity>, PDFContentFragment, ReaderView> {
        val (player, pdf) = Players.play(main, "Surgical Checklist")
        var reader: ReaderView? = null
        eventually {
            reader = all(pdf.requireView(), ReaderView::class.java).single()
            reader!!.document != null
        }
        passTime() // the learner reads: the player records the launch after a delay
        return Triple(player, pdf as PDFContentFragment, reader!!)
    }

    /** The learner swipes the page to the left. */
    private fun swipe(view: View) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 250f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 50f)
            .forEachIndexed { i, (action, x) -> view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, x, 100f, 0)) }
    }

    /** The pages that the exited statements about the course, as the server holds them, report (the player sends them after a delay). */
    private fun exitedPages(): List<Int> {
        passTime()
        return AppRun.stored<Map<String, JsonObject>>("statements").values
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
