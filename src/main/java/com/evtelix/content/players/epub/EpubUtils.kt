package com.evtelix.content.players.epub

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.evtelix.content.R
import com.evtelix.content.players.epub.data.EpubHighlightData
import com.evtelix.content.players.epub.nx.adapters.EpubControlDelegate
import com.skytree.epub.BookInformation
import com.skytree.epub.ContentListener
import com.skytree.epub.Highlight
import com.skytree.epub.Highlights
import com.skytree.epub.SkyProvider
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

object EpubUtils {

    /**
     * Returns the marker drawable with a colour filter of the given colour applied.
     *
     * @param colorCode The colour to use in the colour filter.
     */
    @JvmStatic
    fun getMarkerForColor(context: Context?, colorCode: Int) =
        ContextCompat.getDrawable(context!!, R.drawable.epub_marker)!!.apply {
            // SRC_IN keeps the marker's alpha shape and replaces every visible pixel with
            // colorCode. A null context or a non-bitmap resource throws here.
            setColorFilter(colorCode, PorterDuff.Mode.SRC_IN)
        } as BitmapDrawable

    /**
     * Converts the supplied density independent pixels into pixels
     */
    fun getPS(context: Context, dip: Float): Int {
        // This uses 240 dpi as the 1:1 baseline, not 160, and truncates: 10 dip is 10 px at 240
        // dpi, 20 px at 480 dpi and 6 px at 160 dpi.
        return (dip * (getDensityDPI(context) / 240.0f)).toInt()
    }

    /**
     * Returns the DPI density of the device.
     */
    fun getDensityDPI(context: Context): Int {
        return context.resources.displayMetrics.densityDpi
    }

    /**
     * Returns the supplied value in pixels.
     *
     * @param context Used to get the density DPI of the device.
     * @param dp the value to convert.
     * @return dp converted to pixels.
     */
    @JvmStatic
    fun ps(context: Context, dp: Float): Int {
        return getPS(context, dp)
    }

    /**
     * Returns true if the configuration of the device is portrait, false otherwise.
     */
    fun isPortrait(context: Context): Boolean {
        val orientation = context.resources.configuration.orientation
        return orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * Checks if current device is a tablet or not.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.screenLayout and
            /**
             * Infix `and` binds tighter than `>=`, so the masked size class is compared, and both
             * LARGE and XLARGE count as tablet.
             */
            Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Returns the status bar height for the current display.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val heightResourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform does not define status_bar_height.
        return if (heightResourceId > 0) res.getDimensionPixelSize(heightResourceId) else 0
    }

    /**
     * Returns an int representing the given color. This is a convenience method for using
     * [androidx.core.content.ContextCompat.getColor].
     *
     * @param colorReS The resource ID for the required color.
     *
     * @return The colour as an int.
     */
    fun getColor(context: Context, colorReS: Int): Int {
        return ContextCompat.getColor(context, colorReS)
    }

    /**
     * Converts the given index into a colour using the resource colour palette.
     *
     * @return Green if [colorIndex] is `1`, blue if `2`, red if `3`, yellow otherwise.
     */
    @JvmStatic
    fun getColorByIndex(context: Context, colorIndex: Int): Int {
        // Index 0 and any unknown index both give yellow.
        val colorReS: Int = when (colorIndex) {
            0 -> R.color.epub_box_yellow
            1 -> R.color.epub_box_green
            2 -> R.color.epub_box_blue
            3 -> R.color.epub_box_red
            else -> R.color.epub_box_yellow
        }
        return ContextCompat.getColor(context, colorReS)
    }

    /**
     * Truncates the given value to 10 decimal places.
     */
    @JvmStatic
    fun round(value: Double): Double {
        if (value.isNaN()) {
            return value
        }
        var newVal: Double = value
        if (getNumberOfDecimalDigits(value) > 10) {
            // RoundingMode.DOWN truncates toward zero rather than rounding, so 0.123456789019
            // becomes 0.1234567890. BigDecimal(Double) takes the exact binary value, and it would
            // throw on NaN, hence the check above.
            newVal = BigDecimal(value).setScale(10, RoundingMode.DOWN).toDouble()
        }
        return newVal
    }

    /**
     * Retrieves the metadata for the book specified with [fileName].
     */
    @JvmStatic
    fun getBookInformation(
        context: Context,
        fileName: String?,
        baseDirectory: String?,
        contentListener: ContentListener
    ): BookInformation {

        // makeInformation runs last so that metadata loading sees the file, directory, listener
        // and provider set before it.
        val information = BookInformation(context).apply {
            // Indicate file name of your publication.
            setFileName(fileName)

            // Indicate your publication's base folder.
            setBaseDirectory(baseDirectory)

            // Indicate content listener.
            setContentListener(contentListener)

            // Indicate content provider.
            setContentProvider(SkyProvider())

            // Indicate the location of cover image if you use non-standard path.
            setCoverPath(null)

            // Make skytree load metadata.
            makeInformation()
        }
        return information
    }

    /**
     * Gets the number of decimal places for the given value.
     */
    private fun getNumberOfDecimalDigits(value: Double): Int {
        var length = 0

        // The count comes from Double.toString, so scientific forms count exponent characters too:
        // 1.0E-11 yields 5 and is returned untouched. Infinity has no '.' and yields 0.
        val str = abs(value).toString()
        val index = str.indexOf('.')
        if (index > 0) {
            val decimals = str.substring(index, str.length)
            length = decimals.length - 1
        }

        return length
    }

    /**
     * Returns a brighter shade of the given colour by increasing its HSV value component.
     *
     * @return A brighter shade of the given colour.
     */
    fun getBrighterColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales the HSV value by 1.2, e.g. 0.5 becomes 0.6.
        hsv[2] *= 1.2f //value
        return Color.HSVToColor(hsv)
    }

    /**
     * Uses a [SimpleDateFormat] with format 'yyyy-MM-dd HH:mm:ss' to
     * format the current date and time.
     */
    @JvmStatic
    fun createDate(): String {
        val cal = Calendar.getInstance()
        // Uses the default locale and time zone, so digits and clock time follow the device
        // settings.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(cal.time)
    }

    @JvmStatic
    fun makeFullscreen(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The LAYOUT flags let content draw behind the bars. IMMERSIVE_STICKY brings hidden bars
        // back only temporarily after a swipe.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Returns a darker shade of the given colour by reducing its HSV value component.
     *
     * @return A darker shade of the given colour.
     */
    fun getDarkerColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales the HSV value by 0.8, e.g. 0.5 becomes 0.4.
        hsv[2] *= 0.8f // value component
        return Color.HSVToColor(hsv)
    }

    /**
     * Reduces the lightness of the supplied color by the supplied value.
     * @param color The color to darken as an integer.
     * @param value How much to reduce the lightness by.
     * @return The darkened color as an integer.
     */
    fun darkenColor(color: Int, value: Float): Int {
        val hsl: FloatArray = colorToHSL(color)
        hsl[2] -= value
        // Lightness is clamped to 0..1, so darkening 0.1 by 0.3 gives black rather than a negative
        // value.
        hsl[2] = Math.max(0f, Math.min(hsl[2], 1f))
        return hslToColor(hsl)
    }

    /**
     * Increases the lightness of the supplied color by the supplied value.
     * @param color The color to lighten as an integer.
     * @param value How much to increase the lightness by.
     * @return The lightened color as an integer.
     */
    fun lightenColor(color: Int, value: Float): Int {
        val hsl: FloatArray = colorToHSL(color)
        hsl[2] += value
        // Lightness is clamped to 0..1, so lightening 0.9 by 0.2 gives white.
        hsl[2] = Math.max(0f, Math.min(hsl[2], 1f))
        return hslToColor(hsl)
    }

    /**
     * Converts a given colour into a HSL array.
     */
    private fun colorToHSL(color: Int, hsl: FloatArray = FloatArray(3)): FloatArray {
        val r = Color.red(color).toFloat() / 255
        val g = Color.green(color).toFloat() / 255
        val b = Color.blue(color).toFloat() / 255

        val max = Math.max(r, Math.max(g, b))
        val min = Math.min(r, Math.min(g, b))

        hsl[2] = (max + min) / 2

        val l = hsl[2]
        // Greys have no hue, so hue and saturation are both 0.
        if (max == min) {
            hsl[1] = 0f
            hsl[0] = hsl[1]
        } else {
            val d = max - min
            hsl[1] = if (l > 0.5f) d / (2 - max - min) else d / (max + min)
            if (max == r) {
                // Adding 6 when g < b keeps the red-sector hue non-negative before the division by
                // 6 maps hue into 0..1.
                hsl[0] = (g - b) / d + if (g < b) 6 else 0
            } else if (max == g) {
                hsl[0] = (b - r) / d + 2
            } else if (max == b) {
                hsl[0] = (r - g) / d + 4
            }
            hsl[0] /= 6.0f
        }
        return hsl
    }

    /**
     * Converts a given HSL array into a colour.
     */
    private fun hslToColor(hsl: FloatArray): Int {
        var r: Float
        var g: Float
        var b: Float
        val h = hsl[0]
        val s = hsl[1]
        val l = hsl[2]

        if (s == 0f) {
            b = l
            g = b
            r = g
        } else {
            val q = if (l < 0.5f) l * (1 + s) else l + s - l * s
            val p = 2 * l - q
            r = hue2rgb(p, q, h + 1f / 3f)
            g = hue2rgb(p, q, h)
            b = hue2rgb(p, q, h - 1f / 3f)
        }

        // Color.rgb makes the result fully opaque, so the input's alpha is dropped. Channels
        // truncate: 0.999 * 255 becomes 254.
        return Color.rgb((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt())
    }

    private fun hue2rgb(p: Float, q: Float, t: Float): Float {
        var tr = t
        // The ±1/3 offsets can push t outside 0..1, so it is wrapped back once in either
        // direction.
        if (tr < 0) tr++
        if (tr > 1) tr--
        if (tr < 1f / 6f) return p + (q - p) * 6 * tr
        if (tr < 1f / 2f) return q
        return if (tr < 2f / 3f) p + (q - p) * (2f / 3f - tr) * 6 else p
    }

    /**
     * Groups the supplied list of [Highlight]s by their chapter.
     */
    @JvmStatic
    fun groupHighlights(values: Highlights, nxReflowableControl: EpubControlDelegate): List<EpubHighlightData> {
        // convert highlights to epub highlight data
        val list = ArrayList<EpubHighlightData>()
        val localHighlights = ArrayList<Highlight>()
        for (i in 0 until values.size) {
            val highlight = values.getHighlight(i)
            localHighlights.add(highlight)
        }
        val epubHighlights = localHighlights.map { h ->
            var chapterIndex = h.chapterIndex
            if (nxReflowableControl.isRTL) {
                // In RTL mode chapters are stored mirrored, so the index is flipped first: with 10
                // chapters, stored index 0 becomes 9. The fallback title below uses the flipped
                // index.
                chapterIndex = nxReflowableControl.numberOfChapters - chapterIndex - 1
            }
            var title = nxReflowableControl.getChapterTitle(chapterIndex) ?: ""
            if (title.isEmpty()) {
                title = "Chapter $chapterIndex"
            }
            EpubHighlightData(title = title, date = h.datetime, color = h.color, highlight = h)
        }

        // group by title, each group preceded by a header entry
        val headerByChapter = epubHighlights.groupBy { h -> h.title }
        headerByChapter.forEach { (title, highlightList) ->
            list.add(EpubHighlightData(title = title, isHeader = true))
            list.addAll(highlightList)
        }
        return list
    }

    private const val SP_EPUB_SETTINGS = "sp_epub_settings"
    private const val SP_EPUB_SETTINGS_FONT = "sp_epub_settings_font"
    private const val SP_EPUB_SETTINGS_BRIGHTNESS = "sp_epub_settings_brightness"
    private const val SP_EPUB_SETTINGS_SYSTEM_BRIGHTNESS = "sp_epub_settings_system_brightness"

    private fun getEpubSettingsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_EPUB_SETTINGS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getFontSizeValue(context: Context): Int = getEpubSettingsSharedPreferences(context).getInt(
        SP_EPUB_SETTINGS_FONT,
        24
    )

    fun setFontSizeValue(context: Context, font: Int) {
        // apply() writes asynchronously, but reads from the same preferences see the new value at
        // once.
        getEpubSettingsSharedPreferences(context).edit().putInt(SP_EPUB_SETTINGS_FONT, font).apply()
    }

    @JvmStatic
    fun getBrightnessValue(context: Context): Float = getEpubSettingsSharedPreferences(context).getFloat(
        SP_EPUB_SETTINGS_BRIGHTNESS,
        0F
    )

    fun setBrightnessValue(context: Context, brightness: Float) {
        // Negative brightness is ignored and the stored value is kept.
        if (brightness >= 0) {
            getEpubSettingsSharedPreferences(context).edit().putFloat(
                SP_EPUB_SETTINGS_BRIGHTNESS,
                brightness
            ).apply()
        }
    }

    @JvmStatic
    fun isUseSystemBrightness(context: Context): Boolean =
        getEpubSettingsSharedPreferences(context).getBoolean(
            SP_EPUB_SETTINGS_SYSTEM_BRIGHTNESS,
            // start with system brightness enabled by default
            true
        )

    fun useSystemBrightness(context: Context, useSystemBrightness: Boolean) {
        getEpubSettingsSharedPreferences(context).edit()
            .putBoolean(SP_EPUB_SETTINGS_SYSTEM_BRIGHTNESS, useSystemBrightness).apply()
    }
}
