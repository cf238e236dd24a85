package com.nornetor.alcon.data.remote.models

/**
 * Like, dislike and favourite fields are mutable and part of equals and hashCode, so toggling one
 * changes the hash.
 */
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
    override fun getId(): String = learningIdentifier

    override fun isFavorite(): Boolean = favouriteFlag

    override fun setFavorite(favorite: Boolean) {
        favouriteFlag = favorite
    }

    override fun getLikeValue(): Boolean = thumbsUp

    /**
     * Each setter writes only its own field; the opposite flag and the totals are left as they
     * are.
     */
    override fun setLikeValue(like: Boolean) {
        thumbsUp = like
    }

    /**
     * A new instance, so setters on the copy leave this item unchanged.
     */
    override fun makeCopy(): ContentApiItem {
        return this.copy()
    }

    override fun getCategoryId(): String {
        // A null category becomes an empty string, as does a null subcategory below.
        return categoryID ?: ""
    }

    override fun getSubCategoryId(): String {
        return subCategoryID ?: ""
    }

    override fun setTotalLikes(totalLikes: Int) {
        totalThumbsUp = totalLikes
    }

    override fun getTotalLikes(): Int = totalThumbsUp

    override fun setTotalDisLikes(totalDisLikes: Int) {
        totalThumbsDown = totalDisLikes
    }

    override fun getTotalDisLikes(): Int = totalThumbsDown

    override fun getDisLikeValue(): Boolean = thumbsDown

    override fun setDisLikeValue(disLike: Boolean) {
        thumbsDown = disLike
    }

}
