package com.nornetor.alcon.data.content

import com.nornetor.alcon.ui.home.models.HomeUiItem

internal suspend fun ContentRepository.sendRecommendationAndLog(
    isLiked: Boolean,
    resourceItem: HomeUiItem,
    isDisliked: Boolean,
    message: String,
    isCourse: Boolean
) {
    // fix total likes
    val totalLikes = if (isLiked != resourceItem.isLiked) {
        // Counts change only on a toggle, e.g. 5 likes, unliked then liked, gives 6.
        if (isLiked) {
            resourceItem.totalLikes + 1
        } else {
            resourceItem.totalLikes - 1
        }
    } else {
        resourceItem.totalLikes
    }

    val totalDislikes = if (isDisliked != resourceItem.isDisLiked) {
        if (isDisliked) {
            resourceItem.totalDisLikes + 1
        } else {
            resourceItem.totalDisLikes - 1
        }
    } else {
        resourceItem.totalDisLikes
    }

    // Sent before logging, so the rollback below can undo it if nothing is logged.
    sendRecommendation(resourceItem, isLiked, isDisliked, totalLikes, totalDislikes)

    if (message.isNotEmpty()) {
        with(appProfile.getProfile()) {
            remoteSource.submitContactRequest(userId, userName, email, phone, message)
        }
    }

    // the thumb-down statement is only logged when the thumb-up one was not
    val logged = logThumbUp(resourceItem, isLiked) || logThumbDown(resourceItem, isDisliked)

    if (!logged) {
        // restore the item's original recommendation state
        sendRecommendation(resourceItem, resourceItem.isLiked, resourceItem.isDisLiked, resourceItem.totalLikes, resourceItem.totalDisLikes)
    } else if (isCourse) {
        // Only courses update the downloaded copy; its favourite flag and duration stay unchanged.
        downloadRepository.updateDownloadedItem(resourceItem.id, totalLikes, totalDislikes, isLiked, isDisliked, resourceItem.favourite, resourceItem.courseDuration)
    }


}
