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
    override fun getId(): String {
        return resourceID
    }

    override fun isFavorite(): Boolean {
        return favouriteFlag
    }

    override fun setFavorite(favorite: Boolean) {
        favouriteFlag = favorite
    }

    override fun getLikeValue(): Boolean {
        return thumbsUp
    }

    /**
     * Flags and counts are independent. Setting a like neither clears thumbsDown nor changes
     * totalThumbsUp, so callers keep them consistent.
     */
    override fun setLikeValue(like: Boolean) {
        thumbsUp = like
    }

    override fun getDisLikeValue(): Boolean {
        return thumbsDown
    }

    override fun setDisLikeValue(disLike: Boolean) {
        thumbsDown = disLike
    }

    /**
     * Every constructor property is an immutable string or a primitive, so changing the copy
     * through its setters leaves this item untouched.
     */
    override fun makeCopy(): ContentApiItem = this.copy()

    override fun getCategoryId(): String {
        // A missing category ID becomes an empty string, so callers cannot tell an absent ID from
        // an empty one.
        return assetCategoryID ?: ""
    }

    override fun getSubCategoryId(): String {
        return assetSubCategoryID ?: ""
    }

    override fun getTotalLikes(): Int = this.totalThumbsUp

    override fun getTotalDisLikes(): Int = this.totalThumbsDown

    override fun setTotalLikes(totalLikes: Int) {
        totalThumbsUp = totalLikes
    }

    override fun setTotalDisLikes(totalDisLikes: Int) {
        totalThumbsDown = totalDisLikes
    }
}
