/*
 * Drives the EPUB reader from carla's Home. downloaded() signs in and downloads the book; open()
 * taps its Downloads row and waits for a page; each test then works the reader's panels through
 * view bindings and through the seek bar numbered 999. Results are read from the views and from
 * the local store's tables through the content provider, so checks wait with eventually rather
 * than asserting at once.
 */
package com.nornetor.alcon.ui.player

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.SeekBar
import com.evtelix.content.databinding.EpubListsMenuBinding
import com.evtelix.content.databinding.EpubSettingsBinding
import com.evtelix.content.databinding.SearchboxBookBinding
import com.evtelix.content.databinding.NoteboxBookBinding
import com.evtelix.content.players.epub.EpubUtils
import com.evtelix.content.players.epub.data.EpubHighlightModel
import com.evtelix.content.tincan.DocumentContentProvider
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.all
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.Players
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.skytree.epub.ReflowableControl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The EPUB course (the server's T102, downloaded, then opened from Downloads) in the reader: contents, seek bar and the
 * position kept; bookmarks, highlights and notes in the local store and their lists; search and settings.
 */
@RunWith(RobolectricTestRunner::class)
class EpubReaderTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() = Players.device()

    /** Carla's Home (her franchise has the book), the book downloaded from its card's button, then the Downloads screen. */
    private fun downloaded(): MainActivity {
        val main = AppRun.home("carla", "carla-pass")
        Players.downloaded(main, "Dry Eye Handbook")
        return main
    }

    /** Taps the downloaded book; the player that it starts, run as the system runs it, once the book shows its page. */
    private fun open(main: MainActivity): Pair<ActivityController<PlayerActivity>, View> {
        // After downloaded() the Downloads screen is current, so click_view here is the downloaded
        // book's row.
        main.current().requireView().findViewById<View>(R.id.click_view).performClick()
        val player = Players.player(main)
        lateinit var book: View
        // The fragment and its page appear later, so book is reassigned on each try. A non-empty
        // page index label marks the page as shown, and that last view is the one returned.
        eventually {
            book = player.get().supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
            book.findViewById<TextView>(R.id.pageIndexLabel_Book).text.isNotEmpty()
        }
        return player to book
    }

    /** The list of the lists panel's tab (0 contents, 1 highlights, 2 bookmarks), its tab chosen. */
    private fun list(book: View, tab: Int): RecyclerView {
        val lists = EpubListsMenuBinding.bind(book.findViewById(R.id.epub_lists_menu))
        lists.epubListsTabLayout.getTabAt(tab)!!.select()
        // The pager's child at the tab's index is taken as that tab's page, so this relies on the
        // pager's children keeping the tabs' order 0 to 2.
        return lists.epubListViewPager.getChildAt(tab).findViewById(R.id.rv)
    }

    /** The reader's seek bar (which the reader numbers 999). */
    private fun seekBar(book: View): SeekBar = book.findViewById(999)

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** The user drags the seek bar's thumb to the progress and lets go. */
    private fun seek(book: View, progress: Int) {
        // Wrapping the progress change in the listener's start and stop calls makes it arrive as a
        // drag by hand would, not as a change made by code alone.
        val listener = shadowOf(seekBar(book)).onSeekBarChangeListener
        listener.onStartTrackingTouch(seekBar(book))
        seekBar(book).progress = progress
        listener.onStopTrackingTouch(seekBar(book))
    }

    /** The rows of the local store's table, each column as text. */
    private fun stored(table: String): List<Map<String, String?>> =
        app.contentResolver.query(DocumentContentProvider.getContentAUTHORITYUri("/$table"), null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.columnNames.associateWith { c.getString(c.getColumnIndex(it)) } else null }.toList()
        }

    @Test
    fun theSeekBarAndTheContentsMoveThroughTheBookAndItReopensWhereItWasLeft() {
        val main = downloaded()
        val (player, book) = open(main)
        book.tap(R.id.listButton_Book)
        val contents = list(book, 0)
        // With two chapters, the second chapter's start sits at 499 on the bar and the first
        // chapter's at 0.
        eventually { texts(contents) == listOf("Causes", "Treatment") }
        contents.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        eventually { seekBar(book).progress == 499 }
        contents.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        eventually { seekBar(book).progress == 0 }
        book.tap(R.id.back_btn)
        // Dragging to the very end lands on 499, the start of the last chapter, not on 999.
        seek(book, 999)
        eventually { seekBar(book).progress == 499 }
        // Back, then pause, stop and destroy, as the system ends the player, before the book is
        // opened again to show the kept position.
        player.get().onBackPressed()
        player.pause().stop().destroy()
        val (_, again) = open(main)
        eventually { seekBar(again).progress == 499 }
    }

    @Test
    fun aBookmarkAHighlightAndItsNoteAreStoredAndListed() {
        val (_, book) = open(downloaded())
        // Starting at 0 puts the bookmark in chapter 0, which stored() returns as the text "0"
        // because it reads each column as a string.
        seek(book, 0)
        eventually { seekBar(book).progress == 0 }
        book.tap(R.id.bookmarkButton_Book)
        eventually { stored("epubBookmarks").single()["chapterIndex"] == "0" }
        // a long press selects the line under it (the page's second); the menu's Highlight marks it
        val page = all(book, ReflowableControl::class.java).first()
        // The y is measured from the page's top: 5% of the page height, plus a term that grows
        // with the saved font size and the screen's scaled density. A larger font therefore moves
        // the point down along with the lines; on a 1000 px page the first term alone is 50 px.
        val y = page.height * 0.05f + 1.5f * EpubUtils.getFontSizeValue(app) * app.resources.displayMetrics.scaledDensity * 1.3f
        // Down and up share one down time, with a second idled between them, so the pair reads as
        // a long press rather than a tap.
        val down = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.width / 2f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, page.width / 2f, y, 0))
        book.tap(R.id.highlightButton_menuBox)
        eventually { stored("epubHighlights").size == 1 }
        // the highlight box's Note: a note in green; a tap outside the box keeps it
        book.tap(R.id.highlight_note)
        val note = NoteboxBookBinding.bind(book.findViewById(R.id.body_noteBox))
        note.noteEditTextNoteBox.setText("Check the tear film")
        note.highlightGreen.performClick()
        // Green is colour index 1; the store keeps the colour as the decimal text of its int.
        eventually { stored("epubHighlights").single()["color"] == EpubUtils.getColorByIndex(app, 1).toString() }
        book.findViewById<View>(9999).performClick()
        lateinit var highlight: Map<String, String?>
        // highlight is reassigned on each try, so the checks below read the row that satisfied the
        // wait.
        eventually {
            highlight = stored("epubHighlights").single()
            highlight["note"] == "Check the tear film" && highlight[EpubHighlightModel.EPUB_HIGHLIGHT_IS_NOTE] == "1"
        }
        assertEquals("Evaporation", highlight[EpubHighlightModel.EPUB_HIGHLIGHT_TEXT]!!.split(" ").first())
        book.tap(R.id.listButton_Book)
        val highlights = list(book, 1)
        // The highlights list shows the chapter title beside the highlighted text; the bookmark
        // made at 0 is listed under Causes, the first chapter.
        eventually { texts(highlights).containsAll(listOf("Causes", highlight[EpubHighlightModel.EPUB_HIGHLIGHT_TEXT])) }
        val bookmarks = list(book, 2)
        eventually { "Causes" in texts(bookmarks) }
    }

    @Test
    fun aSearchResultOpensItsPageAndTheSettingsSetTheFontSizeAndBrightness() {
        val (player, book) = open(downloaded())
        seek(book, 0)
        eventually { seekBar(book).progress == 0 }
        book.tap(R.id.searchButton_Book)
        val search = SearchboxBookBinding.bind(book.findViewById(R.id.epub_search_view))
        search.searchEditTextSearchBox.setText("lid hygiene")
        search.searchEditTextSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.searchResultLinearLayoutSearchBox
        eventually { texts(results.getChildAt(0)).any { "Lubricants, lid hygiene" in it } }
        results.getChildAt(0).performClick()
        // The search result from the second chapter moves the bar to 499 and closes the search
        // box.
        eventually { seekBar(book).progress == 499 && !search.root.isShown }
        book.tap(R.id.fontButton_Book)
        val settings = EpubSettingsBinding.bind(book.findViewById(R.id.epub_settings_menu))
        // The checks after Save do not wait. A font bar at 100 is expected to save a font size of
        // 80. A brightness bar at 40 is expected to give 0.4, both in the window and in the
        // preferences, and the click turns system brightness off.
        settings.epubFont.progress = 100
        settings.useSystemBrightness.performClick()
        settings.brightnessSeekBar.progress = 40
        book.tap(R.id.save_btn)
        assertEquals(0.4f, player.get().window.attributes.screenBrightness, 1e-6f)
        assertEquals(80, EpubUtils.getFontSizeValue(app))
        assertEquals(0.4f, EpubUtils.getBrightnessValue(app), 1e-6f)
        assertFalse(EpubUtils.isUseSystemBrightness(app))
    }
}
