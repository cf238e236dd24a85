/*
 * Compound view that shows an icon with optional text, a divider, and a download progress
 * indicator that takes the icon's place. Styled attributes set the icon, text color and tint once
 * at inflation. Afterwards text, setDuration and setProgress switch which parts are visible, so
 * the text shows only when given content and the icon only while no progress is set.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ItemInfoBarItemBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.setFormattedCourseDuration

class CourseInfoBarItem(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var binding: ItemInfoBarItemBinding

    /**
     * Kept from the styled attributes so later icon changes can reuse it; 0 means no tint was
     * given.
     */
    private var tintColor = 0

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = ItemInfoBarItemBinding.inflate(LayoutInflater.from(context), this, false)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CourseInfoBarItem)
        // Attributes are read by position in the CourseInfoBarItem styleable array. 0 stands for
        // unset, so a transparent-black color counts as no color.
        val image = attributes.getResourceId(0, 0)
        val infoBarTextColor = attributes.getColor(1, 0)
        if (infoBarTextColor != 0) {
            binding.infoBarText.setTextColor(infoBarTextColor)
        }
        tintColor = attributes.getColor(2, 0)
        if (tintColor != 0) {
            ImageViewCompat.setImageTintList(binding.infoBarImage, ColorStateList.valueOf(tintColor))
            binding.downloadProgress.indeterminateTintList = ColorStateList.valueOf(tintColor)
        }

        binding.infoBarImage.setImageResource(image)
        // Text stays hidden until text or setDuration supplies content.
        showTextView(false)
        addView(binding.root)

        attributes.recycle()
    }

    var text: String
        get() = binding.infoBarText.text.toString()
        set(text) {
            binding.infoBarText.text = text
            // An empty string hides the text view.
            showTextView(text.isNotEmpty())
        }

    fun setDuration(duration: Long) {
        binding.infoBarText.setFormattedCourseDuration(duration)
        // A negative duration hides the text; zero or more shows the formatted value.
        showTextView(duration >= 0)
    }

    fun showDivider(show: Boolean) {
        binding.infoBarDivider.show(show)
        val paddingValue = if (show) {
            context.resources.getDimensionPixelSize(R.dimen.info_bar_text_padding)
        } else {
            0
        }
        // End padding is added only while the divider is shown, keeping the text clear of it.
        binding.infoBarText.setPadding(0, 0, paddingValue, 0)
    }

    fun setImageRes(@DrawableRes imageRes: Int) {
        var resId = imageRes
        var drawable = ContextCompat.getDrawable(context, imageRes)
        drawable = drawable?.mutate()

        drawable = DrawableCompat.wrap(drawable!!)
        drawable.setTint(tintColor)
        binding.infoBarImage.setImageResource(resId)
    }

    fun setProgress(progress: Int) {
        // Negative progress hides the progress container and brings the icon back; 0 or more hides
        // the icon instead.
        val isProgressVisible = progress >= 0
        binding.progressContainer.show(isProgressVisible)
        binding.infoBarImage.show(!isProgressVisible, invisible = true)
        binding.downloadProgress.progress = progress
    }

    private fun showTextView(show: Boolean) {
        binding.infoBarText.show(show)
    }

}
