/*
 * Defines the shared binding flow for the details header, and each subclass supplies the launch
 * button, the info bar, the launch action, a type id and a placeholder image. bind resets the
 * shared views and loads the thumbnail and titles. It then clears all info bar items before
 * handing the rest to the subclass, so a subclass shows only the items it binds. Taps on the start
 * button and on the assignment title reach the subclass only when isActionAvailable is true for
 * the context.
 */
package com.nornetor.alcon.ui.details

import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.load
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes

abstract class DetailBaseHolder(
    val binding: ToolbarDetailsLayoutBinding,
    open val viewModel: MainActivityViewModel,
    val listener: ItemActionsListener,
) {
    abstract fun launchButtonClicked(item: HomeUiItem)

    /**
     * Hides the whole details container, which bind shows again.
     */
    fun hide() {
        show(binding.detailsContainer, false)
    }


    /**
     * The default does nothing, so a tap on the assignment title has no effect unless a subclass
     * overrides this.
     */
    open fun assignmentClicked(item: HomeUiItem) {

    }

    abstract fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes)
    abstract fun bindLaunchButton(item: HomeUiItem)
    abstract val type: Int

    abstract val placeHolderImage: Int

    // The base holder never shows the progress indicator, whatever the flag
    open fun loading(loading: Boolean) {
        show(binding.progress, false)
    }

    open fun setTitle(view: TextView, text: String) {
        view.text = text
        // Titles are limited to three lines.
        view.maxLines = 3
    }

    open fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        loading(false)
        val item = pair.first
        binding.startBtn.isAllCaps = true
        // The button is first styled with caps and white text, so a subclass's bindLaunchButton
        // can then override the background and label.
        binding.startBtn.setTextColor(ContextCompat.getColor(binding.startBtn.context, R.color.white))
        bindLaunchButton(item)
        show(binding.detailsContainer, true)
        show(binding.secondTitle, false)
        // Uses the subclass placeholder image both while the thumbnail loads and when loading
        // fails.
        binding.toolbarImage.load(item.thumbPath) {
            error(placeHolderImage)
            placeholder(placeHolderImage)
        }
        setTitle(binding.detailsTitle, item.title)
        binding.detailsAssignmentTitle.text = item.assignmentTitle
        show(
            binding.detailsAssignmentTitle,
            item.assignmentTitle.isNotEmpty()
        )
        binding.startBtn.setOnClickListener {
            if (binding.root.context.isActionAvailable())
                launchButtonClicked(item)
        }
        binding.detailsAssignmentTitle.setOnClickListener {
            if (binding.root.context.isActionAvailable())
                assignmentClicked(item)
        }
        // The reset must come before bindInfoBar, otherwise items shown for a previously bound
        // item could stay visible.
        hideCourseInfoBarItems()
        bindInfoBar(item, pair.second)

    }

    private fun hideCourseInfoBarItems() {
        show(binding.downloadBtn, false)
        show(binding.rating, false)
        show(binding.detailsProgress, false)
        show(binding.detailsStatus, false)
        show(binding.bookmarkBtn, false)
        show(binding.courseDuration, false)
        show(binding.modules, false)
        show(binding.statusBtn, false)
        show(binding.durationBtn,false)
    }


}
