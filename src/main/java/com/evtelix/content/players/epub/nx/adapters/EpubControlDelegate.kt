/*
 * Declares what an EPUB reading screen must offer its helpers on top of ProgressFeedback. This
 * covers reading state, such as layout flags, chapter and page indices and the highlight and
 * bookmark lists, and commands for paging, searching, highlighting, fonts, brightness and screen
 * rotation. Nearly all state is read-only here; only isDoublePagedForLandscape, currentHighlight
 * and currentColor can be set through this interface.
 */
package com.evtelix.content.players.epub.nx.adapters

import android.graphics.Rect
import android.view.View
import com.evtelix.content.players.epub.EpubCacheManager
import com.evtelix.content.players.epub.ProgressFeedback
import com.evtelix.content.players.epub.data.EpubBookmarkData
import com.evtelix.content.players.epub.data.EpubHighlightData
import com.skytree.epub.Book
import com.skytree.epub.Highlight
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.SearchResult

interface EpubControlDelegate: ProgressFeedback {
    val isDoublePaged: Boolean
    var isDoublePagedForLandscape: Boolean
    val isFixedLayout: Boolean
    val isRTL: Boolean
    val isPaging: Boolean
    /**
     * Highlight records as EpubHighlightData, the same type that EpubHighlightsAdapter lists.
     */
    val hightlights: List<EpubHighlightData>
    val bookmarks: List<EpubBookmarkData>
    val title: String
    val book: Book?
    val navPoints: NavPoints
    val pageIndexInChapter: Int
    val chapterIndex: Int
    val resourceId: String
    val numberOfChapters: Int
    val numberOfPagesInBook: Int
    val numberOfPagesInChapter: Int
    val pageIndexInBook: Int
    val pagePosition: Double
    val isGlobalPagination: Boolean
    val epubCacheManager: EpubCacheManager
    val currentBrightness: Float
    val realHeight: Int
    /**
     * Nullable because no highlight may be in focus; getStartRect, getEndRect and
     * changeHighlightColor also accept a null Highlight.
     */
    var currentHighlight: Highlight?
    var currentColor: Int
    val selectorColor: Int
    val bookName: String

    fun updateTitle()
    /**
     * The page position argument is a Double, like pagePosition and the value
     * getPagePositionInBookByPageIndexInBook returns, while gotoPage takes an Int index.
     */
    fun getPageInformation(ppb: Double): PageInformation
    fun getPagePositionInBookByPageIndexInBook(pib: Int): Double
    fun gotoPage(page: Int)
    fun gotoPageBySearchResult(sr: SearchResult, color: Int)
    fun gotoPageByHighlight(h: Highlight)
    fun gotoPageByNavPoint(np: NavPoint)
    fun gotoPageByPagePositionInBook(pib: Double)
    fun setBrightness(brightness: Float)
    fun beep(duration: Int)
    fun stopPlaying()
    fun showPages()
    fun lockRotation()
    fun unlockRotation()

    fun getStartRect(h: Highlight?): Rect
    fun getEndRect(h: Highlight?): Rect
    fun getChapterTitle(chapterIndex: Int): String
    fun changeFont(family: String, size: Int)
    fun searchKey(key: String)
    fun stopSearch()
    fun searchMore()
    fun pauseSearch()
    fun setCurrentHighlightColor(color: Int)
    fun markSelection()
    fun changeHighlightColor(highlight: Highlight?, color: Int)
    fun changeHighlightNote(highlight: Highlight, note: String)
    fun addView(view: View)
    fun deleteHighlight(highlight: Highlight)
    fun deleteCurrentHighlight()
}
