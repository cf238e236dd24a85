/*
 * Adapts the SkyTree ReflowableControl to the EpubControl contract by holding one
 * ReflowableControl built from the given Context and sending each override to it. Layout settings,
 * listeners, navigation, search, highlights and page counts pass straight through with their
 * arguments unchanged, using Kotlin property syntax wherever the control exposes Java getters and
 * setters. The view property hands out that same control object, so the caller attaches it to a
 * layout and keeps driving it through this wrapper. No state is kept here apart from the control
 * itself, and every query returns whatever the control currently reports.
 */
package com.evtelix.content.players.epub.nx

import android.content.Context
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
import com.skytree.epub.ReflowableControl
import com.skytree.epub.SearchListener
import com.skytree.epub.SearchResult
import com.skytree.epub.SelectionListener
import com.skytree.epub.StateListener

class ReflowableEpubControl(val context: Context): EpubControl() {

    /**
     * The one control instance that every override reads from or writes to; it is created eagerly
     * from the constructor's Context, is never reassigned by the code shown, and is also the
     * object returned by view.
     */
    private var rv: ReflowableControl = ReflowableControl(context)


    /**
     * Assignments such as this go through the control's Java setter, so a null mode is handed to
     * the control as it is rather than being filtered here.
     */
    override fun setPagingMode(mode: PagingMode?) {
        rv.pagingMode = mode
    }

    override fun useSoftwareLayer() {
        rv.useSoftwareLayer()
    }

    override fun setCustomDrawHighlight(b: Boolean) {
        rv.setCustomDrawHighlight(b)
    }

    override fun setCustomDrawCaret(b: Boolean) {
        rv.setCustomDrawCaret(b)
    }

    override fun setHTMLBackgroundColorEnabled(b: Boolean) {
        rv.isHTMLBackgroundColorEnabled = b
    }

    override fun setForegroundColor(i: Int) {
        rv.setForegroundColor(i)
    }

    override fun setGlobalOffset(b: Boolean) {
        rv.setGlobalOffset(b)
    }

    override fun setSendingEventsToAudioEnabled(b: Boolean) {
        rv.isSendingEventsToAudioEnabled = b
    }

    override fun setSendingEventsToVideoEnabled(b: Boolean) {
        rv.isSendingEventsToVideoEnabled = b
    }

    override fun setSendingEventsToIFrameEnabled(b: Boolean) {
        rv.isSendingEventsToIFrameEnabled = b
    }


    override fun setDelayFactor(d: Double) {
        rv.delayFactor = d
    }

    override fun setFullSearch(b: Boolean) {
        rv.isFullSearch = b
    }

    override fun setMaxSizeForBackground(i: Int) {
        rv.setMaxSizeForBackground(i)
    }

    override fun adjustContentWidth(b: Boolean) {
        rv.adjustContentWidth(b)
    }

    override fun setSwipeEnabled(b: Boolean) {
        rv.isSwipeEnabled = b
    }

    override fun setDrawingHighlightOnFront(b: Boolean) {
        rv.setDrawingHighlightOnFront(b)
    }

    override fun changeBackgroundColor(color: Int) {
        rv.changeBackgroundColor(color)
    }

    override fun setClickListener(listener: ClickListener?) {
        rv.setClickListener(listener)
    }

    /**
     * Reads the control's numberOfChapters property, which is a different property from the
     * numberOfChaptersInBook returned by getNumberOfChaptersInBook further down.
     */
    override fun getNumberOfChapters(): Int {
        return rv.numberOfChapters
    }

    /**
     * The Kotlin as cast throws ClassCastException when the control's customView is not a
     * ViewGroup, and it also fails on null because the declared type is non-null.
     */
    override val customView: ViewGroup
        get() = rv.customView as ViewGroup

    override fun setPagesStackImage(image: Bitmap?) {
        rv.setPagesStackImage(image)
    }

    override fun setHighlightListener(listener: HighlightListener?) {
        rv.setHighlightListener(listener)
    }

    override fun setPageMovedListener(listener: PageMovedListener?) {
        rv.setPageMovedListener(listener)
    }

    override fun setSelectionListener(listener: SelectionListener?) {
        rv.setSelectionListener(listener)
    }

    override fun setStateListener(listener: StateListener?) {
        rv.setStateListener(listener)
    }

    override fun setSearchListener(listener: SearchListener?) {
        rv.setSearchListener(listener)
    }

    override fun setCacheListener(listener: CacheListener?) {
    }

    override fun setCurlQuality(d: Double) {
        rv.setCurlQuality(d)
    }

    override fun setBookPath(path: String?) {
        rv.setBookPath(path)
    }

    override fun setContentListener(listener: ContentListener?) {
        rv.setContentListener(listener)
    }

    /**
     * Calls the same setContentListener on the control as setContentListener above, so no separate
     * listener for caching is kept by this class.
     */
    override fun setContentListenerForCache(listener: ContentListener?) {
        rv.setContentListener(listener)
    }

    override fun setContentProviderForCache(provider: ContentProvider?) {
    }

    override fun setContentProvider(provider: ContentProvider?) {
        rv.setContentProvider(provider)
    }

    override fun setCustomScript(script: String?) {
    }


    override fun setTimeForRendering(time: Int) {
    }

    override fun setBookName(name: String?) {
        rv.bookName = name
    }

    /**
     * Nullable because it mirrors the control's book property directly; callers must handle null
     * themselves.
     */
    override val book: Book?
        get() = rv.book

    override fun changeHighlightNote(pHighlight: Highlight?, text: String?) {
        rv.changeHighlightNote(pHighlight, text)
    }

    override fun pausePlayingParallel() {
        rv.pausePlayingParallel()
    }

    override fun stopPlayingParallel() {
        rv.stopPlayingParallel()
    }

    override fun restoreElementColor() {
        rv.restoreElementColor()
    }

    override fun deleteHighlight(item: Highlight?) {
        rv.deleteHighlight(item)
    }

    override fun changeHighlightColor(pHighlight: Highlight?, color: Int) {
        rv.changeHighlightColor(pHighlight, color)
    }

    override fun isDoublePaged(): Boolean {
        return rv.isDoublePaged
    }

    override fun startCaching() {
    }

    override fun stopCaching() {
    }

    override fun isMediaOverlayAvailable(): Boolean {
        return rv.isMediaOverlayAvailable
    }

    override fun gotoPageByHighlight(h: Highlight?) {
        rv.gotoPageByHighlight(h)
    }

    override fun gotoPage(pageIndex: Int) {
    }

    /**
     * Returns the control's navPoints as they are, possibly null, for use with gotoPageByNavPoint.
     */
    override fun getNavPoints(): NavPoints? {

        return  rv.navPoints
    }

    override fun gotoPageByNavPoint(navPoint: NavPoint?) {
        rv.gotoPageByNavPoint(navPoint)
    }


    override fun searchKey(pKey: String?) {
        rv.searchKey(pKey)
    }

    /**
     * Issues the same searchMore call on the control as searchMore below, so either name can
     * follow a searchKey call.
     */
    override fun searchKeyMore() {
        rv.searchMore()
    }

    override fun stopSearch() {
        rv.stopSearch()
    }

    /**
     * Same control call as searchKeyMore above.
     */
    override fun searchMore() {
        rv.searchMore()
    }

    /**
     * Both the result and the count are passed on unchanged; nothing here checks the count.
     */
    override fun gotoPageBySearchResult(item: SearchResult?, count: Int) {
        rv.gotoPageBySearchResult(item, count)
    }

    override fun pauseSearch() {
        rv.pauseSearch()
    }

    override fun getRealHeight(): Int {
        return rv.realHeight
    }

    override fun setRotationLocked(b: Boolean) {
        rv.setRotationLocked(b)
    }

    // The given key is ignored; the built-in key is always used.
    override fun setLicenseKey(key: String?) {
        rv.setLicenseKey("YOUR_LICENSE_KEY")
    }

    override fun setPageTransition(pageTransition: PageTransition?) {
        rv.pageTransition = pageTransition
    }

    override fun setImmersiveMode(b: Boolean) {
        rv.setImmersiveMode(b)
    }

    override fun setNavigationAreaWidthRatio(ratio: Float) {
        rv.navigationAreaWidthRatio = ratio
    }

    override fun setSequenceBasedForMediaOverlay(b: Boolean) {
        rv.isSequenceBasedForMediaOverlay = b
    }

    override fun changeWindowColor(pageColor: Int) {
    }

    /**
     * Returns the control object itself as the View to place in a layout, whereas customView reads
     * a separate property from the control.
     */
    override val view: View
        get() = rv

    override fun setPagesCenterImage(image: Bitmap?) {
        rv.setPagesCenterImage(image)
    }

    /**
     * Only sets the landscape flag; whether pages are currently shown doubled is read back through
     * isDoublePaged.
     */
    override fun setDoublePagedForLandscape(doublePagedForLandScape: Boolean) {
        rv.isDoublePagedForLandscape = doublePagedForLandScape
    }

    /**
     * Takes a non-null font path, while changeFont at the end accepts null; both pass path and
     * size through unchanged.
     */
    override fun setFont(fontPath: String, fontSize: Int) {
        rv.setFont(fontPath, fontSize)
    }

    override fun setGlobalPagination(b: Boolean) {
        rv.setGlobalPagination(b)
    }

    override fun setLineSpacing(lineSpacing: Int) {
        rv.setLineSpacing(lineSpacing)
    }

    override fun setHorizontalGapRatio(gapRatio: Double) {
        rv.setHorizontalGapRatio(gapRatio)
    }

    override fun setVerticalGapRatio(gapRatio: Double) {
        rv.setVerticalGapRatio(gapRatio)
    }

    /**
     * The position is a Double, the same type taken by gotoPageByPagePositionInBook and by
     * getPageInformation(p).
     */
    override fun setStartPositionInBook(pagePositionInBook: Double) {
        rv.setStartPositionInBook(pagePositionInBook)
    }

    override fun setRTL(b: Boolean) {
        rv.isRTL = b
    }

    /**
     * Unlike the other listener setters here, this one requires a non-null listener.
     */
    override fun setPagingListener(listener: PagingListener) {
        rv.setPagingListener(listener)
    }

    override fun markSelection(color: Int, style: String?) {
        rv.markSelection(color, style)
    }

    /**
     * Forwards to the control's makeSelectionHighlight, a different call from the markSelection
     * used by markSelection just above.
     */
    override fun markSelectionHighlight(color: Int, style: String) {
        rv.makeSelectionHighlight(color, style)
    }

    override fun getChapterIndex(): Int {
        return rv.chapterIndex
    }

    override fun getChapterTitle(chapterIndex: Int): String? {
        return rv.getChapterTitle(chapterIndex)
    }

    override fun gotoPageByPagePositionInBook(p: Double) {
        rv.gotoPageByPagePositionInBook(p)
    }

    override fun isRTL(): Boolean {
        return rv.isRTL
    }

    override fun isPaging(): Boolean {
        return rv.isPaging
    }

    override fun getSelectorColor(): Int {
        return rv.selectorColor
    }

    override fun getStartRect(highlight: Highlight?): Rect? {
        return rv.getStartRect(highlight)
    }

    override fun getEndRect(highlight: Highlight?): Rect? {
        return rv.getEndRect(highlight)
    }

    override fun isGlobalPagination(): Boolean {
        return rv.isGlobalPagination
    }

    /**
     * Turns a whole-book page index into the Double position type used by
     * gotoPageByPagePositionInBook and getPageInformation(p).
     */
    override fun getPagePositionInBookByPageIndexInBook(pageIndexInBook: Int): Double {
        return rv.getPagePositionInBookByPageIndexInBook(pageIndexInBook)
    }

    /**
     * With no argument this reads the control's pageInformation property; the overload below
     * instead asks the control for the page at a given position.
     */
    override fun getPageInformation(): PageInformation? {
        return rv.pageInformation
    }
    override fun getPageInformation(p: Double): PageInformation? {
        return rv.getPageInformation(p)
    }

    override fun getNumberOfChaptersInBook(): Int {
        return rv.numberOfChaptersInBook
    }

    /**
     * A separate control call from repaint further down; each wrapper maps to exactly one control
     * method.
     */
    override fun repaintAll() {
        rv.repaintAll();
    }

    override fun getNumberOfPagesInBook(): Int {
        return rv.numberOfPagesInBook
    }

    override fun getNumberOfPagesInChapter(): Int {
        return rv.numberOfPagesInChapter
    }

    override fun getPageIndexInChapter(): Int {
        return rv.pageIndexInChapter
    }

    override fun getPageIndexInBook(): Int {
        return rv.pageIndexInBook
    }

    /**
     * Paired with showPages below; each forwards to the matching control call with no state kept
     * here.
     */
    override fun hidePages() {
        rv.hidePages()
    }

    override fun showPages() {
        rv.showPages()
    }

    /**
     * Calls the control's repaint, distinct from the repaintAll call above.
     */
    override fun repaint() {
        rv.repaint()
    }

    /**
     * Accepts a nullable font path, unlike setFont, and hands both arguments to the control's
     * changeFont.
     */
    override fun changeFont(fontPath: String?, fontSize: Int) {
        rv.changeFont(fontPath, fontSize)
    }
}
