/*
 * Maps one remote resource record onto the ContentApiItem contract so it can be handled like other
 * content items. The overridden favourite, like, dislike and counter properties read and write the
 * mutable constructor fields directly, so a change made through the base type changes this
 * instance's own data. makeCopy gives callers a separate instance to alter without touching the
 * original.
 */
package com.nornetor.alcon.data.remote.models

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
     * Derived from the numeric resourceID as decimal text, for example 42 becomes "42".
     */
    override val id: String
        get() {
            return resourceID.toString()
        }

    override var isFavorite: Boolean
        get() {
            return favouriteFlag
        }
        set(favorite) {
            favouriteFlag = favorite
        }

    override var likeValue: Boolean
        get() {
            return thumbsUp
        }
        set(like) {
            thumbsUp = like
        }

    /**
     * The data-class copy duplicates every constructor property, and the mutable ones are Boolean
     * and Int values, so changing flags or totals on the copy leaves this instance unchanged.
     */
    override fun makeCopy(): ContentApiItem {
        return this.copy()
    }

    override var totalLikes: Int
        get() {
            return totalThumbsUp
        }
        set(totalLikes) {
            totalThumbsUp = totalLikes
        }

    override var totalDisLikes: Int
        get() {
            return totalThumbsDown
        }
        set(totalDisLikes) {
            totalThumbsDown = totalDisLikes
        }

    override var disLikeValue: Boolean
        get() {
            return thumbsDown
        }
        set(disLike) {
            thumbsDown = disLike
        }

    /**
     * Every instance reports an empty string here and for subCategoryId, whatever categoryID
     * holds.
     */
    override val categoryId: String
        get() {
            return ""
        }

    override val subCategoryId: String
        get() {
            return ""
        }
}
