/*
 * Fills the details header for courses and similar items; subclasses may extend it. The launch
 * button hands the item to the listener. Tapping the assignment title opens the linked collection
 * by id. The info bar is drawn by bindCourseDetails, and its click callback routes download,
 * bookmark and rating events to the view model or listener.
 */
package com.nornetor.alcon.ui.details.holders

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import com.nornetor.alcon.utils.SourceTypes
import com.nornetor.alcon.utils.bindCourseDetails

open class CourseHomeHolder(binding: ToolbarDetailsLayoutBinding,
                                    viewModel: MainActivityViewModel,
                                    listener: ItemActionsListener) : DetailBaseHolder(binding, viewModel, listener) {

    override fun launchButtonClicked(item: HomeUiItem) {
        listener.launchContent(item)
    }

    /**
     * Navigates only for a CourseItem with a non-empty assignmentID; other clicks do nothing.
     */
    override fun assignmentClicked(item: HomeUiItem) {
        if(item is CourseItem) {
            val id = item.assignmentID
            if(id.isNotEmpty()) {
                listener.showCollectionDetails(createCollectionModel(id), SourceTypes.CollectionDetails)
            }
        }
    }

    /**
     * Always shows the start button, whatever the item.
     */
    override fun bindLaunchButton(item: HomeUiItem) {
        binding.startBtn.setBackgroundResource(R.drawable.details_btn_bg)
        binding.startBtn.show(true)
        binding.startBtn.text = binding.root.resources.getString(R.string.start_now)
    }
    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        binCourseInfoBar(item, sourceType)
    }

    private fun binCourseInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        // Items reached from either favourites list are flagged so that bookmarking them shows a
        // message instead of toggling.
        val isFavourite = sourceType == SourceTypes.CoursesFavourite || sourceType == SourceTypes.ResourcesFavourite //favourite
        bindCourseDetails(context, item, binding.likes, binding.dislikes, binding.detailsStatus,
            binding.detailsProgress, binding.bookmarkBtn, binding.courseDuration, binding.downloadBtn, showDownloadLabel = true, listener = {
                when(it) {
                    // Throws if a download event arrives for an item that is not a CourseItem.
                    ClickEventTypes.DOWNLOAD -> viewModel.downloadCourse(item as CourseItem)
                    ClickEventTypes.BOOKMARK -> {
                        if(isFavourite) {
                            // Requires the binding's context to be an Activity; the Snackbar
                            // attaches to its content view.
                            Snackbar.make(
                                (context as Activity).findViewById(android.R.id.content),
                                R.string.action_currently_not_available,
                                Snackbar.LENGTH_LONG
                            ).show()
                        } else {
                            // Events are not toggled; this leaves only the callback lambda, not
                            // binCourseInfoBar.
                            if(item is EventModel)
                                return@bindCourseDetails
                            // Flips the current favourite flag and tells the view model whether
                            // the item is a course.
                            viewModel.addToFavorite(item, !item.favourite, item is CourseItem)
                        }
                    }
                    ClickEventTypes.RATING -> listener.openRatingDialog(item)
                    else -> {}
                }
            })
    }

    override fun getPlaceHolderImage() = R.drawable.ic_course_placeholder

    override fun getType() = 3

    override fun init() {

    }
}
