package com.nornetor.alcon.data.remote.models

/**
 * Only the favourite flag and the like/dislike state and counts are mutable. Data-class equals and
 * hashCode include them, so changing one changes equality and the hash of an instance already
 * stored in a set or map key.
 */
data class EventResource(
    val activeFlag: Boolean,
    val assetCategories: String?,
    val assetCategoryID: String?,
    val assetLanguageCode: String?,
    val assetSubCategories: String?,
    val assetSubCategoryID: String?,
    val baseDescription: String?,
    val baseTitle: String?,
    val categoryID: Int,
    val categoryName: String,
    val dateCreated: String?,
    val departmentID: String?,
    val departments: String?,
    val description: String?,
    val displayOrder: Int,
    var favouriteFlag: Boolean,
    val franchiseID: String?,
    val franchises: String?,
    val languageName: String,
    val privateFlag: Boolean,
    var thumbsUp: Boolean,
    val resourceFileId: Int,
    val resourceFileName: String,
    val resourceFilePath: String,
    val resourceID: Int,
    val resourceIdentifier: String,
    val resourceThumbId: Int,
    val resourceThumbName: String,
    val resourceThumbPath: String,
    val resourceType: String,
    val resourceTypeID: Int,
    val title: String,
    val totalILTs: Int,
    val totalLearners: Int,
    val url: String,
    val video: String,
    var totalThumbsUp: Int,
    var totalThumbsDown: Int,
    var thumbsDown: Boolean
): ContentApiItem(){
    /**
     * The numeric resourceID as text, e.g. 42 becomes "42".
     */
    override fun getId(): String {
        return resourceID.toString()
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
     * Flags and totals are set independently; liking neither clears thumbsDown nor adjusts
     * totalThumbsUp.
     */
    override fun setLikeValue(like: Boolean) {
        thumbsUp = like
    }

    /**
     * The data-class copy is shallow, but every field is a primitive or String, so changing vars
     * on the copy leaves this instance unchanged.
     */
    override fun makeCopy(): ContentApiItem {
        return this.copy()
    }

    override fun setTotalLikes(totalLikes: Int) {
        totalThumbsUp = totalLikes
    }

    override fun getTotalLikes(): Int {
        return totalThumbsUp
    }


    override fun setTotalDisLikes(totalDisLikes: Int) {
        totalThumbsDown = totalDisLikes
    }

    override fun getTotalDisLikes(): Int {
        return totalThumbsDown
    }

    override fun getDisLikeValue(): Boolean {
        return thumbsDown
    }

    override fun setDisLikeValue(disLike: Boolean) {
        thumbsDown = disLike
    }

    override fun getCategoryId(): String {
        return ""
    }

    override fun getSubCategoryId(): String {
        return ""
    }
}
