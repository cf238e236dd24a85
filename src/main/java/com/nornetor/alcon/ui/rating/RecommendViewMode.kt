/*
 * Forwards a user's like, dislike, course flag and message for a home item to the content
 * repository, sending nothing when the item's id is empty.
 */
package com.nornetor.alcon.ui.rating

import androidx.lifecycle.ViewModel
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.ui.home.models.HomeUiItem
import javax.inject.Inject

class RecommendViewMode @Inject constructor(
    private val contentRepository: ContentRepository
) : ViewModel() {
    fun sendRecommendation(item: HomeUiItem, isLiked: Boolean, isDisLiked: Boolean, isCourse: Boolean, message:String) {
        if (item.id.isNotEmpty()){
            contentRepository.sendRecommendation(item, isLiked, isDisLiked, isCourse, message)
        }
    }
}
