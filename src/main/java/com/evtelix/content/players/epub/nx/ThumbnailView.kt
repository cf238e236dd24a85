/*
 * Shows one page thumbnail: an image filling the layout, with a bordered button stacked over it
 * that shows the page number and sends clicks to the given listener. Callers pass a bitmap to
 * loadBitmap, which shrinks it before showing it. They switch to a heavier border with mark and
 * back with unmark, and free the bitmap with clear.
 */
package com.evtelix.content.players.epub.nx

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evtelix.content.players.epub.dpToPx
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate

@SuppressLint("ViewConstructor")
class ThumbnailView(context: Context, var pageIndex: Int, backgroundColor: Int, listener: View.OnClickListener?
                    , nxReflowableControl: EpubControlDelegate) : RelativeLayout(context) {
    lateinit var imageView: ImageView
    var button: Button
    lateinit var ctx: Context
    /**
     * Set only by loadBitmap once a usable bitmap is shown; nothing here sets it back to false,
     * not even clear.
     */
    var isImageLoaded = false
    var backColor = backgroundColor
    init {
        ctx = context.applicationContext
        setBackgroundColor(backgroundColor)
        imageView = ImageView(ctx)
        val iparams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.layoutParams = iparams

        button = Button(ctx)
        button.setBackgroundColor(Color.TRANSPARENT)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        button.layoutParams = lp
        // In a right-to-left book the label counts from the end of the spine: with 10 spine items
        // and pageIndex 2, the button reads 7.
        val i = with(nxReflowableControl) {
            if (book!!.isRTL) book!!.spine.size - 1 - pageIndex else pageIndex
        }
        button.text = i.toString() + ""
        // The id uses the unmirrored pageIndex, so it stays 8000 + pageIndex even when the label
        // is mirrored.
        button.id = 8000 + pageIndex
        button.setOnClickListener(listener)

        // Thin 1 px border with square corners, the same drawable unmark builds, so a new
        // thumbnail starts unmarked.
        val gd = GradientDrawable()
        gd.setColor(0xFFFFFF)
        gd.cornerRadius = 0f
        gd.setStroke(1, Color.BLACK)

        button.background = gd
        addView(imageView)
        addView(button)
    }
    fun loadBitmap(bitmap: Bitmap?) {
        // A null or recycled bitmap is ignored, and the current image and isImageLoaded stay as
        // they are.
        if (bitmap == null || bitmap.isRecycled) {
            return
        }
        // The longer side of the thumbnail is capped at 100 dp, converted to pixels for this
        // device.
        val res = dpToPx(100, context)
        val bmap = resizeBitmap(bitmap, res)
        imageView.setImageBitmap(bmap)
        isImageLoaded = true
    }
    /**
     * Gives the button a 4 px border with slightly rounded corners to single out this thumbnail;
     * unmark puts back the 1 px border.
     */
    fun mark() {
        val gd = GradientDrawable()
        gd.setColor(0xFFFFFF)
        gd.cornerRadius = 1f
        gd.setStroke(4, Color.BLACK)
        button.background = gd
    }
    fun unmark() {
        val gd = GradientDrawable()
        gd.setColor(0xFFFFFF)
        gd.cornerRadius = 0f
        gd.setStroke(1, Color.BLACK)
        button.background = gd
    }
    fun clear() {
        // Returns early when there is no bitmap drawable or its bitmap is already recycled, so
        // recycle runs at most once per bitmap.
        if ((imageView.drawable as? BitmapDrawable)?.bitmap == null) {
            return
        }
        if ((imageView.drawable as BitmapDrawable).bitmap.isRecycled) {
            return
        }
        (imageView.drawable as BitmapDrawable).bitmap.recycle()
        // Also takes the image view out of this layout.
        removeView(imageView)
    }
    fun getBitmap(): Bitmap? {
        // The cast throws when the drawable is missing or is not a BitmapDrawable; the exception
        // is printed and null is returned.
        try {
            return (imageView.drawable as BitmapDrawable).bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Scales the longer side down to maxResolution and keeps the aspect ratio. For example,
     * 400x200 with a maximum of 300 gives a rate of 0.75 and a size of 300x150. A square image
     * takes the height branch, and an image already within the limit keeps its size.
     */
    private fun resizeBitmap(source: Bitmap, maxResolution: Int): Bitmap {
        var width = source.width
        var height = source.height
        val newWidth: Int
        val newHeight: Int
        if (width > height) {
            if (maxResolution < width) {
                val rate = maxResolution.toFloat() / width
                newHeight = (height * rate).toInt()
                newWidth = maxResolution
            } else {
                newHeight = height
                newWidth = width
            }
        } else {
            if (maxResolution < height) {
                val rate = maxResolution.toFloat() / height
                newWidth = (width * rate).toInt()
                newHeight = maxResolution
            } else {
                newWidth = width
                newHeight = height
            }
        }
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
    }
}
