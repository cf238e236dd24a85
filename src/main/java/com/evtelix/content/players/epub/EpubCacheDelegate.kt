/*
 * Keeps a scrollable strip of page thumbnails for fixed-layout books, and stores the reader
 * library's page images as JPEG files through CacheListener. onCached, cacheExist and
 * getCachedBitmap read and write one file per page index. fillThumbnailBox builds one
 * ThumbnailView per spine item and starts a Timer. Each tick posts a message to a main-thread
 * handler, which fills the next thumbnail from its file and advances the shared
 * currentThumbnailIndex. markThumbnail highlights and scrolls to the current page, and a click on
 * a thumbnail jumps to its page.
 */
package com.evtelix.content.players.epub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.evtelix.content.databinding.EpubReaderViewBinding
import com.evtelix.content.players.epub.nx.ThumbnailView
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate
import com.skytree.epub.CacheListener
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

class EpubCacheDelegate(
    private val context: Context,
    private val epubUIElementsManager: EpubUIElementsManager,
    private val readerBinding: EpubReaderViewBinding,
    private val nxReflowableControl: EpubControlDelegate,
) : CacheListener {

    /**
     * Next child for the handler to fill. It is reset to 0 on each start and advanced once per
     * tick, even when that child is missing or already loaded.
     */
    private var currentThumbnailIndex = 0
    /**
     * Stays null until the first start. It is cancelled but never cleared, which is what
     * initThumbnail checks.
     */
    private var thumbloadTimer: Timer? = null

    init {
        hideThumbnailBox()
    }

    fun clearThumbnailBox() {
        // Every child is cast to ThumbnailView, so the strip must hold only those views.
        for (childIndex in 0 until readerBinding.thumbnailLinearLayoutMagazine.childCount) {
            val thumbnail: ThumbnailView =
                readerBinding.thumbnailLinearLayoutMagazine.getChildAt(childIndex) as ThumbnailView
            thumbnail.clear()
        }
    }

    fun hideThumbnailBox() {
        readerBinding.thumbnailBoxMagazine.show(false);
    }

    private fun startThumbLoadTask() {
        if (nxReflowableControl.isFixedLayout) {
            currentThumbnailIndex = 0
            thumbloadTimer = Timer()
            // The first tick comes after 100 ms, then every 100 ms. Past the last child the
            // handler finds no view and only increments the index.
            thumbloadTimer?.schedule(ThumbLoadTask(), 100, 100)
        }
    }

    fun stopThumbLoadTask() {
        thumbloadTimer?.cancel()
    }

    // Thumbnail views carry the id 8000 + page index
    private val thumbnailListener = View.OnClickListener { view ->
        val id = view.id
        // Accepts ids 8000 through 8998, so id 8003 goes to page 3.
        if (8000 <= id && id < 8999) {
            val idx = view.id - 8000
            nxReflowableControl.gotoPage(idx)
        }
    }

    fun fillThumbnailBox() {
        if (nxReflowableControl.book == null) return
        if (nxReflowableControl.book!!.spine == null) return
        if (nxReflowableControl.book!!.spine.size == 0) return

        readerBinding.thumbnailLinearLayoutMagazine.removeAllViews()
        val wh =
            nxReflowableControl.book!!.fixedWidth.toDouble() / nxReflowableControl.book!!.fixedHeight
        // Thumbnails are a fifth of the reader height, with width scaled by the page ratio. A
        // realHeight of 1003 gives 200 after integer division, and a 600 by 800 page then gives
        // width 150.
        val height: Int = (nxReflowableControl.realHeight / 5)
        val width = (height * wh).toInt()
        for (i in 0 until nxReflowableControl.book!!.spine.size) {
            val view = ThumbnailView(context, i, Color.rgb(220, 220, 220), thumbnailListener, nxReflowableControl)
            val params = LinearLayout.LayoutParams(width, height)
            params.setMargins(24, 0, 24, 0)
            readerBinding.thumbnailLinearLayoutMagazine.addView(view, params)
        }
        startThumbLoadTask()
    }

    fun showThumbnailBox() {
        if (!nxReflowableControl.isFixedLayout) return
        readerBinding.thumbnailBoxMagazine.show()
        // Marking reads thumbnail positions, so it runs 200 ms later on the main thread, and only
        // when current page information exists.
        Handler(Looper.getMainLooper()).postDelayed({
            epubUIElementsManager.currentPageInformation?.let {
                markThumbnail(nxReflowableControl.pagePosition.toInt())
            }
        }, 200)
    }

    fun markThumbnail(pageIndex: Int) {
        if (!nxReflowableControl.isFixedLayout) return;
        var i = 0
        // Assumes one child per spine item, as fillThumbnailBox creates them.
        while (i < nxReflowableControl.book!!.spine.size) {
            val thumb =
                readerBinding.thumbnailLinearLayoutMagazine.getChildAt(i) as ThumbnailView
            thumb.unmark()
            i++
        }
        val thumb =
            readerBinding.thumbnailLinearLayoutMagazine.getChildAt(pageIndex) as ThumbnailView
        thumb.mark()
        val xx = thumb.x
        val ww = thumb.width
        // Puts the marked thumbnail's right edge at half the display width. With a 1080 display, x
        // 900 and width 150, the scroll is 510.
        val sx = (-getWidth() / 2 + ww + xx).toInt()
        val sy = 0
        readerBinding.thumbnailLinearLayoutMagazine.scrollTo(sx, sy)
    }

    override fun onCached(index: Int, bitmap: Bitmap, progress: Double) {
        // The file is written first, so cacheExist sees it even when no thumbnail view exists.
        saveBitmap(bitmap, getCachePath(index))
        val itemThumbnailView = getThumbnailView(index)
        // Handler() binds to the looper of the thread calling onCached. The view only takes the
        // bitmap if it has none yet.
        Handler().post {
            if (itemThumbnailView != null) {
                if (!itemThumbnailView.isImageLoaded) {
                    itemThumbnailView.loadBitmap(bitmap)
                }
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap?, filePath: String) {
        if (bitmap == null) return
        try {
            FileOutputStream(filePath).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun cacheExist(index: Int): Boolean {
        val filePath = getCachePath(index)
        return File(filePath).exists()
    }

    override fun getCachedBitmap(index: Int): Bitmap? {
        return getBitmap(index)
    }

    /**
     * Bound to the main looper so views are touched on the UI thread. Every message is handled the
     * same way.
     */
    var thumbLoadHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val itemView = readerBinding.thumbnailLinearLayoutMagazine.getChildAt(currentThumbnailIndex) as ThumbnailView?
            if (itemView != null) {
                if (!itemView.isImageLoaded) {
                    val bitmap = getBitmap(getCachePath(currentThumbnailIndex))
                    itemView.loadBitmap(bitmap)
                }
            }
            currentThumbnailIndex++
        }
    }

    private fun getBitmap(filePath: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Returns null for a missing or undecodable file, and logs a warning only when the
            // file is missing.
            if (File(filePath).exists()) bitmap = BitmapFactory.decodeFile(filePath) else Log.w("SKYEPUB", "$filePath does not exist")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun getBitmap(index: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val filePath = getCachePath(index)
            if (File(filePath).exists()) {
                // If decoding yields null, the !! throws, the catch prints it, and null is
                // returned.
                val cached = getBitmap(filePath)!!
                // Callers get a mutable copy rather than the decoded bitmap.
                bitmap = cached.copy(cached.config, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun getThumbnailView(index: Int): ThumbnailView? {
        return readerBinding.thumbnailLinearLayoutMagazine.getChildAt(index) as ThumbnailView?
    }

    fun getWidth(): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    fun getCachePath(pageIndex: Int): String {
        // resourceId 42 and page 3 give sb42-cache3.jpg, so different resourceId values never
        // share a file.
        return getCacheFolder() + "/" + String.format("sb%s-cache%d.jpg", nxReflowableControl.resourceId, pageIndex)
    }

    fun initThumbnail() {
        // Only the first call fills, because thumbloadTimer is set by then and never reset.
        if (nxReflowableControl.isFixedLayout && thumbloadTimer == null) {
            fillThumbnailBox()
        }
    }

    private fun getCacheFolder(): String {
        val dir = File(context.filesDir.toString() + "/.content/caches")
        if (!dir.exists()) dir.mkdirs()
        return context.filesDir.toString() + "/.content/caches"
    }

    override fun onCachingStarted(index: Int) {}
    override fun onCachingFinished(index: Int) {}

    inner class ThumbLoadTask : TimerTask() {
        override fun run() {
            // Runs on the Timer thread, so it only posts a message and leaves view work to
            // thumbLoadHandler.
            val message = thumbLoadHandler.obtainMessage(1)
            message.sendToTarget()
        }
    }
}
