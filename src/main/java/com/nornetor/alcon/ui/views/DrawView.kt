/*
 * Paints a decorative background: a filled shape covering the view down to a bottom edge that
 * curves upward toward the middle, then same-sized circles scattered at random so that none touch.
 * XML attributes are read once in init and set the radius, the circle count, whether the shape is
 * drawn and an extra top margin for the circles. Every onDraw call picks new circle positions and
 * colours, so each redraw shows a new arrangement.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.isTablet
import kotlin.math.sqrt

class DrawView : View {
    private lateinit var paint: Paint
    private lateinit var paintSecond:Paint
    private lateinit var colors : List<Int>
    lateinit var  path : Path
    /**
     * Circle radius in pixels, used both for the circle size and for the minimum spacing between
     * centres.
     */
    private var radius = 50
    private var topDrawPadding = 0

    /**
     * Upper limit on the circles kept; fewer appear when random placement keeps failing.
     */
    private var count = 15

    private var drawBottomLine = true

    /**
     * These four points are reused by every onDraw call instead of being allocated each frame;
     * only their coordinates change.
     */
    private val startPoint = Point(0, 0)
    private val controlPoint1 = Point(0, 0)
    private val controlPoint2 = Point(0, 0)
    private val endPoint = Point(0, 0)

    private val drawPath = Path()


    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val a: TypedArray =
            getContext().obtainStyledAttributes( attrs,
                R.styleable.DrawView, 0, 0
            )
        radius = a.getDimensionPixelSize(R.styleable.DrawView_radius, 50)
        drawBottomLine = a.getBoolean(R.styleable.DrawView_drawBottomLine, true)
        count = a.getInt(R.styleable.DrawView_count, 15)
        paint = Paint()
        colors =listOf(
            Color.parseColor("#2D4E9F"),
            Color.parseColor("#1D3E96"),
            Color.parseColor("#204198")
        )

        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#2D4E9F")

        paintSecond = Paint(Paint.ANTI_ALIAS_FLAG)
        paintSecond.style = Paint.Style.FILL
        paintSecond.color = ContextCompat.getColor(context,R.color.colorPrimary)
        // Tablets ignore the attribute and get no extra top margin for the circles.
        topDrawPadding =  if (!context.isTablet()) a.getDimensionPixelSize(R.styleable.DrawView_topDrawPadding, 0) else 0
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (drawBottomLine){
            // The same Path object serves every draw, so without this reset each frame would
            // append to the previous outline.
            drawPath.reset()

            startPoint.set(0, height)
            controlPoint1.set(width / 4, height - 40)
            controlPoint2.set(width * 3 / 4, height - 40)
            endPoint.set(width, height   )

            // A reset path starts at (0,0), so this first segment runs down the left edge.
            drawPath.lineTo(startPoint.x.toFloat(), startPoint.y.toFloat())

            // Both control points sit 40 px above the bottom, so the curve's midpoint is (h +
            // 3(h-40) + 3(h-40) + h)/8 = h - 30: the edge rises 30 px at the centre and meets both
            // bottom corners.
            drawPath.cubicTo(
                controlPoint1.x.toFloat(),
                controlPoint1.y.toFloat(),
                controlPoint2.x.toFloat(),
                controlPoint2.y.toFloat(),
                endPoint.x.toFloat(),
                endPoint.y.toFloat()
            )

            drawPath.lineTo(width.toFloat(),0f)
            drawPath.lineTo(0f,0f)
            canvas.drawPath(drawPath, paintSecond)
        }
        // Circles are drawn on top of the filled shape, and they are drawn whether or not the
        // shape is.
        drawOval(canvas,radius)
    }

    private fun drawOval(canvas: Canvas, radius : Int){
        val ovalDrawAreaWidth = width
        val ovalDrawAreaHeight = height


        val oldX = arrayListOf<Int>()
        val oldY = arrayListOf<Int>()
        var dotsIsNearGetNext =  true
        // Each pass places at most one circle, retrying random spots that overlap earlier ones
        traceCondition@ for(j in 0..count){
            var attempts = 0
            insideTrace@while (true){
                attempts++
                if (attempts==20) break@insideTrace
                // 0..count is inclusive and gives count + 1 passes (16 for the default 15), so
                // this cap keeps the result at count circles.
                if (oldX.size==count) break@insideTrace
                // x ranges from radius to width - radius/2 and y from radius + topDrawPadding to
                // height - 2*radius; for example, a width of 1000 and a radius of 50 give cx in
                // 50..975.
                val cx = (radius..ovalDrawAreaWidth-radius/2).random()
                val cy = (radius+topDrawPadding..ovalDrawAreaHeight-radius*2).random()

                if (oldX.size!=0){
                    for(i in oldX.indices){
                        // A spot is accepted only if its centre is more than 2*radius from every
                        // earlier centre, so circles never touch; the first centre that is too
                        // close ends the check.
                        val distance = sqrt((oldX[i] - cx) * (oldX[i] - cx) + (oldY[i] - cy) * (oldY[i] - cy).toDouble())
                        if (distance > radius*2) {
                            dotsIsNearGetNext =true
                            continue
                        } else{
                            dotsIsNearGetNext = false
                            break
                        }
                    }
                    if (dotsIsNearGetNext){
                        oldX.add(cx)
                        oldY.add(cy)
                        break@insideTrace
                    }
                } else{
                    oldX.add(cx)
                    oldY.add(cy)
                    break@insideTrace
                }
            }
        }
        for(i in oldX.indices){
            // Each circle gets one of the three shades, chosen at random.
            paint.setColor(colors.randomOrNull() ?: Color.parseColor("#204198"))
            canvas.drawCircle(oldX[i].toFloat(), oldY[i].toFloat(), radius.toFloat(), paint)
        }
    }

}
