/*
 * Presents a podcast record through the shared ContentApiItem contract by exposing its own fields
 * under the base class's property names. Writes through isFavorite, likeValue, disLikeValue,
 * totalLikes and totalDisLikes update the matching var fields here, so both names always read the
 * same state.
 */
package com.nornetor.alcon.data.remote.models

data class PodcastApiItem(
    val categories: String?,
    val categoryID: String?,
    val completionDate: String?,
    val dateCreated: String?,
    val dateLastModified: String,
    val departmentID: String?,
    val departments: String?,
    val description: String?,
    val duration: Int,
    var favouriteFlag: Boolean,
    val franchiseID: String?,
    val franchises: String?,
    val languageCode: String?,
    val learningFileID: Int,
    val learningFileName: String?,
    val learningFilePath: String?,
    val learningIdentifier: String,
    val podcastID: String,
    var thumbsUp: Boolean,
    val status: String?,
    val subCategoryID: String?,
    val subcategories: String?,
    val title: String,
    var totalThumbsUp: Int,
    var totalThumbsDown: Int,
    var thumbsDown: Boolean
) : ContentApiItem() {
    /**
     * The learning identifier, not podcastID, serves as the item's id.
     */
    override val id: String
        get() = learningIdentifier

    override var isFavorite: Boolean
        get() = favouriteFlag
        set(favorite) {
            favouriteFlag = favorite
        }

    override var likeValue: Boolean
        get() = thumbsUp
        set(like) {
            thumbsUp = like
        }

    /**
     * Data-class copy is shallow and keeps the current like, favorite and count values.
     */
    override fun makeCopy(): ContentApiItem {
        return this.copy()
    }

    /**
     * A null categoryID becomes an empty string, so callers always get a non-null value.
     */
    override val categoryId: String
        get() {
            return categoryID ?: ""
        }

    override val subCategoryId: String
        get() {
            return subCategoryID ?: ""
        }

    override var totalLikes: Int
        get() = totalThumbsUp
        set(totalLikes) {
            totalThumbsUp = totalLikes
        }

    override var totalDisLikes: Int
        get() = totalThumbsDown
        set(totalDisLikes) {
            totalThumbsDown = totalDisLikes
        }

    /**
     * Setting dislike leaves thumbsUp unchanged, because the two flags are stored independently.
     */
    override var disLikeValue: Boolean
        get() = thumbsDown
        set(disLike) {
            thumbsDown = disLike
        }
}
