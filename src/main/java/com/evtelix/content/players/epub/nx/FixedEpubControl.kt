/*
 * Adapts the engine's FixedControl to EpubControl for fixed-layout books. One FixedControl is
 * built from the given Context at construction and held for the object's lifetime, and view
 * returns that same instance, so every forwarded call acts on what is on screen. Members fall into
 * three groups: direct forwards to FixedControl, empty bodies, and queries that return constants
 * (false, 0, 0.0 or null) without asking the engine. Callers that read page, chapter or position
 * data through this class therefore get fixed zero or null results, not the engine's real values.
 */
package com.evtelix.content.players.epub.nx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.skytree.epub.Book
import com.skytree.epub.CacheListener
import com.skytree.epub.ClickListener
import com.skytree.epub.ContentListener
import com.skytree.epub.ContentProvider
import com.skytree.epub.FixedControl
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

class FixedEpubControl(val context: Context) : EpubControl() {
  /**
   * Assigned only here, although it is declared var; every forwarding method uses this one
   * instance.
   */
  private var fixedControl: FixedControl = FixedControl(context, 8, 2, 2)

  /**
   * Defers the engine's startCaching by 1000 ms through a Handler bound to the calling thread's
   * Looper, so the call returns at once; the no-argument Handler() needs that thread to have a
   * Looper. stopCaching has no link to the posted task, so a stop issued within that second runs
   * before the delayed start.
   */
  override fun startCaching() {
    Handler().postDelayed({
      fixedControl.startCaching()
    }, 1000)
  }

  override fun changeBackgroundColor(color: Int) {
    fixedControl.changeBackgroundColor(color)
  }

  override fun changeWindowColor(color: Int) {
    fixedControl.changeWindowColor(color)
  }

  override fun stopCaching() {
    fixedControl.stopCaching()
  }

  override fun setCacheListener(cacheListener: CacheListener?) {
    fixedControl.setCacheListener(cacheListener)
  }

  override fun setCustomScript(script: String?) {
    fixedControl.setCustomScript(script)
  }

  override fun setClickListener(clickListener: ClickListener?) {
    fixedControl.setClickListener(clickListener)
  }

  override fun changeFont(fontName: String?, fontSize: Int) {
    // Not used for Fixed Epub
  }

  override fun setFont(font: String, size: Int) {
    // Not used for Fixed Epub
  }

  /**
   * Each read builds a new, empty LinearLayout. Two reads never return the same instance, and
   * nothing added to one appears in the next.
   */
  override val customView: ViewGroup
    get() {
      return LinearLayout(this.context)
    }

  override fun setPagesStackImage(image: Bitmap?) {
    fixedControl.setPagesStackImage(image)
  }

  override fun setHighlightListener(highlightListener: HighlightListener?) {
    fixedControl.setHighlightListener(highlightListener)
  }

  override fun setPageMovedListener(pageMovedListener: PageMovedListener?) {
    fixedControl.setPageMovedListener(pageMovedListener)
  }

  override fun setSelectionListener(selectionListener: SelectionListener?) {
    fixedControl.setSelectionListener(selectionListener)
  }

  override fun setStateListener(stateListener: StateListener?) {
    fixedControl.setStateListener(stateListener)
  }

  override fun setSearchListener(searchListener: SearchListener?) {
    fixedControl.setSearchListener(searchListener)
  }

  override fun adjustContentWidth(contentWidth: Boolean) {
    // Not used for Fixed Epub
  }

  /**
   * A fixed answer: paging is never reported, and isRTL and isGlobalPagination below likewise
   * always return false.
   */
  override fun isPaging(): Boolean {
    return false
  }

  override fun isRTL(): Boolean {
    return false
  }

  override fun setPagingListener(pagingListener: PagingListener) {
    // Not used for Fixed Epub
  }

  override fun setCurlQuality(quality: Double) {
    fixedControl.setCurlQuality(quality)
  }

  override fun setBookPath(bookPath: String?) {
    fixedControl.setBookPath(bookPath)
  }

  override fun setContentListener(contentListener: ContentListener?) {
    fixedControl.setContentListener(contentListener)
  }

  override fun setContentListenerForCache(contentListener: ContentListener?) {
    fixedControl.setContentListenerForCache(contentListener)
  }

  override fun setContentProvider(contentProvider: ContentProvider?) {
    fixedControl.setContentProvider(contentProvider)
  }

  override fun setContentProviderForCache(contentProvider: ContentProvider?) {
    fixedControl.setContentProviderForCache(contentProvider)
  }

  override fun setBookName(bookName: String?) {
    fixedControl.setBookName(bookName)
  }

  /**
   * Read from the engine on every access, so it reflects whatever book FixedControl currently
   * holds.
   */
  override val book: Book?
    get() = fixedControl.getBook()

  override fun isGlobalPagination(): Boolean {
    return false
  }

  override fun changeHighlightNote(highlight: Highlight?, newName: String?) {
    fixedControl.changeHighlightNote(highlight, newName)
  }

  override fun pausePlayingParallel() {
    fixedControl.pausePlayingParallel()
  }

  override fun stopPlayingParallel() {
    fixedControl.stopPlayingParallel()
  }

  override fun restoreElementColor() {
    fixedControl.restoreElementColor()
  }

  override fun deleteHighlight(highlight: Highlight?) {
    fixedControl.deleteHighlight(highlight)
  }

  override fun changeHighlightColor(highlight: Highlight?, color: Int) {
    fixedControl.changeHighlightColor(highlight, color)
  }

  /**
   * isDoublePaged and isMediaOverlayAvailable are the only two boolean queries that ask the engine
   * instead of returning a constant.
   */
  override fun isDoublePaged(): Boolean {
    return fixedControl.isDoublePaged
  }

  override fun isMediaOverlayAvailable(): Boolean {
    return fixedControl.isMediaOverlayAvailable
  }

  override fun gotoPageByHighlight(highlight: Highlight?) {
    fixedControl.gotoPageByHighlight(highlight)
  }

  /**
   * Navigation points come from the engine and may be null, so gotoPageByNavPoint works only with
   * entries obtained here.
   */
  override fun getNavPoints(): NavPoints? {
    return fixedControl.navPoints
  }

  override fun gotoPageByNavPoint(navPoint: NavPoint?) {
    fixedControl.gotoPageByNavPoint(navPoint)
  }

  override fun searchKey(key: String?) {
    fixedControl.searchKey(key)
  }

  override fun searchKeyMore() {
    fixedControl.searchKeyMore()
  }

  override fun stopSearch() {
    fixedControl.stopSearch()
  }

  override fun showPages() {
    // Not used for Fixed Epub
  }

  override fun hidePages() {
    // Not used for Fixed Epub
  }

  override fun searchMore() {
    fixedControl.searchMore()
  }

  override fun gotoPageBySearchResult(searchResult: SearchResult?, index: Int) {
    fixedControl.gotoPageBySearchResult(searchResult, index)
  }

  override fun pauseSearch() {
    fixedControl.pauseSearch()
  }

  override fun setCustomDrawCaret(flags: Boolean) {
    // not used for Fixed Epub
  }

  /**
   * Always 0, so every position reads as the first chapter; the page-index and page-count queries
   * below also return 0.
   */
  override fun getChapterIndex(): Int {
    return 0
  }

  /**
   * Unlike getChapterIndex, this asks the engine's book for the title at the given index.
   */
  override fun getChapterTitle(chapterIndex: Int): String? {
    return fixedControl.book.getChapterTitle(chapterIndex)
  }

  /**
   * The height is read from the engine, not computed here.
   */
  override fun getRealHeight(): Int {
    return fixedControl.realHeight
  }

  override fun getPageIndexInBook(): Int {
    return 0
  }

  /**
   * Both overloads return null, so an EpubBookmarkData built from either gets no page information,
   * which that class allows by default.
   */
  override fun getPageInformation(): PageInformation? {
    return null
  }

  override fun getPageInformation(pageIndex: Double): PageInformation? {
    return null
  }

  override fun getNumberOfPagesInChapter(): Int {
    return 0
  }

  override fun getNumberOfPagesInBook(): Int {
    return 0
  }

  override fun gotoPageByPagePositionInBook(pagePosition: Double) {
    // not used for Fixed Epub
  }

  /**
   * Start and end both come from the engine's currentRect. The highlight argument is not
   * consulted, so both methods return the same Rect for any highlight.
   */
  override fun getStartRect(h: Highlight?): Rect? {
    return fixedControl.currentRect
  }

  override fun getEndRect(h: Highlight?): Rect? {
    return fixedControl.currentRect
  }

  /**
   * Returns 0 as the color, which as an ARGB Int is fully transparent black.
   */
  override fun getSelectorColor(): Int {
    return 0
  }

  /**
   * The Int index is forwarded as it stands, whereas setStartPositionInBook below truncates a
   * Double first.
   */
  override fun gotoPage(pageIndex: Int) {
    fixedControl.gotoPage(pageIndex)
  }

  override fun setRotationLocked(rotationLocked: Boolean) {
    fixedControl.setRotationLocked(rotationLocked)
  }

  override fun setLicenseKey(key: String?) {
    fixedControl.setLicenseKey("YOUR-LICENSE-KEY")
  }

  override fun useSoftwareLayer() {
    // not used for Fixed Epub
  }

  /**
   * Returns the same FixedControl every time, so the View placed in a layout and the target of all
   * forwarded calls are one object.
   */
  override val view: View
    get() = fixedControl

  override fun setPageTransition(transition: PageTransition?) {
    fixedControl.setPageTransition(transition)
  }

  override fun setImmersiveMode(immersiveMode: Boolean) {
    fixedControl.setImmersiveMode(immersiveMode)
  }

  override fun setSwipeEnabled(swipeEnabled: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setPagingMode(pagingMode: PagingMode?) {
    // Not used for Fixed Epub
  }

  override fun setTimeForRendering(time: Int) {
    fixedControl.setTimeForRendering(time)
  }

  override fun setNavigationAreaWidthRatio(ratio: Float) {
    fixedControl.setNavigationAreaWidthRatio(ratio)
  }

  override fun setSequenceBasedForMediaOverlay(sequenceBased: Boolean) {
    fixedControl.setSequenceBasedForMediaOverlay(sequenceBased)
  }

  override fun setSendingEventsToIFrameEnabled(enabled: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setGlobalPagination(global: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setGlobalOffset(globalOffset: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setFullSearch(flag: Boolean) {
    // Not used for Fixed Epub
  }

  override fun repaint() {
    // Not used for Fixed Epub
  }

  /**
   * Always 0.0 for any index passed.
   */
  override fun getPagePositionInBookByPageIndexInBook(pageIndex: Int): Double {
    return 0.0
  }

  override fun repaintAll() {
    // Not used for Fixed Epub
  }

  /**
   * Double.toInt truncates toward zero: 3.7 starts at page 3, -0.5 at page 0, and NaN at page 0,
   * while values beyond the Int range saturate at Int.MAX_VALUE or Int.MIN_VALUE.
   */
  override fun setStartPositionInBook(position: Double) {
    fixedControl.setStartPageIndex(position.toInt())
  }

  override fun setPagesCenterImage(image: Bitmap?) {
    fixedControl.setPagesCenterImage(image)
  }

  override fun setHTMLBackgroundColorEnabled(flag: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setForegroundColor(color: Int) {
    // Not used for Fixed Epub
  }

  override fun setCustomDrawHighlight(customDrawHighlight: Boolean) {
    // not used for Fixed Epub
  }

  override fun setDrawingHighlightOnFront(drawingHighlightOnFront: Boolean) {
    // not used for Fixed Epub
  }

  /**
   * Only the type reaches the engine's makeSelectionHighlight and colorString is dropped, so
   * markSelectionHighlight and markSelection behave the same here.
   */
  override fun markSelectionHighlight(type: Int, colorString: String) {
    fixedControl.makeSelectionHighlight(type)
  }

  override fun markSelection(type: Int, colorString: String?) {
    fixedControl.makeSelectionHighlight(type)
  }

  override fun setMaxSizeForBackground(max: Int) {
    // Not used for Fixed Epub
  }

  override fun setDelayFactor(delay: Double) {
    // Not used for Fixed Epub
  }

  override fun setSendingEventsToVideoEnabled(enabled: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setVerticalGapRatio(value: Double) {
    // Not used for Fixed Epub
  }

  override fun setHorizontalGapRatio(value: Double) {
    // Not used for Fixed Epub
  }

  override fun setLineSpacing(space: Int) {
    // Not used for Fixed Epub
  }

  override fun setDoublePagedForLandscape(doublePagedForLandscape: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setSendingEventsToAudioEnabled(sendingEvents: Boolean) {
    // Not used for Fixed Epub
  }

  override fun setRTL(rtl: Boolean) {
    // Not used for Fixed Epub
  }

  /**
   * Both chapter counts are 0, so any loop bounded by them runs no iterations, while
   * getChapterTitle still asks the engine for any index passed.
   */
  override fun getNumberOfChaptersInBook(): Int {
    return 0
  }

  override fun getNumberOfChapters(): Int {
    return 0
  }

  override fun getPageIndexInChapter(): Int {
    return 0
  }
}
