/*
 * Base for the details header holders, binding one HomeUiItem and its SourceTypes into a
 * ToolbarDetailsLayoutBinding. bind works in a fixed order: clear custom views, reset the start
 * button, let the subclass set it up, show the container, load the thumbnail and titles, and
 * attach click handlers gated by isActionAvailable. It then hides every info bar item and lets the
 * subclass's bindInfoBar show just the ones it needs. Subclasses supply the launch action, info
 * bar, placeholder drawable and type number.
 */
package com.nornetor.alcon.ui.details.holders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes
import kotlin.Pair

abstract class DetailBaseHolder(
    val binding: ToolbarDetailsLayoutBinding,
    open val viewModel: MainActivityViewModel,
    val listener: ItemActionsListener
) {

    abstract fun init()

    fun hide() {
        binding.detailsContainer.show(false)
    }

    abstract fun launchButtonClicked(item: HomeUiItem)

    open fun assignmentClicked(item: HomeUiItem) {

    }

    /**
     * Ignores its argument and always hides the progress view; subclasses override it to show a
     * spinner.
     */
    open fun loading(loading: Boolean) {
        binding.progress.show(false)
    }

    open fun setTitle(view: TextView, text: String) {
        view.text = text
        // Titles are capped at three lines.
        view.maxLines = 3
    }

    open fun getDetailsHeaderBackground() = ContextCompat.getColor(context, R.color.fragment_background)
    abstract fun bindLaunchButton(item: HomeUiItem)

    abstract fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes)

    open fun loadThumb(item: HomeUiItem) {
        val imageView = binding.toolbarImage
        // Typed as Any so that Coil chooses how to fetch from the runtime type of thumbPath.
        val thumbPath: Any = item.thumbPath

        val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)

        // The same placeholder drawable is shown while loading and when the request fails.
        val request = ImageRequest.Builder(imageView.context)
            .data(thumbPath)
            .target(imageView)
            .apply { error(getPlaceHolderImage()) }
            .apply { placeholder(getPlaceHolderImage()) }
            .build()

        // Asynchronous; Coil sets the image on imageView when the request completes.
        imageLoader.enqueue(request)
    }

    open fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        // Drops views added through addCustomView during a previous bind, so they do not pile up
        // when the holder is bound again.
        removeCustomView()
        binding.apply {
            loading(false)
            val item = pair.first
            startBtn.isAllCaps = true
            startBtn.setTextColor(ContextCompat.getColor(startBtn.context, R.color.white))
            // Runs after the shared style reset, so a subclass can change the button's background
            // and text.
            bindLaunchButton(item)

            detailsContainer.show(true)
            detailsContainer.setBackgroundColor(getDetailsHeaderBackground())
            secondTitle.show(false)
            loadThumb(item)
            setTitle(detailsTitle, item.title)
            detailsAssignmentTitle.text = item.assignmentTitle
            detailsAssignmentTitle.show(item.assignmentTitle.isNotEmpty())
            // Each bind replaces the listener, so clicks always act on the item bound most
            // recently.
            startBtn.setOnClickListener {
                if(binding.root.context.isActionAvailable()) {
                    launchButtonClicked(item)
                }
            }
            detailsAssignmentTitle.setOnClickListener {
                if(binding.root.context.isActionAvailable())
                    assignmentClicked(item)
            }
        }
        // Must come before bindInfoBar; in the reverse order the subclass's visible items would be
        // hidden again.
        hideCourseInfoBarItems()
        this.bindInfoBar(pair.first, pair.second)
    }

    private fun hideCourseInfoBarItems() {
        binding.downloadBtn.show(false)
        binding.likes.show(false)
        binding.dislikes.show(false)
        binding.detailsProgress.show(false)
        binding.detailsStatus.show(false)
        binding.bookmarkBtn.show(false)
        binding.courseDuration.show(false)
        binding.modules.show(false)
        binding.statusBtn.show(false)
        binding.durationBtn.show(false)
    }

    private fun removeCustomView() {
        binding.customInfoLayout.removeAllViews()
    }

    fun addCustomView(view: View) {
        binding.customInfoLayout.addView(view)
    }

    abstract fun getPlaceHolderImage(): Int

    /**
     * Read from the root view on each access, so it is valid only through the binding.
     */
    val context: Context
        get() = binding.root.context

    abstract fun getType(): Int
}
