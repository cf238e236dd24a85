/*
 * Forwards a submitted rating to ContentRepository, but only for items that have an id.
 */
package com.nornetor.alcon.ui.rating

import androidx.lifecycle.ViewModel
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject

class RatingViewModel @Inject constructor(
    private val contentRepository: ContentRepository
): ViewModel() {

    fun updateRating(
        item: HomeUiItem,
        rating: Int,
        oldRating: Int,
        isCourse: Boolean,
        message: String
    ) {
        // An item with an empty id is ignored, and no repository call is made.
        if (item.id.isNotEmpty()) contentRepository.updateRating(
            item,
            rating,
            oldRating,
            isCourse,
            message
        )
    }
}
