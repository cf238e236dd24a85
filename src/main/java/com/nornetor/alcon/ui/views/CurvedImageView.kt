/*
 * Draws its image center-cropped inside a shape whose bottom edge bows upward, with a color
 * overlay on top. onSizeChanged rebuilds the shape for each new size. onDraw uses the shape as a
 * mask in an offscreen layer, pastes the scaled drawable into it, then paints the overlay over the
 * same shape. Only vector and bitmap drawables are drawn, and the base image view drawing is not
 * used.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.media.ThumbnailUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import kotlin.math.roundToInt

class CurvedImageView : AppCompatImageView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val hexagonPath = Path()
    private val rect = Rect()

    private val overlayColor = ContextCompat.getColor(context, R.color.course_details_overlay)
    private val backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary)

    companion object {
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        const val TAG = "HexagonImageView"
    }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context!!, attrs, defStyleAttr)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Example for 400 x 300: the curve runs from (0, 300) to (400, 300) with control points
        // (100, 260) and (300, 260). Its midpoint therefore sits at y = 270, 30 px above the
        // bottom.
        val startPoint = Point(0, h)
        val controlPoint1 = Point(w / 4, h - 40)
        val controlPoint2 = Point(3 * w / 4, h - 40)
        val endPoint = Point(w, h)

        hexagonPath.reset()
        // reset leaves the pen at (0, 0), so this first segment forms the left edge.
        hexagonPath.lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())
        hexagonPath.cubicTo(controlPoint1.x.toFloat(), controlPoint1.y.toFloat(),
            controlPoint2.x.toFloat(), controlPoint2.y.toFloat(),
            endPoint.x.toFloat(), endPoint.y.toFloat())
        hexagonPath.lineTo(w.toFloat(), 0F)
        hexagonPath.lineTo(0F, 0F)
        hexagonPath.close()
        rect.set(0, 0, h, h)
    }

    override fun onDraw(canvas: Canvas) {
        // Also guards the bitmap creation below, which would fail at zero size.
        if (drawable == null || width == 0 || height == 0) {
            return
        }

        // This color only acts as the mask: with SRC_IN set afterwards, the drawable's pixels
        // survive only where this shape was painted.
        paint.color = backgroundColor
        // An offscreen layer makes the transfer mode combine only with what this view draws, not
        // with content already on the canvas.
        val saved = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)
        canvas.drawARGB(0, 0, 0, 0)

        paint.xfermode = null
        canvas.drawPath(hexagonPath, paint)
        paint.xfermode = xfermode

        drawDrawable(canvas)

        paint.color = overlayColor
        // Plain source-over drawing tints the image with the overlay color inside the shape.
        paint.xfermode = null
        canvas.drawPath(hexagonPath, paint)


        canvas.restoreToCount(saved)
    }

    private fun drawDrawable(canvas: Canvas) {
        if (drawable is VectorDrawable) {
            val mtrx = Matrix()
            val dHeight: Float
            val dWidth: Float
            // Cross-multiplied aspect ratios. dR > sR means the drawable is relatively wider than
            // the view, so it is scaled to the view height and centered with its sides cropped.
            // Otherwise it fits the width, and its top and bottom are cropped.
            val dR = getHeight() * (drawable as VectorDrawable).intrinsicWidth
            val sR = getWidth() * (drawable as VectorDrawable).intrinsicHeight

            if (dR > sR) {
                dHeight = height.toFloat() / (drawable as VectorDrawable).intrinsicHeight
                dWidth = (width - (drawable as VectorDrawable).intrinsicWidth * dHeight) * 0.5f
                mtrx.setScale(dHeight, dHeight)
                mtrx.postTranslate(dWidth.roundToInt().toFloat(), 0F)
            } else {
                dWidth = width.toFloat() / (drawable as VectorDrawable).intrinsicWidth
                // Example: for a 400 x 300 view and a 24 x 24 drawable, the scale 400 / 24 makes
                // it 400 tall, so the offset (300 - 400) / 2 = -50 crops 50 px top and bottom.
                dHeight = (height - (drawable as VectorDrawable).intrinsicHeight * dWidth) * 0.5f
                mtrx.setScale(dWidth, dWidth)
                mtrx.postTranslate(0F, dHeight.roundToInt().toFloat())
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                concat(mtrx)
                (drawable as VectorDrawable).draw(this)
            }
            canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height),
                Rect(0, 0, width, height), paint)
        } else if (drawable is BitmapDrawable) {
            // extractThumbnail scales and center-crops the bitmap to exactly the view size.
            val bitmap = ThumbnailUtils.extractThumbnail((drawable as BitmapDrawable).bitmap, width, height)
            canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height),
                Rect(0, 0, width, height), paint)
        }
    }

}
