/*
 * Adapts one resource record from the remote API to the general ContentApiItem type. Each
 * overridden property reads from and writes to a field of this data class, so updates made through
 * the base type change the constructor fields themselves and show up in equals, hashCode and copy.
 */
package com.nornetor.alcon.data.remote.models

data class ResourceApiItem(
    var assetCategories: String?,
    var assetCategoryID: String?,
    var assetLanguageCode: String?,
    var assetSubCategories: String,
    var assetSubCategoryID: String?,
    var categoryID: String,
    var categoryName: String,
    var closedCaptions: String?,
    var description: String?,
    var favouriteFlag: Boolean,
    var franchiseID: String,
    var franchises: String?,
    var thumbsUp: Boolean,
    var resourceFileName: String,
    var resourceFilePath: String,
    var resourceID: String,
    var resourceThumbName: String,
    var resourceThumbPath: String,
    var resourceTypeID: Int,
    var title: String,
    var url: String,
    var video: String,
    var totalThumbsUp: Int,
    var totalThumbsDown: Int,
    var thumbsDown: Boolean
) : ContentApiItem() {
    override val id: String
        get() {
            return resourceID
        }

    override var isFavorite: Boolean
        get() {
            return favouriteFlag
        }
        set(favorite) {
            favouriteFlag = favorite
        }

    /**
     * The like and dislike flags are stored separately, and neither setter clears the other.
     */
    override var likeValue: Boolean
        get() {
            return thumbsUp
        }
        set(like) {
            thumbsUp = like
        }

    override var disLikeValue: Boolean
        get() {
            return thumbsDown
        }
        set(disLike) {
            thumbsDown = disLike
        }

    /**
     * Every constructor field is a String, Boolean or Int, so the copy shares no mutable state
     * with this item.
     */
    override fun makeCopy(): ContentApiItem = this.copy()

    override val categoryId: String
        get() {
            // This reads assetCategoryID, not categoryID; when it is null the result is "" rather
            // than null.
            return assetCategoryID ?: ""
        }

    override val subCategoryId: String
        get() {
            // A null assetSubCategoryID likewise becomes "".
            return assetSubCategoryID ?: ""
        }

    override var totalLikes: Int
        get() = this.totalThumbsUp
        set(totalLikes) {
            totalThumbsUp = totalLikes
        }

    override var totalDisLikes: Int
        get() = this.totalThumbsDown
        set(totalDisLikes) {
            totalThumbsDown = totalDisLikes
        }
}
