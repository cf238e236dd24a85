/*
 * Shows a course-like item in the shared details header and routes its actions to the listener or
 * the view model. The start button always launches the content. Tapping the assignment title opens
 * that collection's details. The info bar comes from bindCourseDetails, whose click callback picks
 * the download, rating or bookmark action. The class is open, so other holders can reuse this
 * behaviour.
 */
package com.nornetor.alcon.ui.details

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

open class CourseHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) :
    DetailBaseHolder(binding, viewModel, listener) {
    override fun launchButtonClicked(item: HomeUiItem) {
       listener.launchContent(item)
    }

    /**
     * Does nothing unless the item is a CourseItem with a non-empty assignmentID. It then opens
     * the collection details from a model that holds only that id.
     */
    override fun assignmentClicked(item: HomeUiItem) {
        if (item is CourseItem) {
            if (item.assignmentID.isNotEmpty()) {
                listener.showCollectionDetails(createCollectionModel(item.assignmentID), SourceTypes.CollectionDetails)

            }
        }

    }

    override fun bindLaunchButton(item: HomeUiItem) {
        binding.startBtn.setBackgroundResource(R.drawable.details_btn_bg)
        show(binding.startBtn, true)
        binding.startBtn.text = binding.root.context.resources.getString(R.string.start_now)

    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        binCourseInfoBar(item, sourceType)
    }

    private fun binCourseInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        // Favourite-list sources are detected here, once per bind, and the bookmark branch below
        // reads the result.
        val isFavourite = sourceType == SourceTypes.CoursesFavourite
                || sourceType == SourceTypes.ResourcesFavourite
        bindCourseDetails(
            binding.root.context, item, binding.rating, binding.detailsStatus,
            binding.detailsProgress, binding.bookmarkBtn,
            binding.courseDuration, binding.downloadBtn, isDetails = true
        ) {

            // Download and rating clicks have their own branches, and any other click type is
            // ignored.
            when (it) {
                ClickEventTypes.DOWNLOAD -> {
                    // The download branch casts the item to CourseItem before it is passed to the
                    // view model.
                    viewModel.downloadCourse(item as CourseItem)
                }
                ClickEventTypes.RATING -> {
                    listener.openRatingDialog(item)
                }
                ClickEventTypes.BOOKMARK -> {

                    when {
                        // Bookmarks can't be toggled from the favourites lists
                        isFavourite -> {
                            // The Snackbar is anchored to the activity content view, so the
                            // binding's context has to be an Activity.
                            Snackbar.make(
                                (binding.root.context as Activity)
                                    .findViewById(android.R.id.content), R.string.action_currently_not_available,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        // Event items are skipped. Any other item has its favourite flag inverted,
                        // and the call also passes whether the item is a CourseItem.
                        item !is EventModel -> {
                            viewModel.addToFavorite(
                                item,
                                !item.favourite,
                                item is CourseItem
                            )
                        }

                    }


                }
                else -> {}
            }
        }
    }

    /**
     * Matches the value getTypeByItem falls back to for items that are not collections, events or
     * podcasts.
     */
    override val type: Int
        get() = 3

    override val placeHolderImage: Int
        get() = R.drawable.ic_course_placeholder
}
