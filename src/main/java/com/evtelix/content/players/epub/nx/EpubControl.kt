/*
 * Declares the reader surface that players use over the Skytree EPUB engine; it holds no state and
 * no code of its own. A subclass supplies the View to place in a layout, a ViewGroup and the
 * loaded Book, then maps each call onto an engine control. The setters wire listeners, content
 * providers and display options, the query methods report paging, chapters and positions, and the
 * remaining methods drive navigation, search, highlights and caching. Because every member is
 * abstract, the order of calls and what a null argument means are decided by each subclass.
 */
package com.evtelix.content.players.epub.nx

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.skytree.epub.Book
import com.skytree.epub.CacheListener
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.ContentProvider
import com.skytree.epub.Highlight
import com.skytree.epub.HighlightListener
import com.skytree.epub.NavPoint
import com.skytree.epub.NavPoints
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.PageTransition
import com.skytree.epub.PagingListener
import com.skytree.epub.PagingMode
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener

abstract class EpubControl {
  /**
   * The engine's rendering View, handed to the caller for placement in a layout.
   */
  abstract val view: View
  abstract val customView: ViewGroup
  /**
   * Nullable, so any reader of the book must handle a missing one.
   */
  abstract val book: Book?

  abstract fun setRotationLocked(rotationLocked: Boolean)
  abstract fun setLicenseKey(key: String?)
  abstract fun setPageTransition(transition: PageTransition?)
  abstract fun setImmersiveMode(immersiveMode: Boolean)
  abstract fun setSwipeEnabled(swipeEnabled: Boolean)
  abstract fun setPagingMode(pagingMode: PagingMode?)
  abstract fun setPagingListener(pagingListener: PagingListener)
  abstract fun setSequenceBasedForMediaOverlay(sequenceBased: Boolean)
  abstract fun setCustomScript(script: String?)
  abstract fun setBookPath(bookPath: String?)
  abstract fun setBookName(bookName: String?)
  /**
   * The start position is a Double. An implementation may narrow it, as FixedEpubControl does when
   * it truncates the value to an Int page index.
   */
  abstract fun setStartPositionInBook(position: Double)
  abstract fun setHighlightListener(highlightListener: HighlightListener?)
  abstract fun setSelectionListener(selectionListener: SelectionListener?)
  abstract fun setClickListener(clickListener: ClickListener?)
  abstract fun setStateListener(stateListener: StateListener?)
  abstract fun setPageMovedListener(pageMovedListener: PageMovedListener?)
  abstract fun setSearchListener(searchListener: SearchListener?)
  abstract fun setCacheListener(cacheListener: CacheListener?)
  abstract fun setNavigationAreaWidthRatio(ratio: Float)
  abstract fun setSendingEventsToIFrameEnabled(enabled: Boolean)
  abstract fun changeFont(fontName: String?, fontSize: Int)
  abstract fun setFont(font: String, size: Int)
  abstract fun setGlobalPagination(global: Boolean)
  abstract fun setGlobalOffset(globalOffset: Boolean)
  abstract fun setFullSearch(flag: Boolean)
  abstract fun setContentProvider(contentProvider: ContentProvider?)
  abstract fun setContentListener(contentListener: ContentListener?)
  /**
   * These are separate provider and listener slots for caching, distinct from the ones used for
   * display, so a subclass can feed the cache from another source.
   */
  abstract fun setContentProviderForCache(contentProvider: ContentProvider?)
  abstract fun setContentListenerForCache(contentListener: ContentListener?)
  abstract fun setPagesStackImage(image: Bitmap?)
  abstract fun setPagesCenterImage(image: Bitmap?)
  abstract fun setHTMLBackgroundColorEnabled(flag: Boolean)
  abstract fun setCurlQuality(quality: Double)
  abstract fun setForegroundColor(color: Int)
  abstract fun setDoublePagedForLandscape(doublePaged: Boolean)
  abstract fun setDelayFactor(factor: Double)
  abstract fun setMaxSizeForBackground(maxSizeForBackground: Int)
  abstract fun setSendingEventsToAudioEnabled(sendingEvents: Boolean)
  abstract fun setSendingEventsToVideoEnabled(sendingEvents: Boolean)
  abstract fun setTimeForRendering(time: Int)
  /**
   * startCaching and stopCaching form a pair. An implementation may begin caching later than the
   * call, as FixedEpubControl does with a one-second delay.
   */
  abstract fun startCaching()
  abstract fun stopCaching()

  abstract fun isPaging(): Boolean
  abstract fun isDoublePaged(): Boolean
  abstract fun isRTL(): Boolean
  abstract fun isMediaOverlayAvailable(): Boolean
  abstract fun getNavPoints(): NavPoints?

  abstract fun gotoPage(pageIndex: Int)
  abstract fun gotoPageByHighlight(highlight: Highlight?)
  abstract fun gotoPageByNavPoint(navPoint: NavPoint?)
  /**
   * searchKey is the only search method that takes a key. searchKeyMore, searchMore, pauseSearch
   * and stopSearch take no key, so they act on whatever search the implementation already holds.
   */
  abstract fun searchKey(key: String?)
  abstract fun searchKeyMore()
  abstract fun stopSearch()
  abstract fun showPages()
  abstract fun hidePages()
  abstract fun useSoftwareLayer()
  abstract fun setRTL(rtl: Boolean)

  abstract fun isGlobalPagination(): Boolean
  abstract fun changeHighlightNote(highlight: Highlight?, newName: String?)
  abstract fun pausePlayingParallel()
  abstract fun stopPlayingParallel()
  abstract fun restoreElementColor()
  abstract fun deleteHighlight(highlight: Highlight?)
  abstract fun changeHighlightColor(highlight: Highlight?, color: Int)
  abstract fun searchMore()
  /**
   * Takes a SearchResult together with a separate Int index; FixedEpubControl passes both straight
   * through.
   */
  abstract fun gotoPageBySearchResult(searchResult: SearchResult?, index: Int)
  abstract fun pauseSearch()
  abstract fun setCustomDrawCaret(flags: Boolean)
  abstract fun getChapterIndex(): Int
  abstract fun getChapterTitle(chapterIndex: Int): String?
  abstract fun getRealHeight(): Int
  abstract fun getSelectorColor(): Int
  abstract fun getPageIndexInBook(): Int
  /**
   * getPageInformation has two overloads. The second takes a Double position rather than an Int,
   * even though its parameter is named pageIndex.
   */
  abstract fun getPageInformation(): PageInformation?
  abstract fun getPageInformation(pageIndex: Double): PageInformation?
  abstract fun getNumberOfPagesInChapter(): Int
  abstract fun getNumberOfPagesInBook(): Int
  abstract fun gotoPageByPagePositionInBook(pagePosition: Double)
  /**
   * getStartRect and getEndRect accept a nullable highlight and return a nullable Rect, so callers
   * must handle a null result from either.
   */
  abstract fun getStartRect(h: Highlight?): Rect?
  abstract fun getEndRect(h: Highlight?): Rect?
  abstract fun changeBackgroundColor(color: Int)
  abstract fun changeWindowColor(color: Int)
  abstract fun getNumberOfChaptersInBook(): Int
  abstract fun getNumberOfChapters(): Int
  abstract fun getPageIndexInChapter(): Int
  abstract fun setDrawingHighlightOnFront(drawingHighlightOnFront: Boolean)
  /**
   * markSelection accepts a nullable color string while markSelectionHighlight requires one;
   * otherwise both take the same type code.
   */
  abstract fun markSelection(type: Int, colorString: String?)
  abstract fun markSelectionHighlight(type: Int, colorString: String)
  abstract fun repaint()
  abstract fun repaintAll()
  abstract fun setLineSpacing(space: Int)
  abstract fun adjustContentWidth(contentWidth: Boolean)
  abstract fun setVerticalGapRatio(value: Double)
  abstract fun setHorizontalGapRatio(value: Double)
  /**
   * Converts an Int page index into a Double book position, the same type that
   * gotoPageByPagePositionInBook accepts.
   */
  abstract fun getPagePositionInBookByPageIndexInBook(pageIndex: Int): Double
  abstract fun setCustomDrawHighlight(customDrawHighlight: Boolean)
}
